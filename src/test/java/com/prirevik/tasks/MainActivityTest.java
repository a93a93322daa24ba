/*
 * Robolectric tests that build the activity, place one widget through the shadow AppWidgetManager,
 * and drive the plugin through the stub bridge's callPlugin, the refresh button and the list
 * factory backed by a local FirebaseServer. JUnit builds a fresh instance per test, so each test
 * gets its own activity and widget.
 */
package com.prirevik.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.getcapacitor.PluginCall;
import com.prirevik.tasks.widget.*;
import firebase.FirebaseServer;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
    private final int widget = shadowOf(widgets).createWidget(TasksWidgetProvider.class, R.layout.widget_tasks);

    private PluginCall call(String method, String options) throws Exception {
        PluginCall call = app.callPlugin("WidgetAuth", method, new JSONObject(options));
        // Broadcasts sent during the call reach the widget provider only when the main looper
        // runs, so it is idled before results are read.
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String widgetText(int id) {
        return text(shadowOf(widgets).getViewFor(widget), id);
    }

    @Test
    public void widgetShowsAndRefreshes() {
        assertEquals("Entre no app para ver suas tarefas", widgetText(R.id.widget_empty));
        WidgetPrefs.saveSession(app, "Bia", "rt");
        // The click fires the refresh broadcast, which only lands after the idle below.
        shadowOf(widgets).getViewFor(widget).findViewById(R.id.widget_refresh_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bia", widgetText(R.id.widget_header));
    }

    @Test
    public void saveAndClearSession() throws Exception {
        // refreshToken is missing, so the call is rejected and nothing is stored.
        assertEquals("username e refreshToken sao obrigatorios", call("saveSession", "{username: A}").rejectMessage);
        assertNull(WidgetPrefs.getUsername(app));
        assertTrue(call("saveSession", "{username: Ana, refreshToken: rt}").resolved);
        assertEquals("rt", WidgetPrefs.getRefreshToken(app));
        assertEquals("Ana", widgetText(R.id.widget_header));
        assertTrue(call("clearSession", "{}").resolved);
        assertNull(WidgetPrefs.getRefreshToken(app));
        assertEquals("Entre no app para ver suas tarefas", widgetText(R.id.widget_empty));
    }

    @Test
    public void widgetListsTheUsersOpenTasks() throws Exception {
        // Per the expected rows, the trashed video is left out, Mapa's finished script step is not
        // listed, and a video without a title shows as Sem Título.
        FirebaseServer firebase = new FirebaseServer(Set.of("rt"), List.of(
                new JSONObject("{title: {stringValue: Mapa}, assigneeThumbnail: {stringValue: ana}, assigneeBuilding:"
                        + "{stringValue: ana}, assigneeScript: {stringValue: Ana}, scriptStatus: {stringValue: Concluído}}")
                        .toString(),
                new JSONObject("{assigneeVideoeditor: {stringValue: ana}, editing: {stringValue: Gravando}}").toString(),
                new JSONObject("{trashed: {booleanValue: true}, assigneeScript: {stringValue: ana}}").toString()));
        System.setProperty(FirestoreRestClient.BASE_URL_PROPERTY, firebase.baseUrl());
        // Upper case checks that matching ignores case against the lowercase ana stored in the
        // fields.
        WidgetPrefs.saveSession(app, "ANA", "rt");
        var factory = Robolectric.buildService(TasksRemoteViewsService.class).create().get().onGetViewFactory(null);
        factory.onDataSetChanged();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            // apply inflates the RemoteViews into real views so their text can be read.
            View row = factory.getViewAt(i).apply(app, null);
            rows.add(text(row, R.id.widget_item_title) + ": " + text(row, R.id.widget_item_subtitle));
        }
        assertEquals(List.of("Mapa: 🧱 Vazio  ·  🖼 Vazio", "Sem Título: 🎬 Gravando"), rows);

        // The stub answers an unknown refresh token with 400, the fetch throws and the factory
        // ends with no rows; the server is stopped only after this reload.
        WidgetPrefs.saveSession(app, "ANA", "unknown");
        factory.onDataSetChanged();
        firebase.stop();
        assertEquals(0, factory.getCount());
    }
}

/*
 * Draws every widget instance with the saved username, a list fed by TasksRemoteViewsService, a
 * sign-in or no-tasks empty text, and a refresh button. requestUpdate and that button both
 * broadcast ACTION_APPWIDGET_UPDATE with all instance ids, which brings control back to onUpdate,
 * and notifyAppWidgetViewDataChanged then makes the factory reload its rows.
 */
package com.prirevik.tasks.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.prirevik.tasks.R;

public class TasksWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        String username = WidgetPrefs.getUsername(context);
        // One PendingIntent serves all instances; FLAG_UPDATE_CURRENT swaps in the current id
        // array if it already exists.
        PendingIntent refresh = PendingIntent.getBroadcast(context, 0, updateIntent(context, appWidgetIds),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        for (int id : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_tasks);
            if (username != null) views.setTextViewText(R.id.widget_header, username);
            views.setRemoteAdapter(R.id.widget_list,
                    new Intent(context, TasksRemoteViewsService.class).setData(Uri.parse("widget:" + id)));
            views.setEmptyView(R.id.widget_list, R.id.widget_empty);
            views.setTextViewText(R.id.widget_empty,
                    username == null ? "Entre no app para ver suas tarefas" : "Nenhuma tarefa aberta");
            views.setOnClickPendingIntent(R.id.widget_refresh_btn, refresh);
            manager.updateAppWidget(id, views);
        }
        manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.widget_list);
    }

    public static void requestUpdate(Context context) {
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, TasksWidgetProvider.class));
        // With no widgets placed the id array is empty and AppWidgetProvider skips onUpdate.
        context.sendBroadcast(updateIntent(context, ids));
    }

    private static Intent updateIntent(Context context, int[] ids) {
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, TasksWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
    }
}

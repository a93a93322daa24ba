/*
 * Supplies the widget list's rows: onDataSetChanged reads the saved session, fetches videos and
 * turns them into rows with TaskFilter.buildRows, and the other callbacks read the rows field by
 * position. That field is replaced on every reload, never edited in place.
 */
package com.prirevik.tasks.widget;

import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.prirevik.tasks.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TasksRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private List<TaskFilter.WidgetRow> rows = new ArrayList<>();

    public TasksRemoteViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onDataSetChanged() {
        String username     = WidgetPrefs.getUsername(context);
        String refreshToken = WidgetPrefs.getRefreshToken(context);
        // Cleared first so a missing session or a failed fetch shows the empty view instead of an
        // earlier user's rows.
        rows = new ArrayList<>();
        if (username == null || refreshToken == null) return;
        try {
            // Lowercased with Locale.ROOT so the result doesn't depend on the device locale; the
            // test saves "ANA" and expects rows assigned to "ana".
            rows = TaskFilter.buildRows(FirestoreRestClient.fetchVideos(refreshToken), username.toLowerCase(Locale.ROOT));
        } catch (Exception e) {
            Log.w("TasksWidget", e);
        }
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_task_item);
        views.setTextViewText(R.id.widget_item_title, rows.get(position).title);
        views.setTextViewText(R.id.widget_item_subtitle, rows.get(position).subtitle);
        return views;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public void onCreate() {}

    @Override
    public void onDestroy() {}
}

package com.prirevik.tasks.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Service que fornece os itens (RemoteViewsFactory) para o ListView do widget.
 * Necessário para widgets com coleções (StackView, ListView, GridView).
 */
public class TasksRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Each binding gets a new factory built on the application context.
        return new TasksRemoteViewsFactory(getApplicationContext());
    }
}

/*
 * Exposes a Capacitor plugin named WidgetAuth that lets the web layer give the widget a login
 * session or take it away. Both methods write to WidgetPrefs first and only then ask
 * TasksWidgetProvider to refresh, so the refresh sees the new state, and resolve the call last.
 */
package com.prirevik.tasks;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.prirevik.tasks.widget.TasksWidgetProvider;
import com.prirevik.tasks.widget.WidgetPrefs;

@CapacitorPlugin(name = "WidgetAuth")
public class WidgetAuthPlugin extends Plugin {

    @PluginMethod
    public void saveSession(PluginCall call) {
        String username     = call.getString("username");
        String refreshToken = call.getString("refreshToken");

        // A missing value in either key rejects the call before anything is stored, so a half
        // session is never saved.
        if (username == null || refreshToken == null) {
            call.reject("username e refreshToken sao obrigatorios");
            return;
        }

        WidgetPrefs.saveSession(getContext(), username, refreshToken);

        // Pede ao widget para se atualizar com a nova sessao.
        TasksWidgetProvider.requestUpdate(getContext());

        call.resolve();
    }

    @PluginMethod
    public void clearSession(PluginCall call) {
        WidgetPrefs.clearSession(getContext());
        TasksWidgetProvider.requestUpdate(getContext());
        call.resolve();
    }
}

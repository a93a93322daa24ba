/*
 * Keeps the widget session, a username and a refresh token, in one private SharedPreferences file
 * that WidgetAuthPlugin writes and the getters read. Saves and clears use apply(), which updates
 * memory at once and writes to disk in the background.
 */
package com.prirevik.tasks.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Armazena username e refresh token do widget em SharedPreferences.
 */
public class WidgetPrefs {

    private static final String PREFS_NAME    = "prirevik_widget_prefs";
    private static final String KEY_USERNAME  = "username";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    public static void saveSession(Context context, String username, String refreshToken) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.putString(KEY_USERNAME, username);
        editor.putString(KEY_REFRESH_TOKEN, refreshToken);
        editor.apply();
    }

    public static void clearSession(Context context) {
        // Removes every key in this preferences file, not just the two session keys.
        prefs(context).edit().clear().apply();
    }

    /**
     * Returns null when no session has been saved or after clearSession has run.
     */
    public static String getUsername(Context context) {
        return prefs(context).getString(KEY_USERNAME, null);
    }

    public static String getRefreshToken(Context context) {
        return prefs(context).getString(KEY_REFRESH_TOKEN, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

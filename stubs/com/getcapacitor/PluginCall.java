// Stand-in for Capacitor (see README).
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {

    private final JSONObject data;
    public boolean resolved;
    public String rejectMessage;

    public PluginCall(JSONObject data) {
        this.data = data;
    }

    public String getString(String name) {
        return data.opt(name) instanceof String ? data.optString(name) : null;
    }

    public void resolve() {
        resolved = true;
    }

    public void reject(String message) {
        // Only stored; Capacitor sends the rejection to JavaScript.
        rejectMessage = message;
    }
}

/*
 * Registers WidgetAuthPlugin with the Capacitor bridge as soon as the activity is constructed.
 */
package com.prirevik.tasks;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    public MainActivity() {
        registerPlugin(WidgetAuthPlugin.class);
    }
}

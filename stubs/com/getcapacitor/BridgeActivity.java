// Stand-in for Capacitor (see README); callPlugin is a call from the web side.
package com.getcapacitor;

import android.app.Activity;
import com.getcapacitor.annotation.CapacitorPlugin;
import java.lang.reflect.Method;
import java.util.*;
import org.json.JSONObject;

public class BridgeActivity extends Activity {

    private final Map<String, Class<? extends Plugin>> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), pluginClass);
    }

    public PluginCall callPlugin(String pluginName, String methodName, JSONObject options) throws Exception {
        // A new plugin instance is built on every call; Capacitor keeps one instance per
        // registered plugin.
        Plugin plugin = plugins.get(pluginName).getDeclaredConstructor().newInstance();
        plugin.context = this;
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(methodName);
        PluginCall call = new PluginCall(options);
        method.invoke(plugin, call);
        return call;
    }
}

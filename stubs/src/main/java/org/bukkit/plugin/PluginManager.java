package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager: hands each event to the EventHandler methods that take it.
 */
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * Forgets every listener, as the server does when it shuts its plugins down.
     */
    public void clearPlugins() {
        listeners.clear();
    }

    /**
     * Handler exceptions escape here; Bukkit logs them and continues.
     */
    public void callEvent(Object event) throws IllegalAccessException, InvocationTargetException {
        for (Listener listener : listeners) {
            // Public methods only, in no priority order, unlike Bukkit.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}

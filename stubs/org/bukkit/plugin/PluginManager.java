// Stand-in for Bukkit's PluginManager (Spigot 1.8.8 API): hands events to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

  private final List<Entry<Method, Listener>> handlers = new CopyOnWriteArrayList<>();

  public void registerEvents(Listener listener, JavaPlugin plugin) {
    // Accepts a disabled plugin, unlike Bukkit, which throws.
    for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
      for (Method method : type.getDeclaredMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
          method.setAccessible(true);
          handlers.add(new SimpleEntry<>(method, listener));
        }
      }
    }
  }

  /** The server hosts one plugin: disabling it calls onDisable and drops its listeners. */
  public void disablePlugin(JavaPlugin plugin) {
    if (plugin.isEnabled()) {
      plugin.setEnabled(false);
      handlers.clear();
    }
  }

  /** A listener that throws is reported on the console, and the others still get the event. */
  public void callEvent(Object event) {
    // Handlers run in registration order, not by priority.
    for (Entry<Method, Listener> handler : handlers) {
      if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
        try {
          handler.getKey().invoke(handler.getValue(), event);
        } catch (InvocationTargetException | IllegalAccessException e) {
          System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
              + handler.getValue().getClass().getSimpleName());
          (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
        }
      }
    }
  }
}

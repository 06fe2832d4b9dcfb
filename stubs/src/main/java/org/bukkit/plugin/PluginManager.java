// Stand-in for the Bukkit server API (stubs/): the loaded plug-ins and their event listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final Map<String, Plugin> plugins = new HashMap<>();
	private final List<Consumer<Object>> handlers = new ArrayList<>();

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/**
	 * Unlike Bukkit, which orders handlers by priority, these run in registration order and the
	 * plugin argument is unused.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(event -> {
					if (method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public void callEvent(Object event) {
		for (Consumer<Object> handler : handlers) {
			handler.accept(event);
		}
	}
}

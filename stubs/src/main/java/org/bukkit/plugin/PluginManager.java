// Stand-in for the Bukkit 1.12 API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	Plugin getPlugin(String name);

	void disablePlugin(Plugin plugin);

	void registerEvents(Listener listener, Plugin plugin);
}

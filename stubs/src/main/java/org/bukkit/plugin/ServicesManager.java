// Stand-in for the Bukkit 1.12 API.
package org.bukkit.plugin;

public interface ServicesManager {
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}

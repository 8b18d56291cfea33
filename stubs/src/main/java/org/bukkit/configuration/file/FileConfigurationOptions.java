// Stand-in for the Bukkit 1.12 API.
package org.bukkit.configuration.file;

/**
 * Unlike Bukkit's class, this one has a public no-argument constructor and is tied to no
 * configuration.
 */
public class FileConfigurationOptions {
	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}

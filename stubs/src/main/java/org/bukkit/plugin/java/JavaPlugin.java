// Stand-in for the Bukkit 1.12 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File configFile;
	private FileConfiguration config;

	// called by the server before onEnable
	public final void init(Server server, String name) {
		this.server = server;
		this.name = name;
		configFile = new File(new File("plugins", name), "config.yml");
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	// plugins/<name>/config.yml, with the jar's config.yml as defaults
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
		InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
		if (defaults != null)
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException ex) {
			// A failed save only prints the stack trace here, whereas Bukkit logs it at severe
			// level with the config file's path.
			ex.printStackTrace();
		}
	}
}

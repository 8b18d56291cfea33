/*
 * Wraps one YAML file under plugins/FQuickSell. The constructor creates the file if it is absent
 * and then loads it. The set and clear methods change only the loaded copy, so a change is written
 * to disk only when savedata is called.
 */
package io.focus.fquicksell;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Config {
	private File file;
	private FileConfiguration config;

	public Config(String folder, String fileName) {
		// The folder is joined to the base path with no separator, so ("", "config") gives
		// plugins/FQuickSell/config.yml, and a non-empty folder needs its own leading slash.
		file = new File("plugins/FQuickSell" + folder, fileName + ".yml");
		createFile(file);
		config = YamlConfiguration.loadConfiguration(file);
	}

	public static void createFile(File file) {
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException ex) {
				FormatUtil.sendToConsole(ex.getMessage());
			}
		}
	}

	public void set(String id, String arg) {
		config.set(id, arg);
	}

	public void set(String id, int num) {
		config.set(id, num);
	}

	public void set(String id, double num) {
		config.set(id, num);
	}

	public void set(String id, List<String> list) {
		config.set(id, list);
	}

	public void set(String id, ItemStack item) {
		config.set(id, item);
	}

	public void clear(String id) {
		config.set(id, null);
	}

	public void savedata() {
		try {
			config.save(file);
		} catch (IOException ex) {
			FormatUtil.sendToConsole(ex.getMessage());
		}
	}

	public Set<String> get(String id) {
		// Returns only the direct child keys. A missing path or a non-section value gives a new
		// empty set, not null.
		return config.getConfigurationSection(id) == null ? new HashSet<String>() : config.getConfigurationSection(id).getKeys(false);
	}

	@SuppressWarnings("unchecked")
	public List<String> getList(String id) {
		return (List<String>) config.getList(id);
	}

	public String getString(String id) {
		return config.getString(id);
	}

	public int getInt(String id) {
		return config.getInt(id);
	}

	public double getDouble(String id) {
		return config.getDouble(id);
	}

	public boolean getBoolean(String id) {
		// Compares the stored text, so a missing key, or any value other than true in any case,
		// reads as false. FQuickSell stores show as the string true or false for this reason.
		return "true".equalsIgnoreCase(config.getString(id));
	}

	public ItemStack getItemStack(String id) {
		return config.getItemStack(id);
	}
}

// Stand-in for the Bukkit 1.12 API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private MemorySection defaults;

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(MemorySection defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	// under options().copyDefaults(true) the defaults are written out too
	public void save(File file) throws IOException {
		// The defaults enter this section only when it is saved, while Bukkit's reads consult the
		// defaults without any save.
		if (options.copyDefaults() && defaults != null)
			copyDefaults(defaults);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}

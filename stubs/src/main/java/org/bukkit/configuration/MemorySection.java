// Stand-in for the Bukkit 1.12 API.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

// '.' in a path means nested sections; keys keep their order
public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	/**
	 * Only this section's own map is read. Bukkit's get falls back to the root's defaults when a
	 * path is missing, and so do the getters built on it.
	 */
	public Object get(String path) {
		int dot = path.indexOf('.');
		Object value = map.get(dot < 0 ? path : path.substring(0, dot));
		if (dot < 0)
			return value;
		return value instanceof MemorySection ? ((MemorySection) value).get(path.substring(dot + 1)) : null;
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			Object section = map.get(path.substring(0, dot));
			if (!(section instanceof MemorySection))
				map.put(path.substring(0, dot), section = new MemorySection());
			((MemorySection) section).set(path.substring(dot + 1), value);
		} else if (value == null)
			map.remove(path);
		else if (value instanceof Map) {
			MemorySection section = new MemorySection();
			section.setAll((Map<?, ?>) value);
			map.put(path, section);
		} else
			map.put(path, value);
	}

	protected void setAll(Map<?, ?> values) {
		for (Map.Entry<?, ?> entry : values.entrySet())
			set(String.valueOf(entry.getKey()), entry.getValue());
	}

	// the keys of this level only: FQuickSell asks for no deeper ones
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(map.keySet());
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public ItemStack getItemStack(String path) {
		Object value = get(path);
		return value instanceof ItemStack ? (ItemStack) value : null;
	}

	// the keys of defaults missing here, sections merged key by key
	protected void copyDefaults(MemorySection defaults) {
		for (Map.Entry<String, Object> entry : defaults.map.entrySet()) {
			Object value = map.get(entry.getKey());
			if (value == null)
				set(entry.getKey(), entry.getValue() instanceof MemorySection ? ((MemorySection) entry.getValue()).getValues() : entry.getValue());
			else if (value instanceof MemorySection && entry.getValue() instanceof MemorySection)
				((MemorySection) value).copyDefaults((MemorySection) entry.getValue());
		}
	}

	public Map<String, Object> getValues() {
		Map<String, Object> values = new LinkedHashMap<String, Object>(map);
		for (Map.Entry<String, Object> entry : values.entrySet())
			if (entry.getValue() instanceof MemorySection)
				entry.setValue(((MemorySection) entry.getValue()).getValues());
		return values;
	}
}

// Stand-in for the Bukkit 1.12 API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

/**
 * Bukkit's interface declares many more methods.
 */
public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	void addItemFlags(ItemFlag... itemFlags);
}

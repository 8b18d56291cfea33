// Stand-in for the Bukkit 1.12 API.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Unlike Bukkit's Inventory, this interface does not extend Iterable, so its items cannot be
 * looped over with for-each.
 */
public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	int firstEmpty();

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}

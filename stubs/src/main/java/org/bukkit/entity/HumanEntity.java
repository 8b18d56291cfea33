// Stand-in for the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Unlike Bukkit's HumanEntity, it extends no other interface, such as LivingEntity or
 * InventoryHolder.
 */
public interface HumanEntity {
	PlayerInventory getInventory();

	InventoryView openInventory(Inventory inventory);

	InventoryView getOpenInventory();

	void closeInventory();
}

// Stand-in for the Bukkit 1.12 API.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	// as on a server: the player closes it, and InventoryCloseEvent is fired
	public final void close() {
		getPlayer().closeInventory();
	}
}

// Stand-in for the Bukkit 1.12 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Unlike Bukkit's InventoryCloseEvent, this class extends no event class and has no handler list.
 */
public class InventoryCloseEvent {
	private final InventoryView view;

	public InventoryCloseEvent(InventoryView view) {
		this.view = view;
	}

	public HumanEntity getPlayer() {
		return view.getPlayer();
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}
}

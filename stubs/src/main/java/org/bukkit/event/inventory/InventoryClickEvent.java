// Stand-in for the Bukkit 1.12 API.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final InventoryView view;
	private final Inventory clicked;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot) {
		this.view = view;
		int top = view.getTopInventory().getSize();
		// A negative raw slot picks the top inventory here. Bukkit gives no clicked inventory for
		// it and renumbers player-inventory slots so the hotbar comes first.
		clicked = rawSlot < top ? view.getTopInventory() : view.getBottomInventory();
		slot = rawSlot < top ? rawSlot : rawSlot - top;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public InventoryView getView() {
		return view;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	// AIR for an empty slot, as on a server
	public ItemStack getCurrentItem() {
		ItemStack item = clicked.getItem(slot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

// Stand-in for the Bukkit 1.12 API.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
	private Meta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		// Hands out the live map, whereas Bukkit returns an unmodifiable copy.
		return enchantments;
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	// null for AIR
	public ItemMeta getItemMeta() {
		if (meta == null && type != Material.AIR)
			meta = new Meta();
		// Returns the stored meta itself, so edits take effect without setItemMeta; Bukkit instead
		// returns a copy.
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = (Meta) itemMeta;
		return true;
	}

	private static final class Meta implements ItemMeta {
		private String displayName;
		private List<String> lore;

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String name) {
			displayName = name;
		}

		public List<String> getLore() {
			return lore;
		}

		public void setLore(List<String> lore) {
			this.lore = lore;
		}

		// they hide lines of the client's tooltip only
		public void addItemFlags(ItemFlag... itemFlags) {
		}
	}
}

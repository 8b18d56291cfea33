// Stand-in for the Bukkit 1.12 API.
package org.bukkit.enchantments;

public abstract class Enchantment {
	public static final Enchantment DAMAGE_ALL = new Enchantment() {
	};
}

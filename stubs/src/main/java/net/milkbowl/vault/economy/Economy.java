// Stand-in for Vault's API.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Vault's Economy declares far more methods than these two.
 */
public interface Economy {
	EconomyResponse depositPlayer(OfflinePlayer player, double amount);

	double getBalance(OfflinePlayer player);
}

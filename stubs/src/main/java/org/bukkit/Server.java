// Stand-in for the Bukkit 1.12 API.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/**
 * Bukkit's Server has many more methods than these five.
 */
public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	ConsoleCommandSender getConsoleSender();

	Collection<? extends Player> getOnlinePlayers();
}

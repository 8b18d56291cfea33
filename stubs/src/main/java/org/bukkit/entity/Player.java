// Stand-in for the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Unlike Bukkit's Player, it does not extend Conversable or PluginMessageRecipient.
 */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);
}

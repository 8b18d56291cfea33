/*
 * Sends colour-coded messages to the console, one player or all online players, translating &
 * codes. The prefix for player messages comes from FQuickSell.getTitle and is rebuilt by setTitle,
 * which FQuickSell.setup calls after loading the title.
 */
package io.focus.fquicksell;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FormatUtil {
	private static String pluginTitle = FQuickSell.getTitle();
	private static String title = "&7[&3" + pluginTitle + "&7] ";

	public static void setTitle(String name) {
		pluginTitle = FQuickSell.getTitle();
		title = "&7[&3" + pluginTitle + "&7] ";
	}

	public static void sendToConsole(String msg) {
		// Always uses the fixed plugin name, not the configured title.
		Bukkit.getConsoleSender().sendMessage(c("&7[&3FQuickSell&7] &3" + msg));
	}

	public static void sendToAll(boolean haveTitle, String msg) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.sendMessage(c((haveTitle ? title : "") + "&f" + msg));
		}
	}

	public static void sendToPlayer(Player p, boolean haveTitle, String msg) {
		p.sendMessage(c((haveTitle ? title : "") + "&f" + msg));
	}

	// ========== Color ==========
	public static String c(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
}

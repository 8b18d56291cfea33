/*
 * Sells items for money through the Vault economy. Prices come from the worth section of
 * config.yml, which setup flattens into the static sellList; the keys use the same naming sellAll
 * uses for items. setup also caches the titles, the show flag and tax, and each setting command
 * runs it again after saving. /sell opens a 54-slot screen where players drop items and click the
 * button in slot 53: sellAll prices and removes matching stacks, takes tax, pays out, then closing
 * the screen hands back whatever is left. /sell list shows prices 45 per page, and the click
 * listener handles the page buttons.
 */
package io.focus.fquicksell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

// Command : sell
public final class FQuickSell extends JavaPlugin implements Listener {
	/**
	 * Set by setupEconomy. If it stays unset, onEnable disables the plugin before setup or
	 * listener registration, so sellAll only runs with a provider.
	 */
	private static Economy econ = null;
	private static String pluginTitle;
	private static String guiTitle;
	private static boolean show;
	/**
	 * Fraction of a sale's total taken as a fee; for example, 0.1 takes a tenth.
	 */
	private static Double tax;
	// For Sell List
	private static HashMap<String, Double> sellList = new LinkedHashMap<String, Double>();

	@Override
	public void onEnable() {
		if (!setupEconomy()) {
			FormatUtil.sendToConsole("Disabled due to no Vault dependency found!");
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		// Copies missing defaults from the plugin's bundled config into config.yml before setup
		// reads the file through Config.
		getConfig().options().copyDefaults(true);
		saveConfig();
		setup();
		// Registered after setup, so the click and close handlers see the loaded titles and
		// prices.
		getServer().getPluginManager().registerEvents(this, this);
		FormatUtil.sendToConsole("FQuickSell Has Been Enabled.");
	}

	@Override
	public void onDisable() {
		FormatUtil.sendToConsole("FQuickSell Has Been Disabled.");
	}

	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	/**
	 * Rebuilds every cached setting from config.yml. title, guititle, show and tax come from a
	 * fresh Config read of the file, but worth comes from getConfig(), so a worth change saved
	 * through Config needs reloadConfig before this runs.
	 */
	public void setup() {
		Config config = new Config("", "config");
		pluginTitle = config.getString("title");
		FormatUtil.setTitle(pluginTitle);
		guiTitle = config.getString("guititle");
		show = config.getBoolean("show");
		tax = config.getDouble("tax");
		// Cleared first so entries removed from the file also disappear on reload.
		sellList.clear();
		if (getConfig().getString("worth") != null) {
			// A nested section becomes type.kind keys, and a plain value becomes its type key. For
			// example, worth: {wool: {"14": 3.0}, stone: 1.5} gives wool.14 → 3.0 and stone → 1.5.
			// The LinkedHashMap keeps file order, which is the order the list pages use.
			for (String type : getConfig().getConfigurationSection("worth").getKeys(false)) {
				if (getConfig().getConfigurationSection("worth." + type) != null
						&& getConfig().getConfigurationSection("worth." + type).getKeys(false).size() > 0) {
					for (String kind : getConfig().getConfigurationSection("worth." + type).getKeys(false)) {
						sellList.put(type + "." + kind, getConfig().getDouble("worth." + type + "." + kind));
					}
				} else {
					sellList.put(type, getConfig().getDouble("worth." + type));
				}
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// command sell
		if (args.length > 0) {
			// sell list
			if (args[0].equalsIgnoreCase("list")) {
				if (!isPlayer(sender))
					return true;
				openSellList(p(sender), 1);
			}
			// sell set
			else if (args[0].equalsIgnoreCase("set")) {
				// sell set price
				if (args.length >= 3 && args[1].equalsIgnoreCase("price") && isDouble(sender, args[2])) {
					// Each check sends its own refusal message, and the && order means a
					// non-player never reaches the cast in p().
					if (isPlayer(sender) && hasPermission(p(sender), "fquicksell.set.price") && isHolding(p(sender))) {
						ItemStack item = p(sender).getInventory().getItemInMainHand();
						String itemName = "";
						// Same naming as sellAll, so the saved key matches at sale time. A named
						// item becomes TYPE:name. Otherwise the type is lowercased without
						// underscores, with .durability added for types with data: STAINED_GLASS
						// at durability 14 gives stainedglass.14.
						if (item.getItemMeta() != null && item.getItemMeta().getDisplayName() != null)
							itemName = item.getType() + ":" + item.getItemMeta().getDisplayName();
						else if (item.getType().getData() == null)
							itemName = item.getType().toString().toLowerCase(Locale.ENGLISH).replace("_", "");
						else
							itemName = item.getType().toString().toLowerCase(Locale.ENGLISH).replace("_", "")
									+ getDur(item);
						double price = Double.parseDouble(args[2]);
						// create file
						Config config = new Config("", "config");
						// A key such as stainedglass.14 contains a dot, so the YAML path nests it
						// as worth.stainedglass.14, and setup flattens it back into the same key.
						config.set("worth." + itemName, price);
						config.savedata();
						// Re-reads the file into getConfig(), so a later setup or saveConfig uses
						// the new price instead of the stale copy.
						reloadConfig();
						// modify list
						sellList.put(itemName, price);
						send(sender, true, "&fItem &7(&f" + itemName + "&7) &fis set to &e$" + price + "&f.");
					}
				}
				// sell set title <String>
				else if (args.length >= 3 && args[1].equalsIgnoreCase("title")) {
					// Only players are checked for permission; console senders pass straight
					// through.
					if (sender instanceof Player && !hasPermission(p(sender), "fquicksell.set.title"))
						return true;
					// create file
					Config config = new Config("", "config");
					// Only args[2] is stored, so a title typed with spaces keeps its first word
					// only.
					config.set("title", args[2]);
					config.savedata();
					setup();
					send(sender, true, "&fTitle is set to &3" + args[2] + "&f.");
				}
				// sell set guititle <String>
				else if (args.length >= 3 && args[1].equalsIgnoreCase("guititle")) {
					if (sender instanceof Player && !hasPermission(p(sender), "fquicksell.set.guititle"))
						return true;
					// create file
					Config config = new Config("", "config");
					String msg = "";
					// Joins args[2] onward with single spaces: set guititle My Shop gives "My
					// Shop".
					for (int i = 2; i < args.length; i++) {
						if (i + 1 == args.length)
							msg += args[i];
						else
							msg += args[i] + " ";
					}
					config.set("guititle", msg);
					config.savedata();
					setup();
					send(sender, true, "&fGUI name is set to &3" + msg + "&f.");
				}
				// sell set show
				else if (args.length >= 3 && args[1].equalsIgnoreCase("show")) {
					if (sender instanceof Player && !hasPermission(p(sender), "fquicksell.set.show"))
						return true;
					// Any other text is refused, so getBoolean only ever sees true or false here.
					if (args[2].equalsIgnoreCase("true") || args[2].equalsIgnoreCase("false")) {
						Config config = new Config("", "config");
						config.set("show", args[2]);
						config.savedata();
						setup();
						send(sender, true,
								"&fShowing detail of what player selling is set to &3" + args[2] + "&f.");
					} else
						send(sender, true,
								"&fShowing detail of what player selling must be set to &3true&7/&3false&f.");
				}
				// sell set tax
				else if (args.length >= 3 && args[1].equalsIgnoreCase("tax") && isDouble(sender, args[2])) {
					if (sender instanceof Player && !hasPermission(p(sender), "fquicksell.set.tax"))
						return true;
					// create file
					Config config = new Config("", "config");
					// isDouble has already accepted the text, so this parse gets digits with at
					// most one dot.
					config.set("tax", Double.parseDouble(args[2]));
					config.savedata();
					setup();
					send(sender, true, "&fTax is set to &3" + args[2] + "&f.");
				} else
					help(sender);
			}
			// sell reload
			else if (args[0].equalsIgnoreCase("reload")) {
				if (sender instanceof Player && !hasPermission(p(sender), "fquicksell.reload"))
					return true;
				// reloadConfig comes first so that setup's worth loop reads the current file
				// instead of the cached copy.
				reloadConfig();
				setup();
				send(sender, true, "&fConfig's reloaded.");
			}
			// sell *
			else {
				help(sender);
			}
		}
		// type sell
		else {
			// Plain /sell opens the screen for players; the console gets the help text instead.
			if (sender instanceof Player)
				openSellGUI(p(sender));
			else
				help(sender);
		}
		return true;
	}

	public void help(CommandSender sender) {
		send(sender, false, "&2\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550[&7[ &3FQuickSell &7]&2]\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
		send(sender, false, "  &b/sell &7: &fOpen sell GUI");
		send(sender, false, "  &b/sell list &7: &fShow all the item you can sell");
		send(sender, false, "  &b/sell set price <money> &7: &fSet the value of holding item");
		send(sender, false, "  &b/sell set title <name> &7: &fChange title of plugin in chat");
		send(sender, false, "  &b/sell set guititle <name> &7: &fChange title of Sell GUI");
		send(sender, false, "  &b/sell set show &7<&3true&7|&3false&7> &7: &fShowing detail of selling item after selling");
		send(sender, false, "  &b/sell set tax <number> &7: &fDeduct tax of selling income");
		send(sender, false, "  &b/sell reload &7: &fReload config");
		send(sender, false, "&2\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
	}

	public static boolean isPlayer(CommandSender sender) {
		if (sender instanceof Player) {
			return true;
		} else {
			send(sender, true, "only player can execute this command.");
			return false;
		}
	}

	public static Player p(CommandSender sender) {
		return (Player) sender;
	}

	public static boolean hasPermission(Player p, String per) {
		if (p.hasPermission(per))
			return true;
		send(p, true, "&fYou dont have the permission.");
		return false;
	}

	public static boolean isHolding(Player p) {
		ItemStack item = p.getInventory().getItemInMainHand();
		if (item != null && !item.getType().equals(Material.AIR))
			return true;
		send(p, true, "&fYou have to hold the item.");
		return false;
	}

	/**
	 * Accepts unsigned digits with an optional single dot, such as 3, .5, 2. and 1.25. Text like
	 * -1, 1e3 or an empty argument is refused with a message.
	 */
	public static boolean isDouble(CommandSender sender, String arg) {
		if (!Pattern.matches("[0-9]+", arg) && !Pattern.matches("[0-9]*\\.?[0-9]+|[0-9]+\\.", arg)) {
			send(sender, true, "&fIt must be a positive number.");
			return false;
		}
		return true;
	}

	/**
	 * Durability 5 gives ".5", and 0 gives "", matching the number part of the saved price keys.
	 */
	public static String getDur(ItemStack item) {
		return item.getDurability() > 0 ? "." + item.getDurability() : "";
	}

	// the start of both screens' titles, which tells the player's own screens from other inventories
	public static String titlePrefix(Player p) {
		// The player's name is part of the prefix, so the title checks in both handlers only match
		// screens opened for that same player.
		return "&0Hi, &2" + p.getName() + " &0: &d";
	}

	// [ Sell GUI ]
	public void openSellGUI(Player p) {
		// Slot 53 is the last of the 54 slots. The named button placed there is what
		// onInventoryClick and onInventoryClose look for.
		Inventory inv = Bukkit.getServer().createInventory(null, 54,
				c(titlePrefix(p) + guiTitle));
		inv.setItem(53, getItem("END_CRYSTAL", 1, 0, "&6Click to Sell!",
				Arrays.asList("&fPut item in this inventory", "&fClick this button to sell"), true));
		p.openInventory(inv);
	}

	// [ Sell List ]
	public void openSellList(Player p, int page) {
		// Ceiling division by 45. For example, 46 entries give 45/45+1 = 2 pages. With no entries,
		// Java's truncating division gives -1/45 = 0, so there is 1 page.
		int total = (sellList.size() - 1) / 45 + 1;
		Inventory inv = Bukkit.getServer().createInventory(null, 54,
				c(titlePrefix(p) + "Sell List &0(" + page + "/" + total + ")"));
		// The screen is opened first and filled afterwards. The player sees the same inventory
		// object, so the later setItem calls still show.
		p.openInventory(inv);
		openPage(inv, page);
		// Last Page goes in slot 52 except on page 1, and Next Page goes in slot 53 except on the
		// last page. Both slots sit outside the 0–44 item area.
		setButton(inv, page != 1, page != total);
	}

	public void openPage(Inventory inv, int page) {
		int ids = 0, slot = 0;
		// Skips the (page-1)*45 entries that belong to earlier pages. On page 2, the first 45 keys
		// are only counted.
		loop: for (String id : sellList.keySet()) {
			if (ids < (page - 1) * 45)
				ids++;
			// at most 45 entries per page, slots are counted from 0 on every page
			else if (slot < 45) {
				String mat = id.toUpperCase(Locale.ENGLISH);
				// An AIR entry still uses up a slot but leaves it empty, so the positions of later
				// items stay the same.
				if (mat.equalsIgnoreCase("AIR"))
					slot++;
				else {
					if (id.contains(".")) {
						String[] key = id.split("\\.");
						// Only a numeric part after the dot is shown, as that damage value. A *
						// wildcard or other text just leaves an empty slot.
						if (!key[1].equalsIgnoreCase("*") && Pattern.matches("[0-9]+", key[1])) {
							String name = key[0].toUpperCase(Locale.ENGLISH);
							if (Material.getMaterial(name) != null) {
								inv.setItem(slot,
										getItem(name, 1, Integer.parseInt(key[1]), "&b" + name,
												Arrays.asList("&3Price: &e$" + sellList.get(id)), false));
								slot++;
							} else {
								// Keys are stored without underscores, so this tries one
								// underscore at each position: stainedglass tries S_TAINEDGLASS,
								// ST_AINEDGLASS and so on until STAINED_GLASS resolves. Only a
								// single underscore is tried.
								for (int i = 1; i < name.length(); i++) {
									String lName = name.substring(0, i) + "_" + name.substring(i, name.length());
									if (Material.getMaterial(lName) != null) {
										inv.setItem(slot,
												getItem(lName, 1, Integer.parseInt(key[1]), "&b" + lName,
														Arrays.asList("&3Price: &e$" + sellList.get(id)), false));
										slot++;
										continue loop;
									}
								}
								// When no material name resolves, a glowing END_CRYSTAL labelled
								// with the raw key shows the price.
								inv.setItem(slot,
										getItem("END_CRYSTAL", 1, 0, id, Arrays.asList("&3Price: &e$" + sellList.get(id)),
												true));
								slot++;
							}
						} else
							slot++;
					} else {
						if (Material.getMaterial(mat) != null) {
							inv.setItem(slot, getItem(mat, 1, 0, "&b" + mat, Arrays.asList("&3Price: &e$" + sellList.get(id)), false));
							slot++;
						} else {
							for (int i = 1; i < mat.length(); i++) {
								String lName = mat.substring(0, i) + "_" + mat.substring(i, mat.length());
								if (Material.getMaterial(lName) != null) {
									inv.setItem(slot, getItem(lName, 1, 0, "&b" + lName,
											Arrays.asList("&3Price: &e$" + sellList.get(id)), false));
									slot++;
									continue loop;
								}
							}
							inv.setItem(slot, getItem("END_CRYSTAL", 1, 0, id, Arrays.asList("&3Price: &e$" + sellList.get(id)), true));
							slot++;
						}
					}
				}
			} else
				break loop;
		}
	}

	public void setButton(Inventory inv, boolean last, boolean next) {
		if (last)
			inv.setItem(52, getItem("SIGN", 1, 0, "&6Last Page", null, false));
		if (next)
			inv.setItem(53, getItem("SIGN", 1, 0, "&6Next Page", null, false));
	}

	/**
	 * Expects a name that Material.getMaterial resolves; openPage checks each name before calling,
	 * and other callers pass constants.
	 */
	public ItemStack getItem(String item, int amount, int damage, String name, List<String> lore, boolean glow) {
		Material itemType = Material.getMaterial(item);
		ItemStack itemStack = new ItemStack(itemType, amount, (short) damage);
		// The enchantment is only for the glow; HIDE_ENCHANTS below keeps it out of the tooltip.
		if (glow)
			itemStack.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
		ItemMeta itemMeta = itemStack.getItemMeta();
		itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_ENCHANTS);
		if (name != null)
			itemMeta.setDisplayName(c(name));
		if (lore != null) {
			List<String> itemLore = new ArrayList<String>();
			for (String id : lore) {
				itemLore.add(c(id));
			}
			itemMeta.setLore(itemLore);
		}
		itemStack.setItemMeta(itemMeta);
		return itemStack;
	}

	public void sellAll(Player p, Inventory inv) {
		String list = "";
		Double amount = 0.0;
		// Stops at 52, so the button in slot 53 is never priced or returned.
		for (int i = 0; i < 53; i++) {
			ItemStack lItem = inv.getItem(i);
			if (lItem != null && !lItem.getType().equals(Material.AIR)) {
				String itemName = "";
				String wildcardName = "";
				if (lItem.getItemMeta() != null && lItem.getItemMeta().getDisplayName() != null)
					itemName = lItem.getType() + ":" + lItem.getItemMeta().getDisplayName();
				else if (lItem.getType().getData() == null)
					itemName = lItem.getType().toString().toLowerCase(Locale.ENGLISH).replace("_", "");
				else {
					itemName = lItem.getType().toString().toLowerCase(Locale.ENGLISH).replace("_", "") + getDur(lItem);
					wildcardName = lItem.getType().toString().toLowerCase(Locale.ENGLISH).replace("_", "") + ".*";
				}
				// An exact key wins over the type.* wildcard. The wildcard is set only for types
				// with data, so an item with durability 3 can match woolx.* when woolx.3 has no
				// price.
				if (sellList.get(itemName) != null) {
					Double price = sellList.get(itemName);
					amount += lItem.getAmount() * price;
					list += "&7[&f" + itemName + "&7]x&a" + lItem.getAmount() + "&7:&e$" + price + "&7, ";
					// Sold slots are emptied, so onInventoryClose does not give them back.
					inv.setItem(i, new ItemStack(Material.AIR));
				} else if (sellList.get(wildcardName) != null) {
					Double price = sellList.get(wildcardName);
					amount += lItem.getAmount() * price;
					list += "&7[&f" + itemName + "&7]x&a" + lItem.getAmount() + "&7:&e$" + price + "&7, ";
					inv.setItem(i, new ItemStack(Material.AIR));
				}
			}
		}
		if (!list.equalsIgnoreCase("")) {
			// Example: stacks worth 7.5 in total at tax 0.2 give fee round(1.5) = 2, leaving 5.5,
			// which rounds to 6 for both the message and the deposit.
			double fee = Math.round(amount * tax);
			amount -= fee;
			if (show)
				send(p, true, "&fSelling " + list);
			send(p, true, "&fAfter deducting tax: &e$" + fee + "&7, &fyou get &6$" + Math.round(amount)
					+ "&7.");
			p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);
			econ.depositPlayer(p, Math.round(amount));
		}
		// Closing fires onInventoryClose, which returns any stacks that had no price.
		p.getOpenInventory().close();
	}

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory topInv = e.getView().getTopInventory(), eInv = e.getClickedInventory();
		ItemStack eItem = e.getCurrentItem();
		if (topInv != null && eItem != null) {
			// List
			if (topInv.getTitle().contains("dSell List ")) {
				// Every click is cancelled while a list screen is open, including clicks in the
				// player's own inventory, so nothing can be moved in or out.
				e.setCancelled(true);
				// eInv.getTitle(): Sell List (1/2)
				if (eInv.equals(topInv)) {
					if (eItem.getItemMeta() != null && eItem.getItemMeta().getDisplayName() != null) {
						String eName = eItem.getItemMeta().getDisplayName();
						if (eName.contains("6Last Page")) {
							// [0]: Sell List (, [1]: 1/2)
							int now = Integer
									.parseInt(eInv.getTitle().split("\\(")[1].replace(")", "").split("/")[0]);
							// The title "…Sell List (2/3)" splits at "(" into "2/3)", which gives
							// page 2. Last Page only exists when the page is above 1 and Next Page
							// only below the total, so the new page stays in range.
							openSellList(p, now - 1);
						} else if (eName.contains("6Next Page")) {
							// [0]: Sell List (, [1]: 1/2)
							int now = Integer
									.parseInt(eInv.getTitle().split("\\(")[1].replace(")", "").split("/")[0]);
							openSellList(p, now + 1);
						}
					}
				}
			}
			// GUI
			else {
				// Other clicks in the sell screen are not cancelled, so players can move items
				// into it.
				ItemStack fItem = topInv.getItem(53);
				if (fItem != null && fItem.getItemMeta() != null) {
					String fName = fItem.getItemMeta().getDisplayName();
					// A sale needs all of these: a click on slot 53 of the top screen, a button
					// name containing Click to Sell!, and a title starting with this player's own
					// prefix.
					if (fName != null && fName.contains("Click to Sell!") && eInv.equals(topInv) && e.getSlot() == 53
							&& topInv.getTitle().startsWith(c(titlePrefix(p)))) {
						// Send Message
						e.setCancelled(true);
						sellAll(p, topInv);
					}
				}
			}
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		Player p = (Player) e.getPlayer();
		Inventory eInv = e.getInventory();
		// The size check comes first, so smaller inventories skip the button and title checks.
		if (eInv.getSize() != 54)
			return;
		ItemStack fItem = eInv.getItem(53);
		if (fItem != null && fItem.getItemMeta() != null) {
			String fName = fItem.getItemMeta().getDisplayName();
			if (fName != null && fName.contains("Click to Sell!") && eInv.getTitle().startsWith(c(titlePrefix(p)))) {
				// Hands back slots 0–52. Stacks sold by sellAll are already AIR at this point and
				// are skipped.
				for (int i = 0; i < 53; i++) {
					ItemStack lItem = eInv.getItem(i);
					if (lItem != null && !lItem.getType().equals(Material.AIR))
						p.getInventory().addItem(lItem);
				}
			}
		}
	}

	// [ Public ]
	public static void send(Object sender, boolean haveTitle, String msg) {
		// Console messages always go out with the fixed console label, so haveTitle only affects
		// players. Senders of any other type get nothing.
		if (sender instanceof ConsoleCommandSender)
			FormatUtil.sendToConsole(msg);
		else if (sender instanceof Player)
			FormatUtil.sendToPlayer((Player) sender, haveTitle, msg);
	}

	public static String c(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	/**
	 * FormatUtil reads this to build the prefix for player messages.
	 */
	public static String getTitle() {
		return pluginTitle;
	}
}

// Stand-in for a Minecraft 1.12 server with Vault: loads the plug-ins of plugins/*.jar and the classpath and reads
// typed lines (see README.md) until `stop` or end of input.
package io.focus.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, ServicesManager {
	private final PrintStream out;
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Plugin> enabled = new ArrayList<Plugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();
	private final Human player = new Human("Steve");
	private final Inv chest = new Inv("Large Chest", 54);
	private Inventory opened;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			out.println(plain(message));
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	private StandInServer(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		run(args, new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public static void run(String[] args, BufferedReader in, PrintStream out) throws Exception {
		StandInServer server = new StandInServer(out);
		Bukkit.setServer(server);
		if (!Arrays.asList(args).contains("--no-vault")) {
			JavaPlugin plugin = new JavaPlugin() {
			};
			plugin.init(server, "Vault");
			server.plugins.put("Vault", plugin);
			server.services.put(Economy.class, new Bank());
		}
		server.load();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.type(line.trim());
		for (Plugin plugin : new ArrayList<Plugin>(server.enabled))
			server.disablePlugin(plugin);
	}

	private void load() throws Exception {
		List<URL> jars = new ArrayList<URL>();
		File[] files = new File("plugins").listFiles();
		for (File file : files == null ? new File[0] : files)
			if (file.getName().endsWith(".jar"))
				jars.add(file.toURI().toURL());
		ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), getClass().getClassLoader());
		// Each plug-in is enabled right after it loads, in resource order, with no dependency
		// sorting. Bukkit loads every plug-in first and then enables them in the order of their
		// declared dependencies.
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			Map<?, ?> description;
			try (InputStream in = url.openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
			plugin.init(this, (String) description.get("name"));
			plugins.put(plugin.getName(), plugin);
			if (description.get("commands") instanceof Map)
				for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
					commands.put(String.valueOf(command), plugin);
			enabled.add(plugin);
			plugin.onEnable();
		}
	}

	private void type(String line) {
		if (line.isEmpty())
			return;
		String[] words = line.split(" +");
		try {
			if ((words[0].equals("put") || words[0].equals("click")) && player.view == null)
				out.println("No inventory is open.");
			else if (line.startsWith("/"))
				dispatch(player, line.substring(1));
			else if (words[0].equals("hold"))
				player.inventory.setItem(0, stack(words));
			else if (words[0].equals("put")) {
				Inventory top = player.view.getTopInventory();
				top.setItem(top.firstEmpty(), stack(words));
			} else if (words[0].equals("click")) {
				InventoryClickEvent event = new InventoryClickEvent(player.view, Integer.parseInt(words[1]));
				fire(event);
				if (event.isCancelled())
					out.println("click cancelled");
			} else if (words[0].equals("chest"))
				player.openInventory(chest);
			else if (words[0].equals("close"))
				player.closeInventory();
			else if (words[0].equals("items"))
				print(player.getName() + "'s inventory", player.inventory);
			else if (words[0].equals("balance"))
				out.println(player.getName() + "'s balance: " + ((Economy) services.get(Economy.class)).getBalance(player));
			else if (words[0].equals("deop"))
				player.op = false;
			else
				dispatch(console, line);
		} catch (RuntimeException ex) {
			out.println("Error: " + ex);
		}
		if (opened != null)
			print(player.getName() + " opened " + plain(opened.getTitle()), opened);
		opened = null;
	}

	private void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" +");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null || !enabled.contains(plugin))
			out.println("Unknown command.");
		else
			plugin.onCommand(sender, new Command() {
			}, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private static ItemStack stack(String[] words) {
		ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1,
				words.length > 3 ? Short.parseShort(words[3]) : 0);
		if (words.length > 4) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 4, words.length)));
			item.setItemMeta(meta);
		}
		return item;
	}

	private void print(String title, Inventory inventory) {
		out.println(title + " (" + inventory.getSize() + " slots)");
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item == null || item.getType() == Material.AIR)
				continue;
			ItemMeta meta = item.getItemMeta();
			out.println("  " + i + ": " + item.getType() + " x" + item.getAmount() + " damage " + item.getDurability()
					+ (meta.getDisplayName() == null ? "" : " \"" + plain(meta.getDisplayName()) + "\"")
					+ (meta.getLore() == null ? "" : " lore " + plain(meta.getLore().toString()))
					+ (item.getEnchantments().isEmpty() ? "" : " glowing"));
		}
	}

	private static String plain(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	/**
	 * Handlers run in registration order, with no priorities or ignoreCancelled checks, and a
	 * handler's exception stops the loop. Bukkit orders handlers by priority and logs a handler's
	 * exception without skipping the others.
	 */
	private void fire(Object event) {
		for (Map.Entry<Listener, Plugin> listener : new ArrayList<Map.Entry<Listener, Plugin>>(listeners.entrySet()))
			for (Method method : listener.getKey().getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event))
					try {
						method.invoke(listener.getKey(), event);
					} catch (ReflectiveOperationException ex) {
						throw new IllegalStateException(ex.getCause());
					}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public ServicesManager getServicesManager() {
		return this;
	}

	/**
	 * The owner is ignored here, while Bukkit keeps it as the inventory's holder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inv(title, size);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.singletonList(player);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			plugin.onDisable();
			listeners.values().removeIf(plugin::equals);
		}
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return services.containsKey(service) ? new RegisteredServiceProvider<T>((T) services.get(service)) : null;
	}

	// each player's balance, in memory
	private static class Bank implements Economy {
		private final Map<String, Double> balances = new HashMap<String, Double>();

		public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
			balances.put(player.getName(), getBalance(player) + amount);
			return new EconomyResponse(amount, getBalance(player));
		}

		public double getBalance(OfflinePlayer player) {
			return balances.containsKey(player.getName()) ? balances.get(player.getName()) : 0;
		}
	}

	// slots without stacking; slot 0 is the main hand
	private static class Inv implements PlayerInventory {
		private final String title;
		private final ItemStack[] items;

		Inv(String title, int size) {
			this.title = title;
			items = new ItemStack[size];
		}

		public int getSize() {
			return items.length;
		}

		public String getTitle() {
			return title;
		}

		public ItemStack getItem(int index) {
			return items[index];
		}

		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		public int firstEmpty() {
			for (int i = 0; i < items.length; i++)
				if (items[i] == null || items[i].getType() == Material.AIR)
					return i;
			return -1;
		}

		/**
		 * A whole stack always takes one empty slot. Bukkit's addItem first tops up matching
		 * partial stacks and splits stacks at the maximum stack size.
		 */
		public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
			HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
			for (int i = 0; i < add.length; i++) {
				int slot = firstEmpty();
				if (slot < 0)
					left.put(i, add[i]);
				else
					items[slot] = add[i];
			}
			return left;
		}

		public ItemStack getItemInMainHand() {
			return items[0] == null ? new ItemStack(Material.AIR) : items[0];
		}
	}

	private class Human implements Player {
		private final String name;
		private final Inv inventory = new Inv("Inventory", 36);
		private final Location location = new Location();
		private InventoryView view;
		private boolean op = true;

		Human(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("to " + name + ": " + plain(message));
		}

		// an operator has every permission, and the plug-in's permissions are for operators
		public boolean hasPermission(String permission) {
			return op;
		}

		public PlayerInventory getInventory() {
			return inventory;
		}

		/**
		 * No InventoryOpenEvent is fired here, unlike Bukkit.
		 */
		public InventoryView openInventory(final Inventory top) {
			closeInventory();
			opened = top;
			return view = new InventoryView() {
				public Inventory getTopInventory() {
					return top;
				}

				public Inventory getBottomInventory() {
					return inventory;
				}

				public HumanEntity getPlayer() {
					return Human.this;
				}
			};
		}

		public InventoryView getOpenInventory() {
			return view;
		}

		public void closeInventory() {
			if (view != null) {
				InventoryView closed = view;
				view = null;
				fire(new InventoryCloseEvent(closed));
			}
		}

		public Location getLocation() {
			return location;
		}

		public void playSound(Location location, Sound sound, float volume, float pitch) {
			out.println("sound " + sound + " for " + name);
		}
	}
}

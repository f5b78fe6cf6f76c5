package me.zallaria.moreitems.Managers;

import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A one-page menu of icons. Clicks go to the option handler and closing the menu goes to the close
 * handler. Only the inventory this menu opened is handled, so two open menus never mix.
 */
public class IconMenu implements Listener {
	private String name;
	private int size;
	private OptionClickEventHandler handler;
	private CloseEventHandler closeHandler;
	private MoreItems plugin;
	private Inventory inventory;
	private String[] optionNames;
	private ItemStack[] optionIcons;

	public IconMenu(String name, int size, OptionClickEventHandler handler, CloseEventHandler closeHandler, MoreItems plugin) {
		this.name = name;
		this.size = size;
		this.handler = handler;
		this.closeHandler = closeHandler;
		this.plugin = plugin;
		optionNames = new String[size];
		optionIcons = new ItemStack[size];
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public void setOption(int position, ItemStack icon, String name, String... info) {
		optionNames[position] = name;
		optionIcons[position] = IconMenuPages.setItemNameAndLore(icon, name, info);
	}

	public void open(Player player) {
		inventory = Bukkit.createInventory(player, size, name);
		for (int i = 0; i < optionIcons.length; i++) {
			if (optionIcons[i] != null) {
				inventory.setItem(i, optionIcons[i]);
			}
		}
		player.openInventory(inventory);
	}

	/**
	 * After this the menu no longer hears any event. Create a new one instead of reopening it.
	 */
	public void destroy() {
		HandlerList.unregisterAll(this);
		handler = null;
		closeHandler = null;
		plugin = null;
		inventory = null;
		optionNames = null;
		optionIcons = null;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onInventoryClick(InventoryClickEvent event) {
		if (inventory == null || event.getView().getTopInventory() != inventory) {
			return;
		}
		// Every click in the menu is cancelled, so icons can't be taken out of it.
		event.setCancelled(true);
		int slot = event.getRawSlot();
		if (slot < 0 || slot >= size || optionNames[slot] == null) {
			return;
		}
		OptionClickEvent e = new OptionClickEvent((Player) event.getWhoClicked(), optionNames[slot], event.getCurrentItem());
		handler.onOptionClick(e);
		if (e.willClose()) {
			final Player p = (Player) event.getWhoClicked();
			// Closing is deferred one tick so it happens after the click event has finished.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					p.closeInventory();
				}
			}, 1);
		}
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		if (inventory == null || event.getView().getTopInventory() != inventory) {
			return;
		}
		CloseEvent e = new CloseEvent(event.getInventory());
		closeHandler.onClose(e);
		if (e.willDestroy()) {
			destroy();
		}
	}

	public class OptionClickEvent {
		private Player player;
		private String name;
		private boolean close;
		private ItemStack itemStack;

		/**
		 * itemStack is the clicked stack in the open menu, so changing it changes the icon.
		 */
		public OptionClickEvent(Player player, String name, ItemStack itemStack) {
			this.player = player;
			this.name = name;
			this.itemStack = itemStack;
			// A handler must clear this to keep the menu open.
			close = true;
		}

		public ItemStack getItemStack() {
			return itemStack;
		}

		public Player getPlayer() {
			return player;
		}

		public String getName() {
			return name;
		}

		public boolean willClose() {
			return close;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}
	}

	public class CloseEvent {
		private Inventory inventory;
		private boolean destroy;

		public CloseEvent(Inventory inventory) {
			this.inventory = inventory;
		}

		public Inventory getInventory() {
			return inventory;
		}

		public boolean willDestroy() {
			return destroy;
		}

		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}

	public interface CloseEventHandler {
		public void onClose(CloseEvent event);
	}
}

/*
 * Shows a paged chest menu whose pages hold option icons, with a Back item in the first slot of
 * the last row and a Next item in the last slot. setOption stores icons and names per page, open
 * builds fresh inventories from them and shows page one, and the click listener registered in the
 * constructor cancels clicks in a page, turns pages or passes an option click to the handler. The
 * handler's answer decides whether the view closes a tick later and whether the menu is destroyed,
 * which unregisters it.
 */
package me.zallaria.moreitems.Managers;

import java.util.Arrays;

import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class IconMenuPages implements Listener {
	private String name;
	private int size;
	private OptionClickEventHandler handler;
	private MoreItems plugin;
	private int pages;
	/**
	 * One inventory per page, rebuilt on each open; clicks are matched to a page by comparing
	 * against these exact inventories.
	 */
	private Inventory[] inventories;
	private String[] titles;
	private ItemStack next = new ItemStack(Material.STICK);
	private ItemStack back = new ItemStack(Material.BLAZE_ROD);
	private ItemStack confirm = new ItemStack(Material.LIME_WOOL, 1);
	/**
	 * Indexed [page][slot]; a null name marks a slot without an option, and clicks on it are
	 * ignored.
	 */
	private String[][] optionNames;
	private ItemStack[][] optionIcons;
	
	/**
	 * Every per-page array is sized once here from defaultPages and size.
	 */
	public IconMenuPages(String defaultName, int size, int defaultPages, OptionClickEventHandler handler, MoreItems plugin) {
		name = defaultName;
		this.size = size;
		this.handler = handler;
		this.plugin = plugin;
		pages = defaultPages;
		
		inventories = new Inventory[defaultPages];
		optionNames = new String[defaultPages][size];
		optionIcons = new ItemStack[defaultPages][size];
		titles = new String[defaultPages];
		setupItems();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * Changes only the count field; the arrays keep the page count given to the constructor, and
	 * open and the click listener go by the array lengths.
	 */
	public void setPages(int pages) {
		this.pages = pages;
	}
	
	private void setupItems() {
		ItemMeta nextMeta = next.getItemMeta();
		nextMeta.setDisplayName(ChatColor.GOLD+"Next");
		ItemMeta backMeta = back.getItemMeta();
		backMeta.setDisplayName(ChatColor.GOLD + "Back");
		ItemMeta confirmMeta = confirm.getItemMeta();
		confirmMeta.setDisplayName(ChatColor.GREEN + "Confirm");
		confirmMeta.setLore(Arrays.asList(ChatColor.DARK_GREEN + "Click to confirm changes", ChatColor.RED + "Exiting normally will cancel changes"));
		next.setItemMeta(nextMeta);
		back.setItemMeta(backMeta);
		confirm.setItemMeta(confirmMeta);
	}
	
	public void setTitle(int page, String title) {
		titles[page] = title;
	}
	
	/**
	 * The icon's own meta is changed to carry the name and lore, and that same stack is stored.
	 */
	public void setOption(int position, int page, ItemStack icon, String name, String... info) {
		optionNames[page][position] = name;
		optionIcons[page][position] = setItemNameAndLore(icon, name, info);
	}
	
	/**
	 * Overloads that take no page write to page 0.
	 */
	public void setOption(int position, ItemStack icon, String name, String... info) {
		optionNames[0][position] = name;
		optionIcons[0][position] = setItemNameAndLore(icon, name, info);
	}
	
	/**
	 * Takes the option name from the icon's current display name instead of setting one.
	 */
	public void setOption(int position, ItemStack icon) {
		optionNames[0][position] = icon.getItemMeta().getDisplayName();
		optionIcons[0][position] = icon;
	}
	
	public void setOption(int position, int page, ItemStack icon) {
		optionNames[page][position] = icon.getItemMeta().getDisplayName();
		optionIcons[page][position] = icon;
	}
	
	public String[][] getOptionNames(){
		return optionNames;
	}
	
	public int getSize() {
		return size;
	}

	/**
	 * Each call replaces the page inventories, so clicks in a view opened by an earlier call no
	 * longer match a page and are left to other listeners.
	 */
	public void open(Player player) {
		
		for(int i=0; i<inventories.length; i++) {
		
			// Untitled pages get the menu name plus a page number counted from 1, so index 1 of a
			// menu named Items becomes Items 2.
			titles[i] = titles[i] != null ? titles[i] : name + " " + (i+1);
			inventories[i] = Bukkit.createInventory(player, size, titles[i]);
			
			for(int j = 0; j < optionIcons[i].length; j++) {
				// Options in the last slot and in the slot nine before it are skipped because the
				// navigation items go there; with size 27 those are slots 26 and 18.
				if(optionIcons[i][j] != null && j != size - 1 && j!= size - 9) {
					
					inventories[i].setItem(j, optionIcons[i][j]);
					optionNames[i][j] = inventories[i].getItem(j).getItemMeta().getDisplayName();
				}
			}
			
			inventories[i].setItem(size - 1, next);
			inventories[i].setItem(size - 9, back);
		}
		player.openInventory(inventories[0]);
	}
	
	public void destroy() {
		HandlerList.unregisterAll(this);
		handler = null;
		plugin = null;
		inventories = null;
		optionNames = null;
		optionIcons = null;
	}

	/**
	 * Treats a page as empty when it holds nothing but navigation items, so Next stops at the
	 * first page that has no options.
	 */
	private boolean isInventoryEmpty(Inventory inventory) {
		for (ItemStack item : inventory.getContents()) {
			if (item != null && !item.isSimilar(back) && !item.isSimilar(next)) {
				return false;
			}
		}
		return true;
	}
	
	@EventHandler(priority=EventPriority.MONITOR)
	public void onInventoryClick(InventoryClickEvent event) {
		// The page is found by its inventory, so another menu with the same titles never handles
		// this click, and views of other inventories are ignored.
		int page = Arrays.asList(inventories).indexOf(event.getView().getTopInventory());
		
		if (page < 0 || page >= inventories.length) {
			return; 
		}

		// The view's title must also match the stored title of the page found.
		if (event.getView().getTitle().equals(titles[page])) {
			event.setCancelled(true);
			int slot = event.getRawSlot();
			
				// Navigation items are recognised with isSimilar, which compares type and meta but
				// not stack size.
				if (event.getCurrentItem() != null && event.getCurrentItem().isSimilar(next)) {
					page++;
					if (page < inventories.length && !isInventoryEmpty(inventories[page])) {
						event.getWhoClicked().openInventory(inventories[page]);
					} else {
						event.getWhoClicked().sendMessage(ChatColor.RED + "There are no more pages!");
					}
					return;
				} else if(event.getCurrentItem() != null &&  event.getCurrentItem().isSimilar(back)) {
					page --;
					if(page < 0) {
						event.getWhoClicked().sendMessage(ChatColor.RED + "There are no more pages!");
					}else {
						event.getWhoClicked().openInventory(inventories[page]);
					}
					return;
				} else {
					// Raw slots below size belong to the menu; clicks in the player's own
					// inventory are cancelled but go no further.
					if(slot >= 0 && slot < size) {
						if(optionNames[page][slot] == null) { return; }
						openHandler(event, page, slot);
					}
				
				}
			}
		}	
	
	/**
	 * Both flags start as true in OptionClickEvent, so unless the handler changes them the view
	 * closes and the menu is destroyed after any option click.
	 */
	private void openHandler(InventoryClickEvent event, int page, int slot) {
		// Kept locally because the handler may destroy this menu and clear the field
		MoreItems plugin = this.plugin;
		OptionClickEvent e = new OptionClickEvent((Player) event.getWhoClicked(), slot, optionNames[page][slot], event.getCurrentItem());
		handler.onOptionClick(e);
		if (e.willClose()) {
			final Player p = (Player) event.getWhoClicked();
			// The close runs one tick later, after this click event has finished.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				public void run() {
					p.closeInventory();
				}
			}, 1);
		}
		if (e.willDestroy()) {
			destroy();
		}
	}

	/**
	 * Carries one option click to the handler, which may change whether the view closes and
	 * whether the menu is destroyed afterwards.
	 */
	public class OptionClickEvent {
		private Player player;
		private int position;
		private String name;
		private boolean close;
		private boolean destroy;
		private ItemStack itemStack;

		public OptionClickEvent(Player player, int position, String name, ItemStack itemStack) {
			this.player = player;
			this.position = position;
			this.name = name;
			close = true;
			destroy = true;
			this.itemStack = itemStack;
		}

		public ItemStack getItemStack() {
			return itemStack;
		}
		
		public Player getPlayer() {
			return player;
		}

		public int getPosition() {
			return position;
		}

		public String getName() {
			return name;
		}

		public boolean willClose() {
			return close;
		}

		public boolean willDestroy() {
			return destroy;
		}

		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}

		public void setWillClose(boolean close) {
			this.close = close;
		}
	}

	public interface OptionClickEventHandler {
		public void onOptionClick(OptionClickEvent event);
	}
	
	/**
	 * Changes the meta of the given stack in place and returns that same stack, so the caller's
	 * item is altered too.
	 */
	static ItemStack setItemNameAndLore(ItemStack item, String name, String[] lore) {
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(name);
		im.setLore(Arrays.asList(lore));
		item.setItemMeta(im);
		return item;
	}
}

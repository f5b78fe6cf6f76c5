/*
 * Maps Bukkit item stacks to the plugin's custom items and holds two shared drop lists.
 * getFromItem drops stacks without lore, then getIdentifier checks each key of the "MoreItems"
 * config section against the stack. getItem turns the chosen key into a MoreItemsItem by a
 * case-insensitive scan of the plugin's items list.
 */
package me.zallaria.moreitems.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.inventory.ItemStack;

public class ItemManager {
	
	private MoreItems moreItems;
	private List<MoreItemsItem> dropList = new ArrayList<MoreItemsItem>();
	private List<MoreItemsItem> blockDropsList = new ArrayList<MoreItemsItem>();
	
	public ItemManager ( final MoreItems moreItems ) {
		
		this.moreItems = moreItems;
		
	}
	
	public MoreItemsItem getFromItem(final ItemStack item) {
		
		// Only stacks that carry lore go on to matching, even though getIdentifier could match
		// some by similarity alone.
		if (item == null || item.getItemMeta() == null || !item.getItemMeta().hasLore()) {
			return null;
		}
		
		final String identifier = getIdentifier( item );
		
		// When no key matched, getIdentifier returns "NOT FOUND", and this gives null unless an
		// item has that name.
		return getItem( identifier );
			
	}
	
	/**
	 * Returns the first key under "MoreItems" whose item is similar to the stack, or whose
	 * identifier the stack's last lore line holds, so worn or outdated copies are still known. The
	 * key set's order decides between equal matches.
	 */
	public String getIdentifier( final ItemStack item ) {
		
		final Set<String> identifiers = MoreItems.getMoreItems().getFileManager().getConfig().getConfigurationSection("MoreItems").getKeys(false);
		final List<String> lore = item.hasItemMeta() ? item.getItemMeta().getLore() : null;
		
		for (final String identifier : identifiers) {
			
			final MoreItemsItem moreItemsItem = getItem( identifier );
			final ItemStack loopItem = moreItemsItem.getItem();
			
			if (loopItem.isSimilar(item) || (lore != null && !lore.isEmpty() && Utils.translate(lore.get(lore.size() - 1)).equalsIgnoreCase(identifier))) {
				return identifier;
			}
				
		}
			
		// Returns a sentinel string rather than null, so callers can compare without a null check.
		return "NOT FOUND";
		
	}
	
	public MoreItemsItem getItem ( final String name ) {
		
		// A linear scan that returns the first match, ignoring case, so "Sword" and "sword"
		// resolve to the same item.
		for (final MoreItemsItem item : moreItems.items) {
			
			if (item.getName().equalsIgnoreCase(name)) {
				return item;
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Uses the same test as getItem, so it is true exactly when getItem(name) is non-null.
	 */
	public boolean itemExists ( final String name ) {
		
		for ( final MoreItemsItem item : moreItems.items ) {
			
			if ( item.getName().equalsIgnoreCase( name ) ) {
				return true;
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * Returns the live list, so a change a caller makes is seen by every other user of this
	 * manager.
	 */
	public List<MoreItemsItem> getDropList() {
		return dropList;
	}
	
	public List<MoreItemsItem> getBlockDropsList() {
		return blockDropsList;
	}

}

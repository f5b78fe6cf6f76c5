/*
 * Keeps a map from player name to the item that player last used. The map is static, so every
 * instance shares the same entries.
 */
package me.zallaria.moreitems.Commands;

import java.util.HashMap;

import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.entity.Player;

public class MoreItemsData {
	private static HashMap<String, MoreItemsItem> lastUsedMoreItemsItem = new HashMap<String, MoreItemsItem>();
	
	/**
	 * Returns the shared map itself, so changes made by callers show up for all instances.
	 */
	public HashMap<String, MoreItemsItem> getLastUsedMoreItemsItemData() {
		return lastUsedMoreItemsItem;
	}
	
	public void registerPlayerUse(Player player, MoreItemsItem item) {
		// Keyed by player name, so a later use by the same player replaces the earlier entry.
		lastUsedMoreItemsItem.put(player.getName(), item);
	}
	
}

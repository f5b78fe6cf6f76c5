/*
 * Stores one value per player, item and path in a static map shared by every instance, keyed by
 * the player name, item name and path joined with dots.
 */
package me.zallaria.moreitems.Managers;

import java.util.HashMap;

import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.entity.Player;

public class MoreItemsValue {
	
	Object value;
	static HashMap<String, MoreItemsValue> valueHashMap = new HashMap<String, MoreItemsValue>();
	
	/**
	 * The constructor registers itself, so a new value for the same key replaces the earlier
	 * entry.
	 */
	public MoreItemsValue(Player player, MoreItemsItem moreItemsItem, String path, Object value) {
		this.value = value;
		valueHashMap.put(player.getName() + "." + moreItemsItem.getName() + "." + path, this);
	}
		
	/**
	 * Returns null when nothing was stored under that key.
	 */
	public static MoreItemsValue get(Player player, MoreItemsItem moreItemsItem, String path) {
		return valueHashMap.get(player.getName() + "." + moreItemsItem.getName() + "." + path);
	}
	
	public Object getValue() {
		return value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
}

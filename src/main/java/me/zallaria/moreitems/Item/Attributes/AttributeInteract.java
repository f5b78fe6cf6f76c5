/*
 * The manager's interact dispatch calls this with a player's interact event and the item's parsed
 * attribute arguments.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;

public interface AttributeInteract {
	public void attributeInteract(Player player, MoreItemsItem item, PlayerInteractEvent event, AttributeArray attribute);
}

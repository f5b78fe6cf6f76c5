/*
 * The manager's damaged dispatch calls this when a player takes a hit from a living entity, with
 * the event and the parsed arguments.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public interface AttributeDamaged {
	public void attributeDamaged(Player damaged, LivingEntity damager, MoreItemsItem item, EntityDamageByEntityEvent event, AttributeArray attribute);
}

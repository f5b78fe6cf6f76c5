/*
 * The manager's damage dispatch calls this on attributes that implement it, passing the hit event
 * and the item's parsed arguments.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public interface AttributeDamage {
	public void attributeDamage(Player damager, LivingEntity damaged, MoreItemsItem item, EntityDamageByEntityEvent event, AttributeArray attribute);
}

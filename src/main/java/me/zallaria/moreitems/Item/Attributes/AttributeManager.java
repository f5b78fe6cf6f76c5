/*
 * Keeps the registered attribute instances and routes item events to them. Registration files each
 * instance under every event interface it implements, and hooks Listener instances into Bukkit.
 * Each dispatch method walks the item's attribute strings and splits each one on underscores. It
 * resolves the first part by name and calls the matching handlers with an AttributeArray of the
 * remaining parts. Only one instance per attribute type is created, so any state an attribute
 * keeps is shared by all items that carry it.
 */
package me.zallaria.moreitems.Item.Attributes;

import java.util.ArrayList;
import java.util.List;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class AttributeManager {
	/**
	 * Every registered attribute, searched in registration order by getAttribute; the three lists
	 * below hold the same instances, filtered by event interface.
	 */
	private List<Attribute> attributes = new ArrayList<Attribute>();
	private List<AttributeDamage> attributeDamages = new ArrayList<AttributeDamage>();
	private List<AttributeDamaged> attributeDamageds = new ArrayList<AttributeDamaged>();
	private List<AttributeInteract> attributeInteracts = new ArrayList<AttributeInteract>();
	
	private MoreItems moreItems;
	
	public AttributeManager(MoreItems moreItems) {
		this.moreItems = moreItems;
		
		// Registration order only matters for getAttribute, which returns the first match.
		registerAttribute(new Backstab());
		registerAttribute(new Range());
		registerAttribute(new Speed());
		registerAttribute(new Dodge());
		registerAttribute(new Immune());
		registerAttribute(new BreakSpeed());
		registerAttribute(new Soulbound(moreItems));
	}
	
	public void damaged(Player damaged, LivingEntity damager, MoreItemsItem item, EntityDamageByEntityEvent event) {
		for(String att : item.getAttributes()) {
			String[] ats = att.split("_");
			Attribute attribute = getAttribute(ats[0]);
			AttributeArray array = new AttributeArray(attribute, ats);
			for(AttributeDamaged attr : attributeDamageds) {
				// Handlers match by simple class name, ignoring case, so an entry like "dodge_25"
				// reaches the Dodge instance with arguments {"25"}.
				if(array.getAttribute().getClass().getSimpleName().equalsIgnoreCase(attr.getClass().getSimpleName())) {
					attr.attributeDamaged(damaged, damager, item, event, array);
				}
			}
		}
	}
	
	public void damage(Player damager, LivingEntity damaged, MoreItemsItem item, EntityDamageByEntityEvent event) {
		for(String att : item.getAttributes()) {
			String[] ats = att.split("_");
			Attribute attribute = getAttribute(ats[0]);
			AttributeArray array = new AttributeArray(attribute, ats);
			for(AttributeDamage attr : attributeDamages) {
				if(array.getAttribute().getClass().getSimpleName().equalsIgnoreCase(attr.getClass().getSimpleName())) {
					attr.attributeDamage(damager, damaged, item, event, array);
				}
			}
		}
	}
	
	public void interact(Player player, MoreItemsItem item, PlayerInteractEvent event) {
		for(String att : item.getAttributes()) {
			String[] ats = att.split("_");
			Attribute attribute = getAttribute(ats[0]);
			AttributeArray array = new AttributeArray(attribute, ats);
			for(AttributeInteract attr : attributeInteracts) {
				if(array.getAttribute().getClass().getSimpleName().equalsIgnoreCase(attr.getClass().getSimpleName())) {
					attr.attributeInteract(player, item, event, array);
				}
			}
		}
	}
	
	public List<Attribute> getAttributes() {
		return attributes;
	}
	
	/**
	 * Case-insensitive lookup by simple class name; returns null when no registered attribute
	 * matches.
	 */
	public Attribute getAttribute(String name) {
		for(Attribute att : getAttributes()) {
			if(att.getClass().getSimpleName().equalsIgnoreCase(name)) {
				return att;
			}
		}
		return null;
	}
	
	public void registerAttribute(Attribute attribute) {
		if(attribute instanceof AttributeDamage) {
			attributeDamages.add((AttributeDamage) attribute);
		}
		if(attribute instanceof AttributeInteract) {
			attributeInteracts.add((AttributeInteract) attribute);
		}
		if(attribute instanceof AttributeDamaged) {
			attributeDamageds.add((AttributeDamaged)attribute);
		}
		this.attributes.add(attribute);
		// Listener attributes also get their Bukkit events registered, using the plugin instance
		// from MoreItems.getMoreItems().
		if(attribute instanceof Listener) {
			Bukkit.getServer().getPluginManager().registerEvents((Listener) attribute, MoreItems.getMoreItems());
		}
	}
}

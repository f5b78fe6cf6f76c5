/*
 * Removes one enchantment from a registered item. getEnchant maps the second argument to a Bukkit
 * Enchantment; it accepts in-game style names such as "sharpness" or "fire_aspect" and falls back
 * to Enchantment.getByName. The command then checks the item's meta for that enchantment before
 * calling removeEnchantment and update().
 */
package me.zallaria.moreitems.Commands;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;

public class RemoveEnchant extends MoreItemsCommand{
	
	@Override
	public void onCommand(CommandSender sender, String[] args){
		
		if(args.length == 0){
			sender.sendMessage(ChatColor.DARK_RED+"Wrong syntax. Correct syntax: /mi removeenchant <Name Identifier of Item> <Enchantment>");
			return;
		}
		
		MoreItemsItem moreItemsItem = MoreItems.getMoreItems().getItemManager().getItem(args[0]);
		
		if(moreItemsItem == null){
			sender.sendMessage(ChatColor.RED+"Such an item does not exist!");
			return;
		}
		
		if(args.length == 1){
			sender.sendMessage(ChatColor.RED+"Please specify the enchantment!");
			return;
		}
		
		Enchantment enchantment = getEnchant(args[1]);
		
		// Reads the enchantments from the item's current ItemStack meta, so only an enchantment
		// already on the item gets past this point.
		if(!moreItemsItem.getItem().getItemMeta().hasEnchant(enchantment)){
			sender.sendMessage(ChatColor.RED+"The item does not contain that enchantment!");
			return;
		}
		
		moreItemsItem.removeEnchantment(enchantment);
		moreItemsItem.update();
		// The message prints the Enchantment object's own string form, not the argument the player
		// typed.
		sender.sendMessage(ChatColor.GREEN+"Removed the enchantment "+enchantment+" from the item");
	}
	
	/**
	 * Translates a player-typed name to the Bukkit constant, whose names differ from the in-game
	 * ones: sharpness is DAMAGE_ALL and efficiency is DIG_SPEED. Branches are tried top to bottom
	 * and the first match wins. Full names are compared with equalsIgnoreCase, while several
	 * branches use startsWith on the raw string. For example, "feather_falling" and "feather" both
	 * give PROTECTION_FALL, and prefix checks compare case-sensitively.
	 */
	private Enchantment getEnchant(String ench){
		Enchantment enchantment;
		
		if(ench.equalsIgnoreCase("protection")){
			enchantment = Enchantment.PROTECTION_ENVIRONMENTAL;		
		}else if(ench.equalsIgnoreCase("fire_protection")){
			enchantment = Enchantment.PROTECTION_FIRE;
		}else if(ench.startsWith("feather")){
			enchantment = Enchantment.PROTECTION_FALL;
		}else if(ench.startsWith("blast")){
			enchantment = Enchantment.PROTECTION_EXPLOSIONS;
		}else if(ench.startsWith("projectile")){
			enchantment = Enchantment.PROTECTION_PROJECTILE;
		}else if(ench.equalsIgnoreCase("respiration")){
			enchantment = Enchantment.OXYGEN;
		}else if(ench.equalsIgnoreCase("thorns")){
			enchantment = Enchantment.THORNS;
		}else if(ench.equalsIgnoreCase("sharpness")){
			enchantment = Enchantment.DAMAGE_ALL;
		}else if(ench.equalsIgnoreCase("smite")){
			enchantment = Enchantment.DAMAGE_UNDEAD;
		}else if(ench.startsWith("bane")){
			enchantment = Enchantment.DAMAGE_ARTHROPODS;
		}else if(ench.equalsIgnoreCase("knockback")){
			enchantment = Enchantment.KNOCKBACK;
		}else if(ench.equalsIgnoreCase("fire_aspect")){
			enchantment = Enchantment.FIRE_ASPECT;
		}else if(ench.equalsIgnoreCase("looting")){
			enchantment = Enchantment.LOOT_BONUS_MOBS;
		}else if(ench.equalsIgnoreCase("efficiency")){
			enchantment = Enchantment.DIG_SPEED;
		}else if(ench.startsWith("silk")){
			enchantment = Enchantment.SILK_TOUCH;
		}else if(ench.startsWith("unbreak")){
			enchantment = Enchantment.DURABILITY;
		}else if(ench.equalsIgnoreCase("fortune")){
			enchantment = Enchantment.LOOT_BONUS_BLOCKS;
		}else if(ench.equalsIgnoreCase("power")){
			enchantment = Enchantment.ARROW_DAMAGE;
		}else if(ench.equalsIgnoreCase("punch")){
			enchantment = Enchantment.ARROW_KNOCKBACK;
		}else if(ench.equalsIgnoreCase("flame")){
			enchantment = Enchantment.ARROW_FIRE;
		}else if(ench.equalsIgnoreCase("infinity")){
			enchantment = Enchantment.ARROW_INFINITE;
		}else if(ench.startsWith("luck")){
			enchantment = Enchantment.LUCK;
		}else if(ench.equalsIgnoreCase("lure")){
			enchantment = Enchantment.LURE;
		}else if(ench.startsWith("aqua")){
			enchantment = Enchantment.WATER_WORKER;
		}else if(ench.startsWith("depth")){
			enchantment = Enchantment.DEPTH_STRIDER;
		}else{
			// Any name not listed above is upper-cased and looked up by its Bukkit constant name,
			// so "arrow_damage" gives ARROW_DAMAGE.
			enchantment = Enchantment.getByName(ench.toUpperCase());
		}
		
		return enchantment;		
	}
	
	
	public RemoveEnchant(){
		super("Remove an Enchantment!", "<Name Identifier of Item> <Enchantment>", "removeenchant", "removeenchantment");
	}
}

/*
 * Plays a chosen Bukkit sound to the player on any event except hold. onCommand checks and stores
 * the sound's constant name, and playSound turns the split argument tokens back into that
 * constant. The sound is played only for the player, at the player's location.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Sound extends Power {

	public Sound() {
		super("Sound");
	}

	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, EventType type,
			String[] array) {
		// The sound name is the only argument. No cooldown is read or stored.
		if(array.length == 0){
			displayUsage(sender);
			return;
		}
		
		org.bukkit.Sound sound = null;
		try {
			// Upper-casing lets "entity_enderman_teleport" match ENTITY_ENDERMAN_TELEPORT.
			sound = org.bukkit.Sound.valueOf(array[0].toUpperCase());
		} catch(IllegalArgumentException e){
			// unknown sound name, reported below
		}
		
		if(sound == null){
			sender.sendMessage(ChatColor.RED+"Such a sound does not exist!");
			return;
		}
		
		// The stored name is the constant's upper-case form, which playSound parses without
		// changing case.
		item.addPower(this, type, sound.toString().toUpperCase());
		item.update();
		
		sender.sendMessage(ChatColor.GREEN+"Added sound "+sound.toString()+" to "+item.getName());
		
	}
	
	@Override
	public void powerEffectDamage(Player p, LivingEntity damaged, MoreItemsItem item,
			PowerArray array) {
		playSound(p,array);
	}
	
	@Override
	public void powerEffectClick(Player p, MoreItemsItem item, PowerArray array){
		playSound(p,array);
	}
	
	@Override
	public void powerEffectDamaged(Player p, LivingEntity attacker, MoreItemsItem item,
			PowerArray array) {
		playSound(p,array);
	}
	
	@Override
	public void powerEffectSneak(Player p, MoreItemsItem item, PowerArray array){
		playSound(p,array);
	}
	
	@Override
	public void powerEffectKilled(Player p, MoreItemsItem item, PowerArray array){
		playSound(p,array);
	}
	
	@Override
	public void powerEffectBlockBreak(Player p, MoreItemsItem item, Block b, PowerArray array){
		playSound(p,array);
	}
	
	@Override
	public void powerEffectArrowLand(Player p, MoreItemsItem item, Location targetLoc, PowerArray array){
		playSound(p,array);
	}
	
	@Override
	public void powerEffectConsume(Player p, MoreItemsItem item, PowerArray array){
		playSound(p,array);
	}
	
	/**
	 * Parses without upper-casing, so it relies on the form that onCommand stored. The stored
	 * string is split on '_', so the name's parts are joined again. A name that matches no
	 * constant shows the player an error instead of throwing.
	 */
	public void playSound(Player p, PowerArray array){
		org.bukkit.Sound sound = null;
		try {
			// For example, "sound_left_ENTITY_ENDERMAN_TELEPORT" arrives as
			// ["ENTITY","ENDERMAN","TELEPORT"] and is joined back into ENTITY_ENDERMAN_TELEPORT.
			sound = org.bukkit.Sound.valueOf(String.join("_", array.getArray()));
		} catch(IllegalArgumentException e){
			// unknown sound name, reported below
		}
		
		if(sound == null){
			p.sendMessage(ChatColor.RED+"Such a sound does not exist!");
			return;
		}
		
		// Volume and pitch are both 1.
		p.playSound(p.getLocation(), sound, 1, 1);
	}

	@Override
	public String getDescription(PowerArray array) {
		return "";
	}

	@Override
	public String getName(){
		return "sound";
	}
}

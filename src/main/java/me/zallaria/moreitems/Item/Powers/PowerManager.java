/*
 * Routes an item's stored power strings to the matching Power handler when a game event happens.
 * The constructor fills a set with the built-in powers, and registerPower adds more at runtime.
 * Each dispatch method walks the item's strings, parses each as name_event_args, looks the name
 * up, parses the event, and calls the handler only when the event matches the caller. Name lookup
 * goes through the plugin's registered manager, so this object must be installed on the plugin
 * before any dispatch runs.
 */
package me.zallaria.moreitems.Item.Powers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PowerManager {
	
	/**
	 * Shared by the constructor, registerPower and getPower, and returned as is. Whether a second
	 * Power of the same class is kept depends on Power's equals and hashCode.
	 */
	private HashSet<Power> powers = new HashSet<Power>();
	private MoreItems moreItems;
	
	public PowerManager(MoreItems moreItems){
		this.moreItems = moreItems;
		
		// Only Arrow is given the plugin object. The others are built with no arguments.
		powers.add(new Arrow(moreItems));
		powers.add(new Command());
		powers.add(new Consume());
		powers.add(new Fire());
		powers.add(new Fireball());
		powers.add(new Heal());
		powers.add(new Lightning());
		powers.add(new Message());
		powers.add(new PotionEffectSelf());
		powers.add(new PotionEffectTarget());
		powers.add(new Snowball());
		powers.add(new Sound());
		powers.add(new Teleport());
		powers.add(new Throw());
		powers.add(new TnTPower());
		powers.add(new WitherSkull());
		powers.add(new DurabilityCost());
	}
	
	/**
	 * Has no check for a name already in use. If two powers share a name, getPower's pick between
	 * them follows HashSet order, which is unspecified.
	 */
	public void registerPower(Power power){
		powers.add(power);
		Utils.logMessage("Registered custom power called: "+power.getClass().getSimpleName());
	}
	
	public HashSet<Power> getPowers(){
		return powers;
	}
	
	/**
	 * Runs every CONSUME power on the item, in the order item.getPowers() gives them. A string
	 * whose name or event can't be resolved is skipped without any message.
	 */
	public void powerConsume(Player p, MoreItemsItem item){
		for(String power : item.getPowers()){
			
			// Assumes at least a name token and an event token. For example,
			// "snowball_consume_3_5" becomes ["snowball","consume","3","5"].
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				// Upper-casing makes the event token case-insensitive, so "consume" maps to
				// CONSUME. Any token that is not an enum constant is skipped.
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			// The first remove shifts the list left, so the second call removes what was the event
			// token. In the example, only ["3","5"] is left for the handler.
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			// The PowerArray is built before this check, so strings for other events are parsed
			// and then dropped.
			if(type != EventType.CONSUME) continue;
			realPower.powerEffectConsume(p, item, pa);
		}
	}
	
	/**
	 * Same parsing as powerConsume. The arrow's landing location is handed on unchanged to each
	 * ARROWLAND handler.
	 */
	public void powerArrowLand(Player p, MoreItemsItem item, Location loc){
		for(String power : item.getPowers()){
		
		String[] powerArray = power.split("_");
		
		Power realPower = getPower(powerArray[0]);
		if(realPower == null) continue;
		
		EventType type = null;
		
		try {
			type = EventType.valueOf(powerArray[1].toUpperCase());
		} catch(IllegalArgumentException e){
			continue;
		}
		
		Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
		
		array.remove(0);
		array.remove(0);
		
		powerArray = array.toArray(new String[array.size()]);
		PowerArray pa = new PowerArray(realPower,type,powerArray);
		if(type != EventType.ARROWLAND) continue;
		realPower.powerEffectArrowLand(p, item, loc, pa);
		}
	}
	
	public void powerKilled(Player p, MoreItemsItem item){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			if(type != EventType.KILLED) continue;
			realPower.powerEffectKilled(p, item, pa);
		}
	}
	
	/**
	 * Runs only for the HOLD event. Its caller decides how often holding triggers it.
	 */
	public void powerHold(Player p, MoreItemsItem item){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			if(type != EventType.HOLD) continue;
			realPower.powerEffectHold(p, item, pa);
		}
	}
	
	public void powerSneak(Player p, MoreItemsItem item){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			if(type != EventType.SNEAK) continue;
			realPower.powerEffectSneak(p, item, pa);
		}
	}
	
	/**
	 * The broken block is passed through so handlers can act on it.
	 */
	public void powerBlockBreak(Player p, MoreItemsItem item, Block b){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			if(type != EventType.BLOCKBREAK) continue;
			realPower.powerEffectBlockBreak(p, item, b, pa);
		}
	}
	
	/**
	 * The second argument is the entity that hurt the player. In powerDamage below, it is the
	 * entity the player hurt.
	 */
	public void powerDamaged(Player p, LivingEntity damager, MoreItemsItem item){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			if(type != EventType.DAMAGED) continue;
			realPower.powerEffectDamaged(p, damager, item, pa);
		}
	}
	
	public void powerDamage(Player p, LivingEntity damaged, MoreItemsItem item){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException e){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			if(type != EventType.DAMAGE) continue;
			realPower.powerEffectDamage(p, damaged, item, pa);
		}
	}
	
	/**
	 * LEFT and RIGHT both reach powerEffectClick. Which one runs is decided by the event's action,
	 * not by the handler.
	 */
	public void powerClick(Player p, MoreItemsItem item, PlayerInteractEvent e){
		for(String power : item.getPowers()){
			
			String[] powerArray = power.split("_");
			
			Power realPower = getPower(powerArray[0]);
			if(realPower == null) continue;
			
			EventType type = null;
			
			try {
				type = EventType.valueOf(powerArray[1].toUpperCase());
			} catch(IllegalArgumentException t){
				continue;
			}
			
			Vector<String> array = new Vector<String>(Arrays.asList(powerArray));
			
			array.remove(0);
			array.remove(0);
			
			powerArray = array.toArray(new String[array.size()]);
			PowerArray pa = new PowerArray(realPower,type,powerArray);
			// Only LEFT and RIGHT strings go on. A LEFT power then needs a left-click on air or a
			// block, and a RIGHT power a right-click on either. For example, "teleport_right_10"
			// fires on RIGHT_CLICK_AIR but not on LEFT_CLICK_AIR, and physical actions never
			// match.
			if(type != EventType.LEFT && type != EventType.RIGHT) continue;
			if(type == EventType.LEFT && e.getAction() != Action.LEFT_CLICK_AIR && e.getAction() != Action.LEFT_CLICK_BLOCK) continue;
			else if(type == EventType.RIGHT && e.getAction() != Action.RIGHT_CLICK_BLOCK && e.getAction() != Action.RIGHT_CLICK_AIR) continue;
			realPower.powerEffectClick(p, item, pa);
			
		}
	}

	/**
	 * Compares names case-insensitively and returns the first match, or null when no registered
	 * power has that name.
	 */
	public Power getPower(String powerString) {
		
		// Reads the set of whichever manager the plugin returns, not this object's field directly.
		for(Power p : moreItems.getPowerManager().getPowers()){
			if(p.getName().equalsIgnoreCase(powerString)) return p;
		}
		return null;
	}

}

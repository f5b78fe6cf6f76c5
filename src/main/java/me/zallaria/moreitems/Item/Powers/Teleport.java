/*
 * Moves the player on click, sneak or consume to the block they look at, and on arrow landing to
 * where the arrow hit. Both moves are limited by the stored range. When the player is damaged, it
 * calls Utils.shadowstep with the attacker instead. onCommand stores the range and an optional
 * cooldown. Each effect first checks the cooldown at argument index 1.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Teleport extends Power {

	public Teleport() {
		super("Range","Cooldown");
	}

	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, EventType type,
			String[] array) {
		if(array.length == 0){
			displayUsage(sender);
			return;
		}
		
		int range = 0;
		
		try {
			range = Integer.parseInt(array[0]);
		} catch(NumberFormatException e){
			sender.sendMessage(ChatColor.RED+"That is not a number!");
			return;
		}
		
		// With only a range, the power is stored without a cooldown. Arguments after the second
		// are ignored.
		if(array.length == 1){
			item.addPower(this, type, range+"");
			sender.sendMessage(ChatColor.GREEN+"Added teleport power with "+range+" range to item!");
			item.update();
			return;
		}
		
		int cooldown = 0;
		
		try {
			cooldown = Integer.parseInt(array[1]);
		} catch(NumberFormatException e){
			sender.sendMessage(ChatColor.RED+"That is not a number!");
			return;
		}
		
		item.addPower(this, type, cooldown, range+"");
		sender.sendMessage(ChatColor.GREEN+"Added arrow power with "+range+" range and "+cooldown+" cooldown to item!");
		item.update();
	}
	
	@Override
	public void powerEffectClick(Player p, MoreItemsItem item, PowerArray array){
		teleport(p, item, array);
	}
	
	@Override
	public void powerEffectDamaged(Player p, LivingEntity attacker, MoreItemsItem item,
			PowerArray array) {
		// The range is not read here. Only the cooldown gates the call.
		if(hasCooldown(p, item, this, array.getArray(), 1)) return;
		Utils.shadowstep(p, attacker);
	}
	
	@Override
	public void powerEffectSneak(Player p, MoreItemsItem item, PowerArray array){
		teleport(p, item, array);
	}
	
	@Override
	public void powerEffectArrowLand(Player p, MoreItemsItem item, Location targetLoc, PowerArray array){
		if(hasCooldown(p, item, this, array.getArray(), 1)) return;
		// Bukkit's Location.add changes the location it is called on, so the caller's landing
		// location is also raised by one block. Copying the player's pitch and yaw keeps their
		// view unchanged after the teleport.
		targetLoc = targetLoc.add(0,1,0);
		targetLoc.setPitch(p.getLocation().getPitch());
		targetLoc.setYaw(p.getLocation().getYaw());
		int range = Utils.getInt(array.getArray()[0]);
		// Comparing squared distances avoids a square root. With a range of 10 the limit is 100,
		// so a landing point 12 blocks away (144) is refused.
		if(targetLoc.distanceSquared(p.getLocation()) > range * range){
			p.sendMessage(ChatColor.RED+"You cannot teleport that far!");
			return;
		}
		p.teleport(targetLoc);
		p.playSound(p.getLocation(), org.bukkit.Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
	}
	
	@Override
	public void powerEffectConsume(Player p, MoreItemsItem item, PowerArray array){
		teleport(p, item, array);
	}
	
	public void teleport(Player player, MoreItemsItem item, PowerArray array){
		if(hasCooldown(player, item, this, array.getArray(), 1)) return;
		int distance = Utils.getInt(array.getArray()[0]);
		Block b = null;
		
		if(MoreItems.getMoreItems().isVersion17())
			b = player.getTargetBlock(null, distance);
		else
			b = player.getTargetBlock(null, distance);

		// With null, getTargetBlock treats only air as transparent, so b is the first solid block
		// in view, or the last air block at the range limit. The target is the space above it.
		// That extra block of height counts toward the range check below.
		Location loc = b.getLocation().add(0,1,0);
		loc.setPitch(player.getLocation().getPitch());
		loc.setYaw(player.getLocation().getYaw());
		if(loc.distanceSquared(player.getLocation()) > distance * distance){
			player.sendMessage(ChatColor.RED+"You cannot teleport that far!");
			return;
		}
		player.teleport(loc);
		player.playSound(player.getLocation(), org.bukkit.Sound.ENTITY_ENDERMAN_TELEPORT, 1, 1);
	}

	@Override
	public String getDescription(PowerArray array) {
		// Fills %distance% with the first argument, the range as stored by onCommand.
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("teleport").replaceAll("%distance%", array.getArray()[0]);
	}

	@Override
	public String getName(){
		return "teleport";
	}
}

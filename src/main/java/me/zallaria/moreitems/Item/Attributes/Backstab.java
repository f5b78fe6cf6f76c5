/*
 * Adds a percentage of extra damage when a player hits a target from behind. The percent is parsed
 * from the command and stored as the attribute's single argument, then read back on each hit. The
 * description comes unchanged from the language manager.
 */
package me.zallaria.moreitems.Item.Attributes;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

public class Backstab extends Attribute implements AttributeDamage {
	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
		if(args.length == 0) {
			sender.sendMessage("Please specify the extra damage percent!");
			return;
		}
		
		int extraDamagePercent = 0;
		try{ extraDamagePercent = Integer.parseInt(args[0]);
		}
		catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.RED + "That is not a number!");
			return;
		}
		
		// Stores the parsed value rather than the raw text, so input like "050" is saved as "50".
		item.addAttribute(this, String.valueOf(extraDamagePercent));
		item.update();
		sender.sendMessage(ChatColor.GREEN + "Successfully added backstab to " +item.getName() + ChatColor.GREEN + " with a percent extra damage of " + extraDamagePercent);
	}
	
	@Override
	public String getDescription(AttributeArray array) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("backstab");
	}

	@Override
	public void attributeDamage(Player damager, LivingEntity damaged, MoreItemsItem item, EntityDamageByEntityEvent event,
			AttributeArray array) {
		if (event.isCancelled()) return;
		// Only look directions are compared, not positions: a positive dot product means the two
		// face within 90 degrees of each other.
		Vector victim = damaged.getLocation().getDirection();
	    Vector attacker = damager.getLocation().getDirection();
		if(attacker.dot(victim) > 0.0) { //Both face the same way: the hit comes from behind
			// The float division avoids integer truncation: 8 damage with a stored 50 gives 8 + 8
			// * 0.5 = 12.
			double damage = event.getDamage() + (event.getDamage() * (Utils.getInt(array.getArray()[0]) / 100.0f));
			event.setDamage(damage);
			damager.sendMessage(ChatColor.GOLD + "Backstab!");
	    }
	}
}

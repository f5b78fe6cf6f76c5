/*
 * Gives a player a percent chance to avoid an incoming hit entirely. The chance is stored as the
 * single argument from the command and substituted for "%chance%" in the description. It is rolled
 * on each hit the holder takes.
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

public class Dodge extends Attribute implements AttributeDamaged {	
	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
		if(args.length == 0) {
			sender.sendMessage("Please specify the chance!");
			return;
		}
		
		int chance = 0;
		try{ chance = Integer.parseInt(args[0]);
		}
		catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.RED + "That is not a number!");
			return;
		}
		
		item.addAttribute(this, chance + "");
		item.update();
		sender.sendMessage(ChatColor.GREEN + "Successfully added dodge to " +item.getName() + ChatColor.GREEN + " with a chance of " + chance);
	}

	@Override
	public String getDescription(AttributeArray array) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("dodge").replaceAll("%chance%", array.getArray()[0]);
	}

	@Override
	public void attributeDamaged(Player damaged, LivingEntity damager, MoreItemsItem item, EntityDamageByEntityEvent event,
			AttributeArray array) {
		int randomNum = Utils.randInt(0, 100);
		// The hit is dodged when the roll reaches 100 minus the chance; with a chance of 25, rolls
		// of 75 and up dodge.
		if(randomNum >= 100-Utils.getInt(array.getArray()[0])) {
			damaged.sendMessage(ChatColor.GOLD + "Dodged!");
			if(damager instanceof Player) {
				damager.sendMessage(ChatColor.GOLD + "Target dodged!");
			}
			// Cancelling the event means no damage is applied at all, rather than a reduced
			// amount.
			event.setCancelled(true);
		}
	}
}

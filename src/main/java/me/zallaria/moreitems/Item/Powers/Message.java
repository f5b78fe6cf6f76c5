/*
 * Message power: an admin command joins its words into one text and stores it on an item for one
 * event type. Each supported trigger later sends that text, passed through Utils.colorize, to the
 * player who set it off. No cooldown is checked, and since hold is not overridden, the base
 * class's empty hook applies to it.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class Message extends Power {

	public Message() {
		super("Message");
	}

	public void onCommand(CommandSender sender, MoreItemsItem item,
			EventType eventType, String[] args) {
		if (args.length == 0) {
			this.displayUsage(sender);
		} else {
			// Words are rejoined with single spaces, so args ["&aHi", "there"] become "&aHi
			// there", stored as one string.
			StringBuilder message = new StringBuilder(args[0]);
			
			for (int i = 1; i < args.length; i++) {
				message.append(' ').append(args[i]);
			}

			item.addPower(this, eventType, message.toString());
			item.update();

			sender.sendMessage(ChatColor.GREEN + "Added message: "
					+ message.toString() + " to " + item.getName());
		}
	}

	public void powerEffectDamage(Player attacker, LivingEntity damaged,
			MoreItemsItem item, PowerArray powerArray) {
		displayMessage(attacker, powerArray);
	}
	
	public void powerEffectClick(Player clicker, MoreItemsItem item,
			PowerArray powerArray) {
		displayMessage(clicker, powerArray);
	}
	
	public void powerEffectDamaged(Player player, LivingEntity attacker,
			MoreItemsItem item, PowerArray powerArray) {
		displayMessage(player, powerArray);
	}
	
	public void powerEffectSneak(Player sneaker, MoreItemsItem item, PowerArray powerArray) {
		displayMessage(sneaker, powerArray);
	}
	
	public void powerEffectKilled(Player killer, MoreItemsItem item, PowerArray powerArray) {
		displayMessage(killer, powerArray);
	}
	
	public void powerEffectBlockBreak(Player breaker, MoreItemsItem item, Block block, PowerArray powerArray) {
		displayMessage(breaker, powerArray);
	}
	
	public void powerEffectArrowLand(Player shooter, MoreItemsItem item, Location location, PowerArray powerArray) {
		displayMessage(shooter, powerArray);
	}
	
	public void powerEffectConsume(Player consumer, MoreItemsItem item, PowerArray powerArray) {
		displayMessage(consumer, powerArray);
	}
	
	/**
	 * Reads only index 0, which is the single joined string stored by onCommand.
	 */
	public void displayMessage(Player player, PowerArray powerArray) {
		player.sendMessage(Utils.colorize(powerArray.getArray()[0]));
	}

	@Override
	public String getDescription(PowerArray powerArray) {
		// Returns an empty description instead of filling a language template.
		return "";
	}

	@Override
	public String getName() {
		return "message";
	}
}

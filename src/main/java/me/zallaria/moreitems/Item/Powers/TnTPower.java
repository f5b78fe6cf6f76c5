/*
 * Gives items a power that launches primed TNT. onCommand parses a velocity and an optional
 * cooldown, stores them on the item through addPower and then calls item.update. The click, sneak
 * and consume effects all route to throwTnt, which reads the stored velocity back from index 0 of
 * the power array. The arrow-land effect instead drops TNT where the arrow lands.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;

public class TnTPower extends Power {

	public TnTPower() {
		super("Velocity", "Cooldown");
	}

	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, EventType eventType, String[] args) {
		// With no arguments only the usage is shown, and the item is left unchanged.
		if (args.length == 0) {
			this.displayUsage(sender);
		} else {
			int velocity;
			try {
				velocity = Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				sender.sendMessage(ChatColor.RED + "That is not a number!");
				return;
			}

			// One argument stores only the velocity. With two or more, the second is parsed as the
			// cooldown and passed to the four-argument addPower, and any further arguments are
			// ignored. A bad second number returns before anything is added.
			if (args.length == 1) {
				item.addPower(this, eventType, velocity + "");
				sender.sendMessage(ChatColor.GREEN + "Added TnT power with " + velocity + " velocity to item!");
				item.update();
			} else {
				int cooldown;
				try {
					cooldown = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.RED + "That is not a number!");
					return;
				}
				item.addPower(this, eventType, cooldown, velocity + "");
				sender.sendMessage(
						ChatColor.GREEN + "Added TnT power with " + velocity + " velocity and " + cooldown + " cooldown to item!");
				item.update();
			}
		}
	}

	@Override
	public void powerEffectClick(Player player, MoreItemsItem item, PowerArray powerArray) {
		throwTnt(player, item, powerArray);
	}

	public void powerEffectSneak(Player player, MoreItemsItem item, PowerArray powerArray) {
		throwTnt(player, item, powerArray);
	}

	public void powerEffectArrowLand(Player player, MoreItemsItem item, Location arrowLoc, PowerArray powerArray) {
		if (hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
		// Location.add changes arrowLoc itself, so the TNT appears 1.8 blocks above the landing
		// point and is given no velocity.
		player.getWorld().spawn(arrowLoc.add(0, 1.8, 0), TNTPrimed.class);
		player.playSound(player.getLocation(), Sound.ENTITY_ARROW_SHOOT, 1, 10);
	}

	public void powerEffectConsume(Player player, MoreItemsItem item, PowerArray powerArray) {
		throwTnt(player, item, powerArray);
	}

	@SuppressWarnings("deprecation")
	public void throwTnt(Player player, MoreItemsItem item, PowerArray powerArray) {
		// A true cooldown result ends the call before any TNT is spawned or sound played.
		if (hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
		TNTPrimed tnt = player.getWorld().spawn(player.getLocation().add(0, 1.8, 0), TNTPrimed.class);
		// The stored velocity is divided by 5 before scaling the look direction, so a velocity of
		// 10 gives a multiplier of 2, and 7 gives 1.4.
		tnt.setVelocity(player.getLocation().getDirection().multiply(Utils.getInt(powerArray.getArray()[0]) / 5.0));
		player.playSound(player.getLocation(), Sound.ENTITY_ARROW_SHOOT, 1, 10);
	}

	@Override
	public String getDescription(PowerArray powerArray) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("tnt");
	}

	@Override
	public String getName() {
		return "tnt";
	}

}

/*
 * Base class for item powers: each subclass supplies a command that stores its arguments on an
 * item, and overrides only the trigger hooks it supports, since every hook here is empty. Shared
 * helpers print a usage line built from the constructor's argument names and enforce per-player,
 * per-item cooldowns. Cooldown start times are kept in a map owned by each Power instance.
 */
package me.zallaria.moreitems.Item.Powers;

import java.util.HashMap;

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

public abstract class Power {
	/**
	 * Keys join player name, item name and the power's string form with no separator; each value
	 * is the time in milliseconds when that cooldown last started.
	 */
	private HashMap<String, Long> cooldownMap = new HashMap<String, Long>();
	/**
	 * Argument names shown in the usage line.
	 */
	private String args[];

	public Power(String... args) {
		this.args = args;
	}

	public String[] getArgs() {
		return args;
	}

	public abstract void onCommand(CommandSender sender, MoreItemsItem item,
			EventType eventType, String[] args);

	public void powerEffectDamage(Player attacker, LivingEntity damaged,
			MoreItemsItem item, PowerArray powerArray) {
	}

	public void powerEffectClick(Player clicker, MoreItemsItem item,
			PowerArray powerArray) {
	}

	public void powerEffectDamaged(Player player, LivingEntity attacker,
			MoreItemsItem item, PowerArray powerArray) {
	}

	public void powerEffectHold(Player player, MoreItemsItem item,
			PowerArray powerArray) {
	}

	public void powerEffectSneak(Player player, MoreItemsItem item,
			PowerArray powerArray) {
	}

	public void powerEffectKilled(Player killer, MoreItemsItem item,
			PowerArray powerArray) {
	}

	public void powerEffectBlockBreak(Player breaker, MoreItemsItem item,
			Block block, PowerArray powerArray) {
	}

	/**
	 * Compares only against the array length, so it answers whether position i exists for a
	 * non-negative i.
	 */
	public boolean inBounds(String[] array, int i) {
		if (i < array.length)
			return true;
		else
			return false;
	}

	public void powerEffectArrowLand(Player shooter, MoreItemsItem item,
			Location location, PowerArray powerArray) {
	}

	public void displayUsage(CommandSender sender) {
		// Prints only when this exact instance is registered with the power manager, and it shows
		// the class's simple name, not getName().
		for (Power pow : MoreItems.getMoreItems().getPowerManager()
				.getPowers()) {
			if (pow == this) {
				sender.sendMessage(ChatColor.RED + "Wrong syntax. Use:");
				sender.sendMessage(ChatColor.GOLD
						+ "/mi addpower <ItemIdentifier> " + " <EventType> "
						+ pow.getClass().getSimpleName() + usage(pow));
			}
		}
	}

	public void powerEffectConsume(Player consumer, MoreItemsItem item,
			PowerArray powerArray) {
	}

	/**
	 * Joins the argument names with " | ", for example "PotionEffectType | Amplifier | Duration |
	 * Cooldown". At least one name is needed: with none, lastIndexOf gives -1 and substring
	 * throws.
	 */
	private static String usage(Power power) {
		String result = "";
		for (String arg : power.getArgs()) {
			result += arg + " | ";
		}
		return result.substring(0, result.lastIndexOf(" | "));
	}

	// Uses %variables%
	public abstract String getDescription(PowerArray powerArray);

	public abstract String getName();

	/**
	 * Worked example: a cooldown of "10" started 4500 ms ago gives diff 4 by integer division; 4 <
	 * 10, so wait is 6 and true is returned. Blocked uses leave the start time alone; only a use
	 * that gets through resets it.
	 */
	public boolean hasCooldown(Player player, MoreItemsItem item, Power power,
			String[] array, int cooldownSpot) {
		// Only powers whose array holds a cooldown at cooldownSpot are limited
		if (inBounds(array, cooldownSpot)) {
			// If it contains the identifier
			if (cooldownMap.containsKey(player.getName() + item.getName()
					+ power)) {
				// diff = seconds since the cooldown started
				long diff = (System.currentTimeMillis() - cooldownMap
						.get(player.getName() + item.getName() + power)) / 1000;

				// If diff is less than the cooldownSpot int (how long the item
				// should be cooling down for)
				if ((diff) < Utils.getInt(array[cooldownSpot])) {
					// How much longer the player has to wait
					long wait = Utils.getInt(array[cooldownSpot]) - diff;

					// Only tell the player if the config asks for it
					if (MoreItems.getMoreItems().getConfig()
							.getBoolean("displayCooldown")) {
						player.sendMessage(ChatColor.BLUE
								+ "You must wait another " + ChatColor.GRAY
								+ wait + ChatColor.BLUE + " seconds before you"
								+ " can use " + power.getName() + " again!");
					}
					// Return true, the item still has a cooldown
					return true;
				}
			}
			// Otherwise start a new cooldown
			activateCooldown(player, item, power);
		}
		// Also reached when there is no cooldown slot, so such powers are never blocked. A
		// cooldown of 0 always passes but still records a timestamp.
		return false;
	}

	public void activateCooldown(Player player, MoreItemsItem item, Power power) {
		cooldownMap.put(player.getName() + item.getName() + power,
				System.currentTimeMillis());
	}
}

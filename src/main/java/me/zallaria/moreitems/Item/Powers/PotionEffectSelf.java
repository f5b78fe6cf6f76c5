/*
 * Potion-on-self power: an admin command checks a potion type, amplifier, duration and optional
 * cooldown, then stores them on an item for one event type. Each supported trigger then gives that
 * potion effect to the player who set it off. The stored array is read back by position: 0 is the
 * type name with spaces for underscores, 1 the amplifier, 2 the duration in ticks, and hasCooldown
 * reads 3 as the cooldown in seconds. potionEffectSelf checks the cooldown and applies the effect,
 * so the trigger handlers only forward to it.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PotionEffectSelf extends Power {

	public PotionEffectSelf() {
		super("PotionEffectType", "Amplifier", "Duration", "Cooldown");
	}
	
	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item,
			EventType eventType, String[] args) {
		if (args.length == 0) {
			displayUsage(sender);
		} else {
			// Arguments are checked in order: type, then amplifier, then duration, and each
			// missing one shows usage. A fourth argument is taken as the cooldown, and anything
			// after it is ignored.
			String type = args[0];

			PotionEffectType potionType = Utils.convertToPotionType(type);

			// Unknown type names stop here, before any number is parsed.
			if (potionType == null) {
				displayUsage(sender);
				return;
			} else {
				if (args.length == 1) {
					displayUsage(sender);
				} else {
					int amplifier = 0;
					try {
						// Parsed only to reject non-numbers; it is stored back as its decimal
						// string, so "02" is saved as "2".
						amplifier = Integer.parseInt(args[1]);
					} catch (NumberFormatException e) {
						sender.sendMessage(ChatColor.DARK_RED
								+ "That is not a number!");
						return;
					}

					if (args.length == 2) {
						displayUsage(sender);
					} else {
						int duration = 0;
						try {
							duration = Integer.parseInt(args[2]);
						} catch (NumberFormatException e) {
							sender.sendMessage(ChatColor.DARK_RED
									+ "That is not a number!");
							return;
						}

						if (args.length == 3) {
							// The name from potionType.getName() is stored instead of the typed
							// text, with '_' as ' ' so the stored power's '_' split leaves it whole,
							// and PotionEffectType.getByName resolves it again later. With no
							// cooldown, index 3 is out of bounds and the power fires on every
							// trigger.
							item.addPower(this, eventType,
									potionType.getName().replace('_', ' '), amplifier + "",
									duration + "");
							item.update();

							sender.sendMessage(ChatColor.GREEN + type
									+ amplifier + "(" + duration + " ticks)"
									+ " has been added to " + item.getName());
						} else {
							int cooldown = 0;
							try {
								cooldown = Integer.parseInt(args[3]);
							} catch (NumberFormatException e) {
								sender.sendMessage(ChatColor.DARK_RED
										+ "That is not a number!");
								return;
							}

							// This overload also passes the cooldown as an int; potionEffectSelf
							// later reads index 3 as that cooldown in seconds.
							item.addPower(this, eventType, cooldown,
									potionType.getName().replace('_', ' '),
									amplifier + "", duration + "");
							item.update();

							sender.sendMessage(ChatColor.GREEN + type
									+ amplifier + "(" + duration
									+ " ticks) with a cooldown of " + cooldown
									+ " seconds has been added to "
									+ item.getName());
						}
					}
				}
			}
		}
	}
	
	public void powerEffectDamage(Player attacker, LivingEntity damaged,
			MoreItemsItem item, PowerArray powerArray) {
		potionEffectSelf(attacker, item, powerArray);
	}

	public void powerEffectClick(Player clicker, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectSelf(clicker, item, powerArray);
	}

	public void powerEffectDamaged(Player player, LivingEntity attacker,
			MoreItemsItem item, PowerArray powerArray) {
		potionEffectSelf(player, item, powerArray);
	}

	public void powerEffectHold(Player player, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectSelf(player, item, powerArray);
	}

	@Override
	public void powerEffectSneak(Player player, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectSelf(player, item, powerArray);
	}

	public void powerEffectBlockBreak(Player breaker, MoreItemsItem item,
			Block block, PowerArray powerArray) {
		potionEffectSelf(breaker, item, powerArray);
	}

	public void powerEffectArrowLand(Player shooter, MoreItemsItem item,
			Location location, PowerArray powerArray) {
		potionEffectSelf(shooter, item, powerArray);
	}
	
	public void powerEffectConsume(Player consumer, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectSelf(consumer, item, powerArray);
	}
	
	/**
	 * hasCooldown both checks and restarts the cooldown, so a use that gets through starts a new
	 * wait. Bukkit's PotionEffect takes duration before amplifier, which is why index 2 is passed
	 * before index 1: stored "1", "200" becomes 200 ticks at amplifier 1.
	 */
	public void potionEffectSelf(Player player, MoreItemsItem item, PowerArray powerArray) {
		if (this.hasCooldown(player, item, this, powerArray.getArray(), 3)) {
			return;
		} else {
			player.addPotionEffect(new PotionEffect(
					PotionEffectType.getByName(powerArray.getArray()[0].replace(' ', '_')), Utils
							.getInt(powerArray.getArray()[2]), Utils
							.getInt(powerArray.getArray()[1])));
		}
	}

	@Override
	public String getDescription(PowerArray powerArray) {
		// Fills the language template for "potionself" with the stored type, amplifier and
		// duration; the cooldown is not part of the text.
		return MoreItems
				.getMoreItems()
				.getLanguageManager()
				.getExactDescription(getName())
				.replaceAll("%type%", powerArray.getArray()[0])
				.replaceAll("%amplifier%", powerArray.getArray()[1])
				.replaceAll("%duration%", powerArray.getArray()[2]);
	}

	@Override
	public String getName() {
		return "potionself";
	}
}

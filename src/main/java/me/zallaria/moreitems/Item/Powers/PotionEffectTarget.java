/*
 * Potion-on-target power: its command stores type, amplifier, duration and optional cooldown in
 * the same way as the self variant, but the triggers apply the effect to someone other than the
 * triggering player. Damage hits the damaged entity and being damaged hits the attacker. An arrow
 * landing hits living entities near the impact except the shooter. Click, hold, sneak, block break
 * and consume hit the entity Utils.getTargetEntity returns for the player with 50 as its range
 * argument. All paths read the same positions: 0 type name, 1 amplifier, 2 duration in ticks, and
 * 3 cooldown in seconds through hasCooldown.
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

public class PotionEffectTarget extends Power {

	public PotionEffectTarget() {
		super("PotionEffectType", "Amplifier", "Duration", "Cooldown");
	}
	
	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item,
			EventType eventType, String[] args) {
		if (args.length == 0) {
			displayUsage(sender);
		} else {
			String type = args[0];

			// A null result shows usage and stores nothing. Later argument errors also return
			// before addPower, so a power is added only once every given number parses.
			PotionEffectType potionType = Utils.convertToPotionType(type);

			if (potionType == null) {
				displayUsage(sender);
				return;
			} else {
				if (args.length == 1) {
					displayUsage(sender);
				} else {
					int amplifier = 0;
					try {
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
							// The type name is stored with spaces for underscores and converted
							// back at trigger time with replace(' ', '_').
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

	/**
	 * The cooldown is keyed on the attacker, not on the damaged entity, so one player's cooldown
	 * covers every target.
	 */
	public void powerEffectDamage(Player attacker, LivingEntity damaged,
			MoreItemsItem item, PowerArray powerArray) {
		if (this.hasCooldown(attacker, item, this, powerArray.getArray(), 3)) {
			return;
		} else {
			// The constructor order is type, duration, amplifier, so index 2 is passed before
			// index 1.
			damaged.addPotionEffect(new PotionEffect(PotionEffectType
					.getByName(powerArray.getArray()[0].replace(' ', '_')), Utils
					.getInt(powerArray.getArray()[2]), Utils
					.getInt(powerArray.getArray()[1])));
		}
	}

	public void powerEffectClick(Player clicker, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectTarget(clicker, item, powerArray);
	}

	public void powerEffectDamaged(Player player, LivingEntity attacker,
			MoreItemsItem item, PowerArray powerArray) {
		// Here the cooldown belongs to the damaged player, while the effect goes to the attacker.
		if (this.hasCooldown(player, item, this, powerArray.getArray(), 3)) {
			return;
		} else {
			attacker.addPotionEffect(new PotionEffect(PotionEffectType
					.getByName(powerArray.getArray()[0].replace(' ', '_')), Utils
					.getInt(powerArray.getArray()[2]), Utils
					.getInt(powerArray.getArray()[1])));
		}
	}

	public void powerEffectHold(Player player, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectTarget(player, item, powerArray);
	}

	@Override
	public void powerEffectSneak(Player player, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectTarget(player, item, powerArray);
	}

	public void powerEffectBlockBreak(Player breaker, MoreItemsItem item,
			Block block, PowerArray powerArray) {
		potionEffectTarget(breaker, item, powerArray);
	}

	public void powerEffectArrowLand(Player shooter, MoreItemsItem item,
			Location location, PowerArray powerArray) {
		// One cooldown check covers the whole area, so either every entity in range is affected or
		// none is.
		if (this.hasCooldown(shooter, item, this, powerArray.getArray(), 3)) {
			return;
		} else {
			// Affects entities within 5 of the landing point, other than the shooter.
			for (LivingEntity entity : Utils.nearbyEntities(location, 5)) {
				if (entity == shooter)
					continue;
				entity.addPotionEffect(new PotionEffect(PotionEffectType
						.getByName(powerArray.getArray()[0].replace(' ', '_')), Utils
						.getInt(powerArray.getArray()[2]), Utils
						.getInt(powerArray.getArray()[1])));
			}
		}
	}
	
	public void powerEffectConsume(Player consumer, MoreItemsItem item,
			PowerArray powerArray) {
		potionEffectTarget(consumer, item, powerArray);
	}
	
	/**
	 * The cooldown is checked and started before the target lookup, so a use with no entity found
	 * still starts the cooldown and applies nothing.
	 */
	public void potionEffectTarget(Player player, MoreItemsItem item, PowerArray powerArray) {
		if (this.hasCooldown(player, item, this, powerArray.getArray(), 3)) {
			return;
		} else {
			LivingEntity entity = Utils.getTargetEntity(player, 50);

			if (entity == null)
				return;

			entity.addPotionEffect(new PotionEffect(PotionEffectType
					.getByName(powerArray.getArray()[0].replace(' ', '_')), Utils
					.getInt(powerArray.getArray()[2]), Utils
					.getInt(powerArray.getArray()[1])));
		}
	}

	@Override
	public String getDescription(PowerArray powerArray) {
		// Same template fill as the self variant, keyed by "potiontarget"; the cooldown is not
		// part of the description.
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
		return "potiontarget";
	}
}

/*
 * Gives items a power that fires a wither skull along the player's look direction. onCommand
 * parses a velocity and an optional cooldown into the item's power array. The click, sneak and
 * consume effects each call fireWitherSkull, which checks the cooldown, spawns the skull one block
 * above the player's feet, marks the player as its shooter and sets its speed.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class WitherSkull extends Power {

	public WitherSkull() {
		super("Velocity", "Cooldown");
	}

	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, EventType eventType, String[] args) {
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

			if (args.length == 1) {
				item.addPower(this, eventType, velocity + "");
				sender.sendMessage(ChatColor.GREEN + "Added wither power with " + velocity + " velocity to item!");
				item.update();
			} else {
				int cooldown;
				try {
					cooldown = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					sender.sendMessage(ChatColor.RED + "That is not a number!");
					return;
				}
				// The cooldown goes in as its own argument, while the velocity is stored as a
				// string and later read back from index 0.
				item.addPower(this, eventType, cooldown, velocity + "");
				sender.sendMessage(ChatColor.GREEN + "Added wither power with " + velocity + " velocity and " + cooldown
						+ " cooldown to item!");
				item.update();
			}
		}
	}

	@Override
	public void powerEffectClick(Player player, MoreItemsItem item, PowerArray powerArray) {
		fireWitherSkull(player, item, powerArray);
	}

	public void powerEffectSneak(Player player, MoreItemsItem item, PowerArray powerArray) {
		fireWitherSkull(player, item, powerArray);
	}

	public void powerEffectConsume(Player player, MoreItemsItem item, PowerArray powerArray) {
		fireWitherSkull(player, item, powerArray);
	}

	public void fireWitherSkull(Player player, MoreItemsItem item, PowerArray powerArray) {
		if (hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
		// The entity type is fully qualified because this class's own name hides
		// org.bukkit.entity.WitherSkull.
		org.bukkit.entity.WitherSkull ws = (org.bukkit.entity.WitherSkull) player.getWorld()
		                                                                        .spawnEntity(player.getLocation().add(0, 1, 0),
				                                                                        EntityType.WITHER_SKULL);
		ws.setShooter(player);
		// Unlike the TnT power, the stored velocity is used directly as the multiplier, so a
		// velocity of 2 doubles the unit look vector.
		ws.setVelocity(player.getLocation().getDirection().multiply(Utils.getInt(powerArray.getArray()[0])));
	}

	@Override
	public String getDescription(PowerArray powerArray) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("wither");
	}

	@Override
	public String getName() {
		return "wither";
	}

}

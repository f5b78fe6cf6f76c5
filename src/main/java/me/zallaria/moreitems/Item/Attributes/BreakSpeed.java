/*
 * Lets a left click break the clicked block at once, limited by a per-player cooldown. The command
 * stores the speed as the single argument. Each left click on a block checks the cooldown, which
 * scales with that value, and breaks the block naturally only once the cooldown has run out.
 */
package me.zallaria.moreitems.Item.Attributes;

import java.util.HashMap;
import java.util.UUID;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class BreakSpeed extends Attribute implements AttributeInteract {
	/**
	 * Time of the last break for each player. Entries are never removed.
	 */
	private HashMap<UUID, Long> lastUseTime = new HashMap<UUID, Long>();
	
	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, String[] args) {
		if(args.length == 0) {
			sender.sendMessage("Please specify the speed!");
			return;
		}
		
		int speed = 0;
		try{ speed = Integer.parseInt(args[0]);
		}
		catch (NumberFormatException e) {
			sender.sendMessage(ChatColor.RED + "That is not a number!");
			return;
		}
		
		item.addAttribute(this, String.valueOf(speed));
		item.update();
		sender.sendMessage(ChatColor.GREEN + "Successfully added break speed to " +item.getName() + ChatColor.GREEN + " with a speed of " + speed);
	}

	@Override
	public String getDescription(AttributeArray array) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("breakspeed").replaceAll("%speed%", array.getArray()[0]);
	}

	@Override
	public void attributeInteract(Player player, MoreItemsItem item, PlayerInteractEvent event, AttributeArray array) {
		if(event.getAction() == Action.LEFT_CLICK_BLOCK) {
			if(event.getClickedBlock() != null) {
				// A left click on a block inside the cooldown does nothing; the first click, or
				// one after the cooldown, breaks the block.
				if(!isCoolingDown(player, array)) event.getClickedBlock().breakNaturally();
				return;
			}
		}
	}
	
	//Returns true while the player is still within the cooldown; otherwise restarts it
	private boolean isCoolingDown(Player player, AttributeArray array) {
		if(lastUseTime.containsKey(player.getUniqueId())) {
			// Elapsed seconds since the last allowed break. The map is keyed only by player, so
			// the cooldown is shared across every item with this attribute.
			double diff = (System.currentTimeMillis() - lastUseTime.get(player.getUniqueId()))/1000.0;
			
			// Speed 12 gives a 2.4 second cooldown.
			if(diff < Utils.getInt(array.getArray()[0])/5.0) {
				return true;
			}
		}
		
		// The timestamp is only refreshed on an allowed break, so clicks during the cooldown don't
		// extend it.
		lastUseTime.put(player.getUniqueId(), System.currentTimeMillis());
		return false;
	}
}

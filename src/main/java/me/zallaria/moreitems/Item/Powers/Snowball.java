/*
 * Launches a snowball along the player's view on click, sneak or consume. onCommand stores the
 * velocity and an optional cooldown, and snowball() reads them back from the PowerArray. Event
 * types not overridden here fall back to Power's handlers.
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

public class Snowball extends Power {

	public Snowball() {
		// The labels follow the order in which onCommand reads its arguments.
		super("Velocity","Cooldown");
	}

	@Override
	public void onCommand(CommandSender sender, MoreItemsItem item, EventType type,
			String[] array) {
		if(array.length == 0){
			displayUsage(sender);
			return;
		}
		
		int vel = 0;
		
		try {
			vel = Integer.parseInt(array[0]);
		} catch(NumberFormatException e){
			sender.sendMessage(ChatColor.RED+"That is not a number!");
			return;
		}
		
		// With only a velocity, the power is stored without a cooldown. Arguments after the second
		// are ignored.
		if(array.length == 1){
			item.addPower(this, type, vel+"");
			sender.sendMessage(ChatColor.GREEN+"Added snowball power with "+vel+" velocity to item!");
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
		
		item.addPower(this, type, cooldown, vel+"");
		sender.sendMessage(ChatColor.GREEN+"Added snowball power with "+vel+" velocity and "+cooldown+" cooldown to item!");
		item.update();
		
	}
	
	@Override
	public void powerEffectClick(Player p, MoreItemsItem item, PowerArray array){
		snowball(p, item, array);
	}
	
	@Override
	public void powerEffectSneak(Player p, MoreItemsItem item, PowerArray array){
		snowball(p, item, array);
	}
	
	@Override
	public void powerEffectConsume(Player p, MoreItemsItem item, PowerArray array){
		snowball(p, item, array);
	}
	
	public void snowball(Player p, MoreItemsItem item, PowerArray array){
		// The index passed is 1, the slot just after the velocity. When the cooldown check reports
		// true, nothing is spawned.
		if(hasCooldown(p, item, this, array.getArray(), 1)) return;
		
			// Spawns one block above the player's feet.
			org.bukkit.entity.Snowball snowball = (org.bukkit.entity.Snowball) p.getWorld().spawnEntity(p.getLocation().add(0,1,0),EntityType.SNOWBALL);
			// Setting the shooter credits the player with the snowball's hits.
			snowball.setShooter(p);
			// The look direction is a unit vector, so the stored velocity is the launch speed. A
			// value of 3 gives speed 3.
			snowball.setVelocity(p.getLocation().getDirection().multiply(Utils.getInt(array.getArray()[0])));
	}

	@Override
	public String getDescription(PowerArray array) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("snowball");
	}
	
	@Override
	public String getName(){
		return "snowball";
	}

}

/*
 * Throws the item's stack from the player's hand along their view and removes one item from the
 * held stack. An ItemDamage object is attached with the stored damage. onCommand needs both
 * velocity and damage, with an optional cooldown. The cooldown check uses index 2, just after
 * those two values.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.Managers.Utils;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Throw extends Power {

	public Throw() {
		super("Velocity","Damage","Cooldown");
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
		} catch(NumberFormatException t){
			sender.sendMessage(ChatColor.RED+"That is not a number!");
			return;
		}
		
		// A velocity alone is not enough. Throw always needs a damage value as well.
		if(array.length == 1){
			displayUsage(sender);
			return;
		}
		
		int dmg = 0;
		
		try {
			dmg = Integer.parseInt(array[1]);
		} catch(NumberFormatException t){
			sender.sendMessage(ChatColor.RED+"That is not a number!");
			return;
		}
		
		// With two arguments, the power is stored without a cooldown. Arguments after the third
		// are ignored.
		if(array.length == 2){
			item.addPower(this, type, vel+"",dmg+"");
			item.update();
			sender.sendMessage(ChatColor.GREEN+"Added throw to "+item.getName()+ChatColor.GREEN+" with velocity of "+vel+", damage of "+dmg);
			return;
		}
	
		
		int cd = 0;
		
		try {
			cd = Integer.parseInt(array[2]);
		} catch(NumberFormatException t){
			sender.sendMessage(ChatColor.RED+"That is not a number!");
			return;
		}
		item.addPower(this, type,cd, vel+"",dmg+"");
		item.update();
		sender.sendMessage(ChatColor.GREEN+"Added throw to "+item.getName()+ChatColor.GREEN+" with velocity of "+vel+", damage of "+dmg+" and a cooldown of "+cd);
	}
	
	@Override
	public void powerEffectClick(Player p, MoreItemsItem item, PowerArray array){
		throwItem(p, item, array);
	}
	
	@Override
	public void powerEffectSneak(Player p, MoreItemsItem item, PowerArray array){
		throwItem(p, item, array);
	}

	@Override
	public String getDescription(PowerArray array) {
		return MoreItems.getMoreItems().getLanguageManager().getExactDescription("throw");
	}	
	
	public void throwItem(Player p, MoreItemsItem item, PowerArray array){
		// The held stack is only reduced after the cooldown check passes.
		if(hasCooldown(p, item, this, array.getArray(), 2)) return;
		// The held stack loses the thrown item: a last single item goes entirely.
		if(p.getItemInHand().getAmount() == 1) p.setItemInHand(new ItemStack(Material.AIR));
		else p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
		int velocity = Utils.getInt(array.getArray()[0]);
		// The dropped entity is built from the item's own stack, not from what is left in the
		// hand.
		Item thrownItem = p.getWorld().dropItem(p.getLocation().add(0,1,0), item.getItem());
		// Pickup delay is counted in ticks, so the item can't be picked up for 40 ticks after it
		// is thrown.
		thrownItem.setPickupDelay(40);
		// velocity / 5 gives the speed: 12 gives 2.4.
		thrownItem.setVelocity(p.getLocation().getDirection().multiply(velocity / 5.0));
		// The thrown item deals the stored damage to the first living entity near it.
		new ItemDamage(p, thrownItem, Utils.getInt(array.getArray()[1]), velocity / 5.0);
	}
	
	@Override
	public String getName(){
		return "throw";
	}

}

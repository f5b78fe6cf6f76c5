/*
 * A template power whose command handler is empty, so it never attaches itself to an item. Its
 * event overrides show the pattern the other powers follow: each one forwards to a single helper
 * that checks the cooldown first and then acts on the PowerArray's stored strings. Here the action
 * sends the first stored string to the player as a chat message. The description puts that same
 * string in place of %firstArg%.
 */
package me.zallaria.moreitems.Item.Powers;

import me.zallaria.moreitems.Item.EventType;
import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * This is an example of a power
 * This class doesn't do anything and the command will not work
 */
public class ExamplePower extends Power {
    public ExamplePower() {
        // A single argument label, "test", is passed to Power.
        super("test");
    }

    /**
     * Empty, so no argument is parsed and no power is added.
     */
    @Override
    public void onCommand(CommandSender sender, MoreItemsItem moreItemsItem, EventType eventType, String[] args) {

    }

    /**
     * This simply sends the player the first argument given
     * @param player - The player
     * @param item - The MoreItemsItem
     * @param powerArray - The PowerArray
     */
    public void displaySomeArg(Player player, MoreItemsItem item, PowerArray powerArray) {
        // The cooldown check runs before any effect, so a trigger that is still cooling down sends
        // nothing. Index 1 is passed here, as Fire and Heal do for one stored string, while
        // Fireball passes 2 for its two.
        if(hasCooldown(player, item, this, powerArray.getArray(), 1)) return;
        // The first stored string is sent to the player unchanged.
        player.sendMessage(powerArray.getArray()[0]);
    }

    /**
     * This power can be hit with any event type 
     */
    @Override
    public void powerEffectDamage(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        // Every event override routes here, including hold, killed, block break and arrow land.
        // The extra event parameters are ignored.
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectConsume(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectClick(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectDamaged(Player player, LivingEntity livingEntity, MoreItemsItem moreItemsItem, PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectSneak(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectHold(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectKilled(Player player, MoreItemsItem moreItemsItem,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectBlockBreak(Player player, MoreItemsItem moreItemsItem, Block block,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public void powerEffectArrowLand(Player player, MoreItemsItem moreItemsItem, Location location,  PowerArray powerArray) {
        displaySomeArg(player, moreItemsItem, powerArray);
    }

    @Override
    public String getName() {
        // The same string is used as the language key in getDescription.
        return "examplepower";
    }

    @Override
    public String getDescription(PowerArray powerArray) {
        // The first stored argument replaces %firstArg% in the language text.
        return MoreItems.getMoreItems().getLanguageManager().getExactDescription("examplepower").replaceAll("%firstArg%", powerArray.getArray()[0]);
    }
}

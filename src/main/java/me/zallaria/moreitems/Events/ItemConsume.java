/*
 * Applies custom items when a player finishes eating or drinking. The held item and then each
 * custom armor piece pass the same permission, level and PvP rule checks used elsewhere, and each
 * one that passes fires its consume power. Any refusal cancels the consumption and ends the
 * handler.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

public class ItemConsume implements Listener {

    private MoreItems moreItems;

    public ItemConsume(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();

        // The held item is read from the player's hand, not from the event's consumed item.
        if (player.getItemInHand() != null) {
            MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(player.getItemInHand());

            if (moreItemsItem != null) {

                // The PvP rule is part of this check, so a player the plugin bars from PvP cannot
                // consume a custom held item at all.
                if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel(player)) || (!moreItems.canPVP(player))) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");

                    event.setCancelled(true);
                    return;
                }

                moreItems.getPowerManager().powerConsume(player, moreItemsItem);

            }
        }

        // Worn custom armor fires its consume power on every consumption, even of ordinary food. A
        // piece that fails its check cancels the consumption after the held item and any earlier
        // pieces have already fired.
        for (ItemStack armor : player.getInventory().getArmorContents()) {

            if (armor != null) {

                MoreItemsItem moreItemsItem = moreItems.getItemManager().getFromItem(armor);

                if (moreItemsItem != null) {

                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.requiresPermission() && !player.hasPermission("MoreItems." + moreItemsItem.getName())) || (moreItemsItem.doesNotHaveLevel(player)) || !moreItems.canPVP(player)) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");

                        event.setCancelled(true);
                        return;
                    }

                    moreItems.getPowerManager().powerConsume(player, moreItemsItem);

                }

            }

        }
    }
}

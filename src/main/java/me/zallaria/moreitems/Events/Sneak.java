/*
 * Runs sneak powers for plugin items a player holds or wears when toggling sneak. The held item is
 * resolved first, then each armor piece, and every resolved item must pass permission, level and
 * canPVP checks. A failed check messages the player, cancels the toggle and returns, so no later
 * item is processed.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The event for when a player sneaks
 *
 */
public class Sneak implements Listener {

    // Tools used to get the item data
    private MoreItems moreItems;

    // Constructor to set the tools
    public Sneak(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    // The event to run
    @EventHandler
    public void onSneak(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();

        if (player.getItemInHand() != null) {
            MoreItemsItem item = moreItems.getItemManager().getFromItem(player.getItemInHand());

            if (item != null) {
                // With itemsRequirePermission true, every item needs "MoreItems.<name>"; with it
                // false, only items whose requiresPermission() is true do. A player without the
                // level or for whom canPVP is false is blocked either way.
                if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                        (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                    item.doesNotHaveLevel(player) || !moreItems.canPVP(player)) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                    // Cancelling the toggle event keeps the player's sneak state from changing.
                    event.setCancelled(true);
                    return;
                }

                // Only the player and item are passed, so powerSneak does not receive the event
                // and is called for each toggle.
                moreItems.getPowerManager().powerSneak(player, item);
            }
        }

        // Null armor slots are skipped, and each matching piece gets its own powerSneak call.
        for (ItemStack armor : player.getInventory().getArmorContents()) {
            if (armor != null) {
                MoreItemsItem item = moreItems.getItemManager().getFromItem(armor);

                if (item != null) {
                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                            (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                        item.doesNotHaveLevel(player) || !moreItems.canPVP(player)) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                        event.setCancelled(true);
                        return;
                    }

                    moreItems.getPowerManager().powerSneak(player, item);
                }
            }
        }
    }
}

/*
 * Runs click powers and attribute handling for the plugin's items when a player interacts. The
 * held item is handled first, then each armor piece, and every resolved item must pass permission,
 * level and canPVP checks. A failure messages the player, cancels the interaction and returns, so
 * no later item is processed.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The event for when a player interacts
 *
 */
public class PlayerInteract implements Listener {

    // Tools used to get the item data
    private MoreItems moreItems;

    // Constructor to set the tools
    public PlayerInteract(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    // The event to run
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (player.getItemInHand() != null) {
            MoreItemsItem item = moreItems.getItemManager().getFromItem(player.getItemInHand());

            if (item != null) {
                // Besides the shared permission and level rule, a player for whom canPVP is false
                // is blocked even with the permission.
                if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                        (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                    item.doesNotHaveLevel(player) || !moreItems.canPVP(player)) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                    // Cancelling stops the underlying interaction, not just the item powers.
                    event.setCancelled(true);
                    return;
                }

                // The power manager runs before the attribute manager, and both receive the same
                // event.
                moreItems.getPowerManager().powerClick(player, item, event);
                moreItems.getAttributeManager().interact(player, item, event);
            }
        }

        // Armor is checked after the held item, so one click can trigger several items, one
        // powerClick and interact pair per matching piece.
        for (ItemStack armor : player.getInventory().getArmorContents()) {
            if (armor != null) {
                MoreItemsItem item = moreItems.getItemManager().getFromItem(armor);

                if (item != null) {
                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                            (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                        item.doesNotHaveLevel(player) || !moreItems.canPVP(player)) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                        event.setCancelled(true);
                        // A blocked armor piece ends the handler, so the pieces after it are not
                        // checked.
                        return;
                    }

                    moreItems.getPowerManager().powerClick(player, item, event);
                    moreItems.getAttributeManager().interact(player, item, event);
                }
            }
        }
    }
}

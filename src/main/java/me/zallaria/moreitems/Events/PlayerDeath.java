/*
 * Applies death powers for the plugin's items a player holds or wears when dying. The held item is
 * resolved through the item manager first, then each armor piece. Every resolved item must pass
 * the same permission and level check before powerKilled runs for it. A failed check sends a
 * message and returns from the whole handler, so items after the failing one get no power.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The event for when a player dies
 *
 */
public class PlayerDeath implements Listener {

    // Tools used to get the item data
    private MoreItems moreItems;

    // Constructor to set the tools
    public PlayerDeath(MoreItems moreItems) {
        // The plugin instance supplies the item manager, power manager and config used on each
        // death.
        this.moreItems = moreItems;
    }

    // The event to run
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        if (player.getItemInHand() != null) {
            MoreItemsItem item = moreItems.getItemManager().getFromItem(player.getItemInHand());

            if (item != null) {
                // When the config flag itemsRequirePermission is true, every item needs
                // "MoreItems.<name>"; otherwise only items whose requiresPermission() is true do.
                // For example, with the flag false and an item not needing permission, only
                // doesNotHaveLevel can block it.
                if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                        (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                    item.doesNotHaveLevel(player)) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                    // Returning here also skips the armor loop below.
                    return;
                }

                moreItems.getPowerManager().powerKilled(player, item);
            }
        }

        // Armor entries can be null, so each is checked before lookup.
        for (ItemStack armor : player.getInventory().getArmorContents()) {
            if (armor != null) {
                MoreItemsItem item = moreItems.getItemManager().getFromItem(armor);

                if (item != null) {
                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                            (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                        item.doesNotHaveLevel(player)) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                        return;
                    }

                    moreItems.getPowerManager().powerKilled(player, item);
                }
            }
        }
    }
}

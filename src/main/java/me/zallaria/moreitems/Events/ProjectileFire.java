/*
 * Fires landing powers when a projectile shot by a player hits something. The shooter's held item
 * is read at hit time, then each armor piece is resolved. Each item passing the permission, level
 * and canPVP checks runs powerArrowLand at the projectile's location, after which the projectile
 * is removed. A failed check messages the player and returns, skipping later items.
 */
package me.zallaria.moreitems.Events;

import me.zallaria.moreitems.Item.MoreItemsItem;
import me.zallaria.moreitems.MoreItems;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The event for when a fired projectile hits something
 *
 */
public class ProjectileFire implements Listener {

    // Tools used to get the item data
    private MoreItems moreItems;

    // Constructor to set the tools
    public ProjectileFire(MoreItems moreItems) {
        this.moreItems = moreItems;
    }

    // The event to run
    @EventHandler
    public void onFire(ProjectileHitEvent event) {
        // Non-player shooters have no held item or permissions to check, so the handler stops
        // here.
        if (!(event.getEntity().getShooter() instanceof Player)) {
            return;
        }
        Player player = (Player) event.getEntity().getShooter();

        if(player.getItemInHand() != null) {
            MoreItemsItem item = moreItems.getItemManager().getFromItem(player.getItemInHand());

            if(item != null) {
                if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                        (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                    item.doesNotHaveLevel(player) || !moreItems.canPVP(player)) {
                    player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                    // Unlike the other handlers, nothing is cancelled; only the message is sent
                    // and the projectile is left in place.
                    return;
                }

                moreItems.getPowerManager().powerArrowLand(player, item, event.getEntity().getLocation());
                // Removal comes after the power call, so the location passed above is read first.
                event.getEntity().remove();
            }
        }

        for (ItemStack armor : player.getInventory().getArmorContents()) {
            if (armor != null) {
                MoreItemsItem item = moreItems.getItemManager().getFromItem(armor);

                if (item != null) {
                    if ((moreItems.getConfig().getBoolean("itemsRequirePermission") ? !player.hasPermission("MoreItems." + item.getName()) :
                            (item.requiresPermission()) ? !player.hasPermission("MoreItems." + item.getName()) : false) ||
                        item.doesNotHaveLevel(player) || !moreItems.canPVP(player)) {
                        player.sendMessage(ChatColor.RED + "You do not have permission to use that item!");
                        return;
                    }

                    // Each matching armor piece calls its own landing power with the location of
                    // the same projectile entity.
                    moreItems.getPowerManager().powerArrowLand(player, item, event.getEntity().getLocation());
                    event.getEntity().remove();
                }
            }
        }
    }
}

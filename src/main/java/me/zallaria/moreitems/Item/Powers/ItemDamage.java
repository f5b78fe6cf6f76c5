package me.zallaria.moreitems.Item.Powers;

import java.util.List;

import me.zallaria.moreitems.MoreItems;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Deals damage to a living entity near the dropped item and sends the item back toward the player
 */
class ItemDamage implements Runnable
{
    private int taskId, counter;
    private Item item;
    private double velocity;
    private Player player;
    double damage;
    private boolean stopped;
    public ItemDamage(Player player, Item item, double damage, double velocity)
    {
        this.item = item;
        this.player = player;
        this.damage = damage;
        this.velocity = velocity;
        counter = 0;
        // Runs on the main thread every tick, starting at once, until stop() cancels it.
        this.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(MoreItems.getMoreItems(), this, 0L, 1L);
        stopped = false;
    }

    public void run()
    {
        // Ignores a run that comes after cancelTask.
        if(stopped) return;

        counter++;
        // The counter reaches 6 on the sixth run, and that run still scans, so up to six scans are
        // made.
        if(counter > 5) stop();
        // Searches 3 blocks in each direction around the item.
        List<Entity> entities = item.getNearbyEntities(3, 3, 3);
        for(Entity entity : entities)
        {
            if((entity instanceof LivingEntity))
            {
                // The thrower is skipped; the first other living entity found is hit
                if(entity == player) continue;
                ((LivingEntity) entity).damage(damage, player);
                // Points from the item toward the player. Scaling by velocity sends the item back
                // to the player.
                Vector dir = player.getLocation().toVector().subtract(item.getLocation().toVector()).normalize();
                item.setVelocity(dir.multiply(velocity));
                stop();
                return;
            }
        }
    }

    /**
     * This stops dealing damage to entities
     */
    public void stop()
    {
        Bukkit.getScheduler().cancelTask(taskId);
        stopped = true;
    }
}

// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

/**
 * An entity with health (20 of 20). Health reaching 0 kills it: EntityDeathEvent is called and
 * the drops left in the event land where it died.
 */
public class LivingEntity extends Entity implements ProjectileSource {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final double maxHealth = 20;
    private double health = 20;
    boolean dead;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    protected LivingEntity(EntityType type, Location location, UUID uniqueId) {
        super(type, location, uniqueId);
    }

    public double getHealth() {
        return health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + "(" + health + ")");
        }
        this.health = health;
        if (health == 0 && !dead) {
            dead = true;
            die();
        }
    }

    public void damage(double amount) {
        damage(amount, null);
    }

    /**
     * The source is ignored and no EntityDamageEvent is called here, unlike the server, which
     * calls one that listeners can cancel or change.
     */
    public void damage(double amount, Entity source) {
        if (!isDead()) {
            setHealth(Math.max(0, health - amount));
        }
    }

    @Override
    public boolean isDead() {
        return dead || super.isDead();
    }

    /** Replaces any effect of the same type. */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    void die() {
        // Drops start empty here, whereas the server fills the list with the entity's loot.
        EntityDeathEvent event = new EntityDeathEvent(this, new ArrayList<>());
        Bukkit.getPluginManager().callEvent(event);
        for (ItemStack drop : event.getDrops()) {
            getWorld().dropItem(getLocation(), drop);
        }
    }
}

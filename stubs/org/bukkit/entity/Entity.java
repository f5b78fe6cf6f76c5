// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/**
 * Anything in a world. Only players read messages; other entities ignore them and have no
 * permissions.
 */
public class Entity implements CommandSender {
    private final EntityType type;
    private final UUID uniqueId;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;
    private boolean removed;

    public Entity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected Entity(EntityType type, Location location, UUID uniqueId) {
        this.type = type;
        this.location = location.clone();
        this.uniqueId = uniqueId;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /** A copy: changing it does not move the entity. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    /** The other entities of this world inside the box reaching x, y and z blocks from here. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.location;
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    public void remove() {
        removed = true;
    }

    public boolean isDead() {
        return removed;
    }

    /** False once the entity died or was removed. */
    public boolean isValid() {
        return !isDead();
    }

    /** The type's name in words, e.g. "Small Fireball". */
    @Override
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            name.append(name.length() == 0 ? "" : " ").append(word.charAt(0))
                    .append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }
}

// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * A flat world: below y=63 stone, y=63 grass, above air. Changed blocks are kept; entities live
 * in a list until they die or are removed (players stay while online).
 */
public class World {
    private static final Map<Class<? extends Entity>, EntityType> SPAWNABLE = Map.of(
            Arrow.class, EntityType.ARROW, Fireball.class, EntityType.FIREBALL,
            SmallFireball.class, EntityType.SMALL_FIREBALL, Snowball.class, EntityType.SNOWBALL,
            WitherSkull.class, EntityType.WITHER_SKULL, TNTPrimed.class, EntityType.PRIMED_TNT);

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Location> lightningStrikes = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        // Blocks depend only on y, with no terrain generation: (5, 62, 5) is stone, (5, 63, 5)
        // grass, (5, 64, 5) air; each is made on first access and kept.
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z,
                y < 63 ? Material.STONE : y == 63 ? Material.GRASS_BLOCK : Material.AIR));
    }

    public List<Entity> getEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player || entity.isValid()) {
                list.add(entity);
            }
        }
        return list;
    }

    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> list = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof LivingEntity) {
                list.add((LivingEntity) entity);
            }
        }
        return list;
    }

    public List<Player> getPlayers() {
        List<Player> list = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player) {
                list.add((Player) entity);
            }
        }
        return list;
    }

    /** Puts an entity made elsewhere (a joining player) into this world. */
    public <T extends Entity> T addEntity(T entity) {
        entities.removeIf(e -> !(e instanceof Player) && !e.isValid());
        entities.add(entity);
        return entity;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Location at = location.clone();
        switch (type) {
            case ARROW:
                return addEntity(new Arrow(at));
            case FIREBALL:
                return addEntity(new Fireball(at));
            case SMALL_FIREBALL:
                return addEntity(new SmallFireball(at));
            case SNOWBALL:
                return addEntity(new Snowball(at));
            case WITHER_SKULL:
                return addEntity(new WitherSkull(at));
            case PRIMED_TNT:
                return addEntity(new TNTPrimed(at));
            case PLAYER:
            case DROPPED_ITEM:
            case LIGHTNING:
                throw new IllegalArgumentException("Cannot spawn an entity of type " + type);
            default:
                // Other types all become a plain LivingEntity, whereas Bukkit spawns each type's
                // own entity class.
                return addEntity(new LivingEntity(type, at));
        }
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Only the six classes in SPAWNABLE work here; Bukkit also spawns mobs by class.
        EntityType type = SPAWNABLE.get(clazz);
        if (type == null) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        }
        return clazz.cast(spawnEntity(location, type));
    }

    /** An arrow flying along the direction at the given speed; the spread is not simulated. */
    public Arrow spawnArrow(Location location, Vector direction, float speed, float spread) {
        Arrow arrow = addEntity(new Arrow(location.clone()));
        arrow.setVelocity(direction.clone().normalize().multiply((double) speed));
        return arrow;
    }

    public Item dropItem(Location location, ItemStack item) {
        return addEntity(new Item(location.clone(), item));
    }

    /**
     * Only records the place and returns nothing, unlike Bukkit, which returns the strike entity.
     */
    public void strikeLightning(Location location) {
        lightningStrikes.add(location.clone());
    }

    /** Every place lightning struck, oldest first. */
    public List<Location> getLightningStrikes() {
        return new ArrayList<>(lightningStrikes);
    }
}

// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

/**
 * An online player. Messages are kept and printed as "[Name] text" without colour codes; sounds
 * are kept.
 */
public class Player extends HumanEntity {
    private final PrintStream out;
    private final boolean playedBefore;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    private boolean op;
    private boolean sneaking;
    private int level;

    public Player(String name, Location location, boolean playedBefore, PrintStream out) {
        super(name, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.playedBefore = playedBefore;
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }

    /** Every message this player got, colour codes kept, oldest first. */
    public List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * A value set with setPermission wins; then the default of a node declared in a plugin.yml
     * (op, not op, true, false); otherwise only ops have it.
     */
    @Override
    public boolean hasPermission(String name) {
        String node = name.toLowerCase(Locale.ROOT);
        if (permissions.containsKey(node)) {
            return permissions.get(node);
        }
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            String value = plugin.getDescription().getPermissionDefault(node);
            if (value != null) {
                switch (value) {
                    case "true":
                        return true;
                    case "false":
                        return false;
                    case "not op":
                    case "notop":
                    case "!op":
                        return !op;
                    default:
                        return op;
                }
            }
        }
        return op;
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name.toLowerCase(Locale.ROOT), value);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound.name());
    }

    /** The names of the sounds played to this player, oldest first. */
    public List<String> getPlayedSounds() {
        return new ArrayList<>(sounds);
    }

    /**
     * Walks from the eyes along the look direction and returns the first block that is not
     * see-through (air, or the given types), or the block at the distance.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getLocation().add(0, 1.62, 0);
        Vector step = eye.getDirection().multiply(0.1);
        Block block = eye.getBlock();
        for (int i = 0; i < Math.min(maxDistance, 120) * 10; i++) {
            block = eye.add(step).getBlock();
            boolean seeThrough = transparent == null ? block.getType() == Material.AIR : transparent.contains(block.getType());
            if (!seeThrough) {
                return block;
            }
        }
        return block;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public void updateInventory() {
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** Brings a dead player back at full health at the location. */
    public void respawn(Location location) {
        dead = false;
        setHealth(getMaxHealth());
        setFireTicks(0);
        teleport(location);
    }

    /**
     * PlayerDeathEvent with every item of the inventory as drops; the inventory is emptied and
     * the drops still in the list land where the player died.
     */
    @Override
    void die() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : getInventory().getContents()) {
            if (item != null) {
                drops.add(item.clone());
            }
        }
        PlayerDeathEvent event = new PlayerDeathEvent(this, drops);
        Bukkit.getPluginManager().callEvent(event);
        getInventory().clear();
        for (ItemStack drop : event.getDrops()) {
            getWorld().dropItem(getLocation(), drop);
        }
    }
}

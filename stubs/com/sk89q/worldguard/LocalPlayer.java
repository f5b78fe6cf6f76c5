// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * A player as WorldGuard sees it.
 */
public class LocalPlayer {
    private final Player player;

    public LocalPlayer(Player player) {
        this.player = player;
    }

    public World getWorld() {
        return player.getWorld();
    }

    public Location getLocation() {
        return player.getLocation();
    }
}

// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;

/**
 * Gives each world's region manager.
 */
public class RegionContainer {
    public RegionManager get(World world) {
        return new RegionManager();
    }
}

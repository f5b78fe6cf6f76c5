// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard;

import com.sk89q.worldguard.protection.regions.RegionContainer;

/**
 * Entry point to the regions: getInstance().getPlatform().getRegionContainer().
 */
public final class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();
    private final Platform platform = new Platform();

    private WorldGuard() {
    }

    public static WorldGuard getInstance() {
        return INSTANCE;
    }

    public Platform getPlatform() {
        return platform;
    }

    /** The server side of WorldGuard. */
    public static final class Platform {
        private final RegionContainer regionContainer = new RegionContainer();

        private Platform() {
        }

        public RegionContainer getRegionContainer() {
            return regionContainer;
        }
    }
}

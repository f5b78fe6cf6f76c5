// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard.protection.flags;

public final class Flags {
    public static final StateFlag PVP = new StateFlag("pvp");
    public static final StateFlag BUILD = new StateFlag("build");

    private Flags() {
    }
}

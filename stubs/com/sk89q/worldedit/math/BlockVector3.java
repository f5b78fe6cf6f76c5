// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldedit.math;

/**
 * A block position.
 */
public final class BlockVector3 {
    private final int x;
    private final int y;
    private final int z;

    private BlockVector3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockVector3 at(int x, int y, int z) {
        return new BlockVector3(x, y, z);
    }
}

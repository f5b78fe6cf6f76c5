// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.block;

/**
 * The six neighbours of a block (north is -z, east is +x).
 */
public enum BlockFace {
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);

    final int modX;
    final int modY;
    final int modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}

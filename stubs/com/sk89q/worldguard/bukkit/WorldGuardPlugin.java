// Stand-in for WorldGuard/WorldEdit: only what the MoreItems plugin calls. Not the real plugin.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The WorldGuard plugin. It holds the global region's flags, which start unset.
 */
public class WorldGuardPlugin extends JavaPlugin {
    private final Map<StateFlag, StateFlag.State> globalFlags = new HashMap<>();

    /** The running server's WorldGuard, or null when it is not installed. */
    public static WorldGuardPlugin inst() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("WorldGuard");
        return plugin instanceof WorldGuardPlugin ? (WorldGuardPlugin) plugin : null;
    }

    public LocalPlayer wrapPlayer(Player player) {
        return new LocalPlayer(player);
    }

    /** Sets a flag on the global region; null unsets it. */
    public void setGlobalFlag(StateFlag flag, StateFlag.State state) {
        if (state == null) {
            globalFlags.remove(flag);
        } else {
            globalFlags.put(flag, state);
        }
    }

    public StateFlag.State getGlobalFlag(StateFlag flag) {
        return globalFlags.get(flag);
    }
}

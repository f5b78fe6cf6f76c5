// Stand-in for the Bukkit API: only what the MoreItems plugin calls. Not the real server.
package org.bukkit.entity;

/**
 * The entity types the plugin and the console use. The stand-in server maps each to its class.
 */
public enum EntityType {
    ZOMBIE, SKELETON, COW, PIG, SHEEP, CHICKEN, CREEPER, SPIDER, ENDERMAN, PLAYER,
    ARROW, FIREBALL, SMALL_FIREBALL, SNOWBALL, WITHER_SKULL, PRIMED_TNT, DROPPED_ITEM, LIGHTNING
}

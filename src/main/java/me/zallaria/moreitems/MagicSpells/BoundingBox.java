package me.zallaria.moreitems.MagicSpells;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * A box reaching range blocks from its centre along each axis.
 */
public class BoundingBox {

	private Location center;
	private int range;

	public BoundingBox(Location center, int range) {
		this.center = center;
		this.range = range;
	}

	/**
	 * True when the entity stands in the centre's world and within range of it on every axis.
	 */
	public boolean contains(Entity entity) {
		Location location = entity.getLocation();
		if (location.getWorld() != center.getWorld()) return false;
		return Math.abs(location.getX() - center.getX()) <= range
				&& Math.abs(location.getY() - center.getY()) <= range
				&& Math.abs(location.getZ() - center.getZ()) <= range;
	}
}

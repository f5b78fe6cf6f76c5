package me.zallaria.moreitems.Managers;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

/**
 * Finds the entity a player is looking at.
 */
public class Targeter {

	/**
	 * How far the look reaches, in blocks.
	 */
	private static final int REACH = 50;

	/**
	 * How far from the line of sight an entity may stand and still be looked at, in blocks.
	 */
	private static final double TOLERANCE = 1.0;

	/**
	 * Returns the nearest entity in front of the player whose position lies within TOLERANCE of
	 * the line of sight and within REACH, or null when there is none.
	 */
	public static Entity getTargetEntity(Player player) {
		Location eye = player.getLocation().add(0, 1, 0);
		Vector direction = eye.getDirection().normalize();
		Entity target = null;
		double nearest = REACH;

		for (Entity entity : player.getNearbyEntities(REACH, REACH, REACH)) {
			Vector toEntity = entity.getLocation().add(0, 1, 0).toVector().subtract(eye.toVector());
			double along = toEntity.dot(direction);
			if (along <= 0 || along > nearest) continue;
			double aside = toEntity.subtract(direction.clone().multiply(along)).length();
			if (aside <= TOLERANCE) {
				target = entity;
				nearest = along;
			}
		}
		return target;
	}
}

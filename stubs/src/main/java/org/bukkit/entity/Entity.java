// Stand-in for Bukkit's Entity: a thing in a world with a location and a velocity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * A class here; Bukkit's Entity is an interface.
 */
public class Entity {
	private final Location location;
	private final EntityType type;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location, EntityType type) {
		this.location = location;
		this.type = type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public EntityType getType() {
		return type;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	@Override
	public String toString() {
		return type + " at " + location + " velocity " + velocity;
	}
}

// Stand-in for Bukkit's TNTPrimed: a lit TNT.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
	public TNTPrimed(Location location) {
		super(location, EntityType.PRIMED_TNT);
	}
}

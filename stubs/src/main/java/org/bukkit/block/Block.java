// Stand-in for Bukkit's Block: one position of a world, whose type the world holds.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Material getType() {
		return world.getType(this);
	}

	public void setType(Material type) {
		world.setType(this, type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	// no block of this stand-in has data
	public byte getData() {
		return 0;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}

// Stand-in for Bukkit's FallingBlock: a block in flight.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity {
	private final Material material;

	public FallingBlock(Location location, Material material) {
		super(location, EntityType.FALLING_BLOCK);
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}

	// no item drops in this stand-in: a landing places the block or nothing
	public void setDropItem(boolean dropItem) {
	}

	@Override
	public String toString() {
		return super.toString().replaceFirst(" ", " " + material + " ");
	}
}

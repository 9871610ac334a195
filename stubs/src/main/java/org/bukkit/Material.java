// Stand-in for Bukkit's Material: the blocks that an explosion can meet.
package org.bukkit;

public enum Material {
	AIR, TNT, FIRE, STONE, DIRT, GRASS, SAND, WOOD
}

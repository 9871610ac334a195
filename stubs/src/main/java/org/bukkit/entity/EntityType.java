// Stand-in for Bukkit's EntityType: the kinds of entity that an explosion spawns.
package org.bukkit.entity;

public enum EntityType {
	FALLING_BLOCK, PRIMED_TNT
}

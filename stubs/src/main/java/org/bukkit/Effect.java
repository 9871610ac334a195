// Stand-in for Bukkit's Effect: the effects that a world can play.
package org.bukkit;

public enum Effect {
	FLAME, SMOKE
}

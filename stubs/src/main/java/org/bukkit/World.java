// Stand-in for Bukkit's World: its blocks by position (AIR where none is set) and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.TNTPrimed;

public class World {
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getType(Block block) {
		Material type = blocks.get(block.toString());
		return type == null ? Material.AIR : type;
	}

	public void setType(Block block, Material type) {
		blocks.put(block.toString(), type);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	// TNTPrimed is the one kind that is spawned this way
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		// Any type but a TNTPrimed supertype fails the cast; Bukkit spawns the class asked for.
		T entity = type.cast(new TNTPrimed(location));
		entities.add(entity);
		return entity;
	}

	/**
	 * Ignores data here.
	 */
	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		FallingBlock block = new FallingBlock(location, material);
		entities.add(block);
		return block;
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("Effect " + effect + " at " + location);
	}
}

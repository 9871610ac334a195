// Stand-in for Bukkit's EntityChangeBlockEvent: an entity is to turn a block into a material, unless cancelled.
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class EntityChangeBlockEvent {
	private final Entity entity;
	private final Block block;
	private final Material to;
	private boolean cancelled;

	public EntityChangeBlockEvent(Entity entity, Block block, Material to) {
		this.entity = entity;
		this.block = block;
		this.to = to;
	}

	public Entity getEntity() {
		return entity;
	}

	public Block getBlock() {
		return block;
	}

	public Material getTo() {
		return to;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

/*
 * Turns blocks caught in an entity explosion into thrown falling blocks, lit TNT or fire effects,
 * and can stop falling blocks from settling where they land. Settings arrive together through
 * setOptions, and the explosion handler reads them on every event. Both handlers do nothing while
 * the enabled flag is false.
 */
package me.Calmezo.BetterPhysics;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

public class ExplosionPhysics implements Listener {
	
	private Main main;
	private int tntMode = 1;
	private boolean destroyFallingBlocks = false;
	private boolean specialEffects = true;
	private float flyingBlocksPercentage = 100;
	private boolean enabled = true;
	/**
	 * Worlds where explosions are left alone; it is read on every explosion, so setOptions must
	 * supply it before the listener is registered.
	 */
	private List<World> worlds;
	
	public ExplosionPhysics(Main main) {
		this.main = main;
	}
	
	public void setOptions(boolean enabled, int tntMode, boolean destroyFallingBlocks, boolean specialEffects, float flyingBlocksPercentage, List<World> worlds) {
		this.enabled = enabled;
		this.tntMode = tntMode;
		this.destroyFallingBlocks = destroyFallingBlocks;
		this.specialEffects = specialEffects;
		this.flyingBlocksPercentage = flyingBlocksPercentage;
		this.worlds = worlds;
		main.debug("Options changed:\n§atntMode: " + tntMode + "\n§adestroyFallingBlocks: " + destroyFallingBlocks + "\n§aspecialEffects: " + specialEffects);
	}
	
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		if(!enabled) return;
		if(worlds.contains(e.getEntity().getWorld())) {
			return;
		}
		int blocksInExplosion = 0;
		int blocksAffected = 0;
		for(Block b : e.blockList()) {
			blocksInExplosion++;
			// Each block gets its own offsets: x is in [-2, 3), y in [-3, 4) and z in [-2.5, 3.5),
			// so throws lean slightly toward positive values on each axis.
			float x = -2 + (float) (Math.random() * 5);
			float y = -3 + (float) (Math.random() * 7);
			float z = -2.5f + (float) (Math.random() * 6);
			if(b.getType() == Material.TNT) {
				if(tntMode == 1) {
					// Mode 1 leaves the TNT block as it is, so the server handles it as in a
					// normal explosion.
					continue;
				}
				if(tntMode == 2) {
					// Mode 2 swaps the block for a lit TNT entity thrown with the same random
					// velocity. Any other mode value falls through and treats TNT like an ordinary
					// block.
					TNTPrimed tnt = b.getWorld().spawn(b.getLocation(), TNTPrimed.class);
					tnt.setVelocity(new Vector(x, y, z));
					b.setType(Material.AIR);
					continue;
				}
			}
			if(specialEffects) {
				// Fire blocks get only flame and smoke; they keep their block and spawn no falling
				// block.
				if(b.getType() == Material.FIRE) {
	                b.getWorld().playEffect(b.getLocation(), Effect.FLAME, 100);
	                b.getWorld().playEffect(b.getLocation(), Effect.SMOKE,  100);
	                System.out.println("Effects played");
				    continue;
				}
			}
			
			// The threshold is 1 - p/100. For p = 25 it is 0.75, so roughly one block in four
			// flies. For p = 100 it is 0 and nearly every block flies, and for p = 0 it is 1 and
			// none do.
			if(new Random().nextFloat() > 1 - flyingBlocksPercentage / 100) {
				FallingBlock fb = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
				fb.setDropItem(false);
				fb.setVelocity(new Vector(x, y, z));
				blocksAffected++;
			}
			// Every block that reaches this point becomes air, whether or not it was thrown, so
			// the thrown copy is all that remains of it.
			b.setType(Material.AIR);
		}
		main.debug("Blocks in explosion: §a" + blocksInExplosion);
		main.debug("Blocks affected: §a" + blocksAffected);
	}
	
	@EventHandler
	public void onBlockChanged(EntityChangeBlockEvent e) {
		if(!enabled) return;
		if(e.getEntity().getType() == EntityType.FALLING_BLOCK) {
			if(destroyFallingBlocks) {
				// Applies to any falling block, not only those thrown here, and keeps it from
				// becoming a placed block where it lands.
				e.setCancelled(true);
			}
		}
	}
}

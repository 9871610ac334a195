package me.Calmezo.BetterPhysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.junit.Test;

public class ExplosionPhysicsTest extends ServerTest {
	/**
	 * Matches the stub entity text, e.g. "Spawned FALLING_BLOCK STONE at 0.0,64.0,0.0 velocity
	 * 0.5,1.2,-0.3": group 1 is "FALLING_BLOCK STONE" or "PRIMED_TNT", and groups 2 to 4 are the
	 * velocity.
	 */
	private static final Pattern SPAWNED = Pattern.compile("Spawned (\\w+ ?\\w*) at \\S+ velocity (\\S+),(\\S+),(\\S+)\n");

	// what flew, in order, each with a velocity in the ranges that ExplosionPhysics draws
	private static String spawned(String out) {
		String kinds = "";
		Matcher m = SPAWNED.matcher(out);
		while(m.find()) {
			float x = Float.parseFloat(m.group(2)), y = Float.parseFloat(m.group(3)), z = Float.parseFloat(m.group(4));
			// A component out of its range fails the test, with the whole output as the message.
			assertTrue(out, x >= -2 && x <= 3 && y >= -3 && y <= 4 && z >= -2.5 && z <= 3.5);
			kinds += m.group(1) + ";";
		}
		return kinds;
	}

	@Test
	public void blocksFlyByPercentage() throws Exception {
		writeConfig("main:\n  debugmode: true\n");
		start();
		String out = run("explode world STONE DIRT SAND");
		assertEquals("FALLING_BLOCK STONE;FALLING_BLOCK DIRT;FALLING_BLOCK SAND;", spawned(out));
		assertTrue(out, out.contains("Blocks in explosion: §a3\n") && out.contains("Blocks affected: §a3\n"));
		assertTrue(out, out.endsWith("Row: AIR AIR AIR\n"));
		// At 0 percent nothing flies and no Broken line shows, so no non-air block is left in the
		// event's list for the server to break.
		run("bp set flyingBlocksPercentage 0");
		out = run("explode world STONE DIRT");
		assertEquals("", spawned(out));
		assertTrue(out, out.endsWith("Row: AIR AIR\n") && !out.contains("Broken"));
	}

	@Test
	public void tntIsFlungInMode2AndLeftToTheServerInMode1() throws Exception {
		start();
		String out = run("explode world STONE TNT");
		assertEquals("FALLING_BLOCK STONE;PRIMED_TNT;", spawned(out));
		assertTrue(out, out.endsWith("Row: AIR AIR\n") && !out.contains("Broken"));
		// In mode 1 the TNT at 1,64,0 stays in the list and the server breaks it, while the blocks
		// on either side still fly.
		run("bp set tntmode 1");
		out = run("explode world STONE TNT DIRT");
		assertEquals("FALLING_BLOCK STONE;FALLING_BLOCK DIRT;", spawned(out));
		assertTrue(out, out.endsWith("Broken TNT at 1,64,0\nRow: AIR AIR AIR\n"));
	}

	@Test
	public void firePlaysEffectsUnlessTurnedOff() throws Exception {
		start();
		// The fire at 0,64,0 plays its effects at its own position, does not fly, and is broken by
		// the server.
		String out = run("explode world FIRE STONE");
		assertTrue(out, out.startsWith("Effect FLAME at 0.0,64.0,0.0\nEffect SMOKE at 0.0,64.0,0.0\n"));
		assertEquals("FALLING_BLOCK STONE;", spawned(out));
		assertTrue(out, out.endsWith("Broken FIRE at 0,64,0\nRow: AIR AIR\n"));
		run("bp set specialEffects false");
		out = run("explode world FIRE STONE");
		assertEquals("FALLING_BLOCK FIRE;FALLING_BLOCK STONE;", spawned(out));
		assertFalse(out, out.contains("Effect"));
	}

	@Test
	public void blacklistedWorldIsLeftToTheServer() throws Exception {
		start();
		run("bp list add world_nether");
		assertEquals("Broken STONE at 0,64,0\nRow: AIR\n", run("explode world_nether STONE"));
	}

	@Test
	public void landingsAreCancelledUnlessBlocksStay() throws Exception {
		start();
		run("explode world STONE");
		String out = run("land");
		assertTrue(out, out.matches("Landed STONE at \\S+: cancelled\n"));
		run("bp set destroyBlockOnLanding false", "explode world STONE");
		// Splitting "Landed STONE at 3,62,1: placed\n" on these separators gives "", "3", "62",
		// "1", so at[1] to at[3] are the landing coordinates.
		String[] at = run("land").split("Landed STONE at |,|: placed\n");
		assertEquals(Material.STONE, Bukkit.getWorld("world").getBlockAt(Integer.parseInt(at[1]), Integer.parseInt(at[2]), Integer.parseInt(at[3])).getType());
	}

	@Test
	public void disabledLeavesExplosionsAndLandingsToTheServer() throws Exception {
		start();
		run("explode world SAND");
		// Only the file on disk is changed here; the sand still in flight from the enabled run
		// then lands placed, and the explosion is left wholly to the server.
		writeConfig(readConfig().replace("enabled: true", "enabled: false"));
		run("bp list add SomeWorld");
		assertTrue(run("land").endsWith(": placed\n"));
		assertEquals("Broken STONE at 0,64,0\nBroken DIRT at 1,64,0\nRow: AIR AIR\n", run("explode world STONE DIRT"));
	}
}

package me.Calmezo.BetterPhysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainTest extends ServerTest {
	/**
	 * This is the config's default prefix '&b[&6BetterPhysics&b] &e' with & turned into §; in the
	 * same way, prefixFromConfig shows '&c<BP> ' printed as "§c<BP> ".
	 */
	private static final String PREFIX = "§b[§6BetterPhysics§b] §e";

	@Test
	public void startLoadsLanguageAndWritesDefaults() throws Exception {
		String out = start();
		assertTrue(out, out.startsWith(PREFIX + "§aLangage §6en_US §c- §6American English §aloaded\n"));
		// (?s) lets .* run across the earlier lines of the start-up output.
		assertTrue(out, out.matches("(?s).*§aBetterPhysics version §c\\d\\S* §aloaded and enabled!\n"));
		String config = readConfig();
		for(String line : new String[] {"debugmode: false", "prefix: '&b[&6BetterPhysics&b] &e'", "locale: en_US", "'1': SampleWorld",
				"enabled: true", "tntmode: 2", "flyingBlocksPercentage: 100.0", "destroyBlockOnLanding: true", "specialEffects: true"}) {
			// Two leading spaces place each key under a section; the blacklist entry, which is
			// nested deeper, matches as well.
			assertTrue(config, config.contains("  " + line + "\n"));
		}
	}

	@Test
	public void helpByCommandAndAlias() throws Exception {
		start();
		String out = run("bp", "bp help", "betterphysics help");
		// Bare bp, bp help and the betterphysics alias each print this header once, so splitting
		// on it gives 4 pieces: an empty one before the first header and the text after each of
		// the three.
		assertEquals(out, 4, out.split("§6==========§aBetterPhysics §c- §aHelp§6==========\n§a/bp help §c- §6Show this help\n").length);
	}

	@Test
	public void blacklistListsAndAdds() throws Exception {
		start();
		assertEquals("§6World blacklist: \n§cSampleWorld\n\n", run("bp list"));
		assertEquals("§aEntry §cworld_nether §awas added successfully!\n", run("bp list add world_nether"));
		assertEquals("§6World blacklist: \n§cSampleWorld\n§cworld_nether\n\n", run("bp list"));
		// The new entry takes the next numbered key after SampleWorld's '1'.
		assertTrue(readConfig().contains("    '2': world_nether\n"));
	}

	@Test
	public void setShowsAndChangesEachOption() throws Exception {
		start();
		String[][] options = {{"tntmode", "2", "1"}, {"flyingBlocksPercentage", "100.0", "50.0"}, {"destroyBlockOnLanding", "true", "false"}, {"specialEffects", "true", "false"}};
		for(String[] option : options) {
			assertTrue(run("bp set " + option[0]).endsWith("§cCurrent value: §a" + option[1] + "\n"));
			assertEquals(PREFIX + "§aValue changed successfully!\n", run("bp set " + option[0] + " " + option[2]));
			assertTrue(run("bp set " + option[0]).endsWith("§cCurrent value: §a" + option[2] + "\n"));
		}
	}

	@Test
	public void wrongValuesPermissionAndUnknownCommands() throws Exception {
		start();
		assertEquals(PREFIX + "§cError, the value has to be §61 §cor §62§c!\n", run("bp set tntmode 3"));
		String range = PREFIX + "§cError, the value has to be a number between §60 §cand §6100§c!\n";
		// A number outside 0 to 100 and text that is not a number both give the same message.
		assertEquals(range + range, run("bp set flyingBlocksPercentage 150", "bp set flyingBlocksPercentage abc"));
		String bool = PREFIX + "§cError, the value has to be §atrue §cor false!\n";
		assertEquals(bool + bool, run("bp set destroyBlockOnLanding maybe", "bp set specialEffects maybe"));
		String denied = "[to Player] " + PREFIX + "§cYou do not have permission to do that!\n";
		assertEquals(denied + denied, run("/bp set tntmode 1", "/bp list add world"));
		assertEquals(PREFIX + "§cThe entered command could not be found! Use §a/bp help §cfor help\n", run("bp foo"));
		// The rejected and denied lines above left tntmode at its default of 2.
		assertTrue(run("bp set tntmode").endsWith("§cCurrent value: §a2\n"));
	}

	@Test
	public void germanLocale() throws Exception {
		writeConfig("main:\n  locale: de_DE\n");
		String out = start();
		assertTrue(out, out.contains("§aSprache §6de_DE §c- §6Deutsch §ageladen\n§aBetterPhysics Version §c"));
		// Under de_DE a true boolean is shown as AN.
		assertTrue(run("bp set specialEffects").endsWith("§cAktueller Wert: §aAN\n"));
	}

	@Test
	public void debugMode() throws Exception {
		writeConfig("main:\n  debugmode: true\n");
		assertTrue(start().contains("§7[§bDEBUG§7] §6Config initializated\n"));
		assertTrue(run("bp list add world").contains("§7[§bDEBUG§7] §6World world added to blacklist!\n"));
	}

	@Test
	public void prefixFromConfig() throws Exception {
		writeConfig("main:\n  prefix: '&c<BP> '\n");
		start();
		assertEquals("§c<BP> §aValue changed successfully!\n", run("bp set tntmode 1"));
	}
}

/*
 * Holds the plugin's player-facing messages for en_US and de_DE under dotted keys, and returns the
 * text for the language chosen at construction with '&' colour codes translated. The constructor
 * fills the tables and publishes itself through a static field, which Main reads for every
 * message. A Localizer therefore has to be built before any message is requested. Several texts
 * carry placeholders such as %VERSION%, %LIST%, %ENTRY% and %CURRENT%, which the caller replaces
 * after the lookup.
 */
package me.Calmezo.BetterPhysics;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

public class Localizer {
	
	/**
	 * Locale code that selects the inner table; getString falls back to en_US when this code has
	 * no table.
	 */
	private String language = "en_US";
	/**
	 * The outer map is keyed by locale code and the inner map by message key; both locales define
	 * the same eighteen keys.
	 */
	private HashMap<String, HashMap<String, String>> strings = new HashMap<String, HashMap<String, String>>();
	
	/**
	 * The most recently constructed Localizer; each new construction replaces it, and Main looks
	 * up messages only through this field.
	 */
	static Localizer instance;
	
	public Localizer(String language) {
		this.language = language;
		instance = this;
		// The tables are filled before the constructor returns, so any code that later reads
		// instance sees complete tables.
		addStrings();
	}
	
	/**
	 * Picks the current locale's table, or the en_US table when the locale has none, so "fr_FR"
	 * yields English text. A key missing from a locale that does exist is not looked up in
	 * English. Then '&' codes become section-sign codes, and text already written with § passes
	 * through unchanged.
	 */
	public String getString(String string) {
		return ChatColor.translateAlternateColorCodes('&', strings.getOrDefault(language, strings.get("en_US")).get(string));
	}
	
	/**
	 * The two blocks below must be kept in step. A key added only to English is not found on a
	 * German server, because the fallback applies only when a whole locale is missing.
	 */
	void addStrings() {
		/*
		 * American English
		 */
		strings.put("en_US", new HashMap<String, String>());
		// Main replaces %VERSION% with the version from the plugin description.
		strings.get("en_US").put("main.enable", "§aBetterPhysics version §c%VERSION% §aloaded and enabled!");
		String help = "§6==========§aBetterPhysics §c- §aHelp§6==========\n" + 
					  "§a/bp help §c- §6Show this help\n" + 
					  "§a/bp set ARG1 §c- §6Show help for option ARG1\n" + 
					  "§a/bp set ARG1 ARG2 §c- §6Change the value of option ARG1 to ARG2\n" + 
					  "§a/bp list §c- §6Show the world blacklist\n" + 
					  "§a/bp list add <WorldName> §c- §6Add a world to blacklist\n\n" + 
					  "§6ARG1 can be: §ctntmode §6, §cdestroyBlockOnLanding §6, §cspecialEffects §6, §cflyingBlocksPercentage§6" + 
					  "==========================================";
		strings.get("en_US").put("main.langLoaded", "§aLangage §6en_US §c- §6American English §aloaded");
		// %LIST% receives the blacklist that Main builds, one coloured world name per line.
		strings.get("en_US").put("main.blacklist.list", "§6World blacklist: \n%LIST%");
		// %ENTRY% receives the world name exactly as typed in the command.
		strings.get("en_US").put("main.blacklist.added", "§aEntry §c%ENTRY% §awas added successfully!");
		strings.get("en_US").put("main.help", help);
		// Main builds these keys as "main." plus the text of a config boolean, so the key suffixes
		// must stay exactly "true" and "false"; only the displayed value is translated.
		strings.get("en_US").put("main.true", "true");
		strings.get("en_US").put("main.false", "false");
		// Shown when a true/false option gets any other word.
		strings.get("en_US").put("main.valueFormat.Bool", "§cError, the value has to be §atrue §cor false!");
		strings.get("en_US").put("main.valueFormat.Int", "§cError, the value has to be a number!");
		// Main accepts only the literal arguments "1" and "2" for tntmode.
		strings.get("en_US").put("main.valueFormat.TNTMODE", "§cError, the value has to be §61 §cor §62§c!");
		// Main accepts any parsed value from 0 to 100, with both ends included.
		strings.get("en_US").put("main.valueFormat.FLYINGBLOCKSPERCENTAGE", "§cError, the value has to be a number between §60 §cand §6100§c!");
		strings.get("en_US").put("main.valueChanged", "§aValue changed successfully!");
		strings.get("en_US").put("cmd.notFound", "§cThe entered command could not be found! Use §a/bp help §cfor help");
		strings.get("en_US").put("cmd.noPermission", "§cYou do not have permission to do that!");
		// %CURRENT% receives the raw config number for tntmode.
		strings.get("en_US").put("cmd.tntmode.info", "§6Change the behaviour of TNT in explosions\n" +
														 "§cAvailable values:\n" + 
														 "§61 §c- §aNormal TNT behaviour\n" + 
														 "§62 §c- §aTNT is ignited and flies like blocks\n" + 
														 "§cCurrent value: §a%CURRENT%");
		// %CURRENT% here receives the localized text of main.true or main.false, not the raw
		// boolean.
		strings.get("en_US").put("cmd.destroyBlockOnLanding.info", "§6Should flying blocks be destroyed on landing?\n" +
																	"§cAvailable values:\n" + 
																	"§6true §c- §aDestroy blocks on landing\n" + 
																	"§6false §c- §aBlocks are placed on landing position\n" + 
																	"§cCurrent value: §a%CURRENT%");
		strings.get("en_US").put("cmd.specialEffects.info", "§6Should special effects be played?\n" +
															"§cAvailable values:\n" + 
															"§6true §c- §aPlay special effects\n" + 
															"§6false §c- §aNo special effects\n" + 
															"§cCurrent value: §a%CURRENT%");		
		// %CURRENT% receives the stored percentage as text, for example "100.0".
		strings.get("en_US").put("cmd.flyingBlocksPercentage.info", "§6Which percentage of blocks should be affected?\n" +
																	"§cAvailable values:\n" + 
																	"§6Numbers bigger than 0 and smaller than 100\n" + 
																	"§cCurrent value: §a%CURRENT%");	
		/*
		 * German
		 */
		strings.put("de_DE", new HashMap<String, String>());
		strings.get("de_DE").put("main.enable", "§aBetterPhysics Version §c%VERSION% §ageladen und aktiviert!!");
		help          = "§6==========§aBetterPhysics §c- §aHilfe§6==========\n" + 
				  "§a/bp help §c- §6Zeige diese Hilfe\n" + 
				  "§a/bp set ARG1 §c- §6Zeige Hilfe fuer Option ARG1\n" + 
				  "§a/bp set ARG1 ARG2 §c- §6Setze den Wert von Option ARG1 auf ARG2\n" + 
				  "§a/bp list §c- §6Zeige die Welten-Blacklist\n" + 
				  "§a/bp list add <WeltenName> §c- §6Schreibe eine Welt auf die Blacklist\n\n" + 
				  "§6ARG1 kann folgende Werte haben: §ctntmode §6, §cdestroyBlockOnLanding §6, §cspecialEffects §6, §cflyingBlocksPercentage§6" + 
				  "==========================================";
		strings.get("de_DE").put("main.langLoaded", "§aSprache §6de_DE §c- §6Deutsch §ageladen");
		strings.get("de_DE").put("main.blacklist.list", "§6Welten-Blacklist: \n%LIST%");
		strings.get("de_DE").put("main.blacklist.added", "§aDer Eintrag §c%ENTRY% §awurde hinzugefuegt!");
		strings.get("de_DE").put("main.help", help);
		// German shows booleans as AN and AUS inside %CURRENT%, while the commands still take true
		// and false.
		strings.get("de_DE").put("main.true", "AN");
		strings.get("de_DE").put("main.false", "AUS");
		strings.get("de_DE").put("main.valueFormat.Bool", "§cFehler, der Wert muss §atrue §coder false sein!");
		strings.get("de_DE").put("main.valueFormat.Int", "§cFehler, der Wert muss eine Nummer sein!");
		strings.get("de_DE").put("main.valueFormat.TNTMODE", "§cFehler, der Wert muss §61 §coder §62 §csein!");
		strings.get("de_DE").put("main.valueFormat.FLYINGBLOCKSPERCENTAGE", "§cFehler, der Wert muss eine Nummer zwischen §60 §cund §6100 §csein!");
		strings.get("de_DE").put("main.valueChanged", "§aWert erfolgreich geaendert!");
		strings.get("de_DE").put("cmd.notFound", "§cDer eingegebene Befehl konnte nicht gefunden werden. Benutze §a/bp help §cfuer Hilfe");
		strings.get("de_DE").put("cmd.noPermission", "§cDu hast nicht ausreichend Berechtigungen!");
		// Like the English entry, %CURRENT% is filled with the raw tntmode number.
		strings.get("de_DE").put("cmd.tntmode.info", "§6Aendere das Verhalten von TNT in explosionen\n" +
				 									 "§cMoegliche Werte:\n" + 
				 									 "§61 §c- §aNormales TNT Verhalten\n" + 
				 									 "§62 §c- §aTNT wird gezuendet und fliegt wie andere Bloecke\n" + 
				 									 "§cAktueller Wert: §a%CURRENT%");
		strings.get("de_DE").put("cmd.destroyBlockOnLanding.info", "§6Sollen fliegende Bloecke bei der Landung zerstoert werden?\n" +
				  													"§cMoegliche Werte:\n" + 
				  													"§6true §c- §aZerstoere Bloecke bei der Landung\n" + 
				  													"§6false §c- §aPlatziere Bloecke auf der Landeposition\n" + 
				  													"§cAktueller Wert: §a%CURRENT%");
		strings.get("de_DE").put("cmd.specialEffects.info", "§6Sollen Spezialeffekte abgespielt werden?\n" +
															 "§cMoegliche Werte:\n" + 
															 "§6true §c- §aSpiele Spezialeffekte\n" + 
															 "§6false §c- §aKeine Spezialeffekte\n" + 
															 "§cAktueller Wert: §a%CURRENT%");		
		strings.get("de_DE").put("cmd.flyingBlocksPercentage.info", "§6Wie viel Prozent der Bloecke sollen fliegen?\n" +
																	 "§cMoegliche Werte:\n" + 
																	 "§6Zahl groesser als 0 und kleiner als 100\n" + 
																	 "§cAktueller Wert: §a%CURRENT%");	
	
	}
}

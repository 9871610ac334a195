/*
 * Plugin entry point that loads and writes the YAML config, builds the ExplosionPhysics listener
 * and the Localizer, and handles the /betterphysics command. onEnable fixes the order: config
 * defaults first, then the listener, then the Localizer that every message needs, then setValues,
 * so the listener holds its settings before it is registered. Each command that changes a setting
 * writes the config, saves it and calls setValues, which reloads the file and passes every value
 * to the listener in one setOptions call. The world blacklist is kept under numbered keys
 * main.blacklist.1, main.blacklist.2 and so on.
 */
package me.Calmezo.BetterPhysics;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import net.md_5.bungee.api.ChatColor;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Fetched while the plugin object is being constructed, not in onEnable.
	 */
	private ConsoleCommandSender console = getServer().getConsoleSender();
	private ExplosionPhysics explosionPhysics;
	private String prefix = "§b[§6BetterPhysics§b] §e";
	private boolean debugmode = false;
	
	@Override
	public void onEnable() {
		initConfig();
		// Read after initConfig has added its defaults, so the key exists; its '&' codes become
		// colour codes.
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("main.prefix"));
		// Read before any debug call below, so every later debug message follows this setting.
		debugmode = getConfig().getBoolean("main.debugmode");
		debug("Config initializated");
		explosionPhysics = new ExplosionPhysics(this);
		debug("explosionPhysics loaded");
		// Built only to set Localizer.instance, which getString reads from here on.
		new Localizer(getConfig().getString("main.locale"));
		debug("Localizer loaded");
		console.sendMessage(prefix + getString("main.langLoaded"));
		// Must run before the listener is registered, because the explosion handler reads the
		// world list that setValues supplies.
		setValues();
		getServer().getPluginManager().registerEvents(explosionPhysics, this);
		getServer().getPluginManager().registerEvents(this, this);
		console.sendMessage(getString("main.enable").replaceAll("%VERSION%", getDescription().getVersion()).replaceAll("%AUTHOR%", "ExampleAuthor"));
	}
	
	private void initConfig() {
		// reloadConfig reads the file from disk first, so values already saved win over the
		// defaults added next.
		reloadConfig();
		getConfig().addDefault("main.debugmode", false);
		getConfig().addDefault("main.prefix", "&b[&6BetterPhysics&b] &e");
		getConfig().addDefault("main.locale", "en_US");
		getConfig().addDefault("main.blacklist.1", "SampleWorld");
		getConfig().addDefault("ExplosionPhysics.enabled", true);
		getConfig().addDefault("ExplosionPhysics.tntmode", 2);
		getConfig().addDefault("ExplosionPhysics.flyingBlocksPercentage", 100.0);
		getConfig().addDefault("ExplosionPhysics.destroyBlockOnLanding", true);
		getConfig().addDefault("ExplosionPhysics.specialEffects", true);
		// copyDefaults fills any missing default into the live config and saveConfig writes it
		// out, so a fresh install gets a complete file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public void setValues() {
		reloadConfig();
		List<World> worlds = new ArrayList<World>();
		// Indexes are read from 1 upward and the first missing number ends the list, so with keys
		// 1, 2 and 4 only the first two entries count.
		for(int i = 1;;i++) {
			if(getConfig().get("main.blacklist." + i) == null) break;
			// Names are turned into World objects once per call, so a world loaded later is picked
			// up only by the next setValues.
			worlds.add(Bukkit.getWorld(getConfig().getString("main.blacklist." + i)));
		}
		// The percentage is read as the text of the stored number and then parsed, so a value
		// saved as 100 or 100.0 reads the same.
		explosionPhysics.setOptions(getConfig().getBoolean("ExplosionPhysics.enabled"), getConfig().getInt("ExplosionPhysics.tntmode"), getConfig().getBoolean("ExplosionPhysics.destroyBlockOnLanding"),
									getConfig().getBoolean("ExplosionPhysics.specialEffects"), Float.parseFloat(getConfig().getString("ExplosionPhysics.flyingBlocksPercentage")), worlds);
	}
	
	private void addWorldToBlacklist(String world) {
		reloadConfig();
		// Finds the first unused index. With entries 1 and 2 the new world goes to key 3, and with
		// 1 and 3 present it fills 2.
		int i = 1;
		for(;;i++) {
			if(getConfig().get("main.blacklist." + i) == null) break;
		}
		// The name is stored as typed, with no check that such a world exists.
		getConfig().set("main.blacklist." + i, world); 
		saveConfig();
		debug("World " + world + " added to blacklist!");
	}
	
	/**
	 * Builds one line per entry in index order, each prefixed with a red colour code, to fill the
	 * %LIST% placeholder.
	 */
	private String getWorldBlacklist() {
		reloadConfig();
		String list = "";
		int i = 1;
		for(;;i++) {
			if(getConfig().get("main.blacklist." + i) == null) break;
			list = list + "§c" + getConfig().get("main.blacklist." + i) + "\n";
		}
		return list;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// For this command every path returns true, so Bukkit never prints the usage text; any
		// other command returns false.
		if(cmd.getName().equalsIgnoreCase("betterphysics")) {
			//Help
			if(args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))) {
				sender.sendMessage(getString("main.help"));
				return true;
			}
			//World Blacklist
			else if(args.length == 1 && args[0].equalsIgnoreCase("list")) {
				sender.sendMessage(getString("main.blacklist.list").replace("%LIST%", getWorldBlacklist()));
				return true;
			}
			else if(args.length > 1) {
				if(args[0].equalsIgnoreCase("list") && args.length == 3 && args[1].equalsIgnoreCase("add")) {
					// Adding to the blacklist and every set option need the bp.set permission;
					// help and plain list do not.
					if(!sender.hasPermission("bp.set")) {
						sender.sendMessage(prefix + getString("cmd.noPermission"));
						return true;
					}
					addWorldToBlacklist(args[2]);
					sender.sendMessage(getString("main.blacklist.added").replace("%ENTRY%", args[2]));
					// setValues reloads the file just saved, so explosions in the new world are
					// left alone right away.
					setValues();
					return true;
				}
				else if(args[0].equalsIgnoreCase("set")) {
					if(!sender.hasPermission("bp.set")) {
						sender.sendMessage(prefix + getString("cmd.noPermission"));
						return true;
					}
					if(args[1].equalsIgnoreCase("tntmode")) {
						if(args.length == 2) {
							// With no value given, the current setting is shown, and this still
							// needs bp.set because the permission check comes first.
							sender.sendMessage(prefix + getString("cmd.tntmode.info").replaceAll("%CURRENT%", getConfig().get("ExplosionPhysics.tntmode").toString()));
							return true;
						}
						// Only the exact texts "1" and "2" are accepted, so "01" or "1.0" get the
						// error message.
						if(args[2].equalsIgnoreCase("1")) {
							getConfig().set("ExplosionPhysics.tntmode", 1);
							saveConfig();
							// saveConfig must come before setValues, because setValues reloads
							// from disk and would otherwise drop the value just set.
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						if(args[2].equalsIgnoreCase("2")) {
							getConfig().set("ExplosionPhysics.tntmode", 2);
							saveConfig();
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						sender.sendMessage(prefix + getString("main.valueFormat.TNTMODE"));
						return true;
					}
					else if(args[1].equalsIgnoreCase("flyingBlocksPercentage")) {
						if(args.length == 2) {
							sender.sendMessage(prefix + getString("cmd.flyingBlocksPercentage.info").replaceAll("%CURRENT%", getConfig().get("ExplosionPhysics.flyingBlocksPercentage").toString()));
							return true;
						}
						float percentage;
						try {
							// Float.parseFloat also accepts forms such as "5e1" (50) and "NaN";
							// NaN fails both comparisons below and is rejected.
							percentage = Float.parseFloat(args[2]);
						} catch(NumberFormatException ex) {
							// not a number: rejected by the range check below
							percentage = -1;
						}
						// Both ends are included: 0 and 100 are stored, while 100.5 and -1 are
						// refused.
						if(percentage <= 100 && percentage >= 0) {
							getConfig().set("ExplosionPhysics.flyingBlocksPercentage", percentage);
							saveConfig();
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						sender.sendMessage(prefix + getString("main.valueFormat.FLYINGBLOCKSPERCENTAGE"));
						return true;
					}
					else if(args[1].equalsIgnoreCase("destroyBlockOnLanding")) {
						if(args.length == 2) {
							sender.sendMessage(prefix + getString("cmd.destroyBlockOnLanding.info").replaceAll("%CURRENT%", 
									getString("main." + getConfig().get("ExplosionPhysics.destroyBlockOnLanding").toString())));
							return true;
						}
						if(args[2].equalsIgnoreCase("true")) {
							getConfig().set("ExplosionPhysics.destroyBlockOnLanding", true);
							saveConfig();
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						if(args[2].equalsIgnoreCase("false")) {
							getConfig().set("ExplosionPhysics.destroyBlockOnLanding", false);
							saveConfig();
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						sender.sendMessage(prefix + getString("main.valueFormat.Bool"));
						return true;
					}
					else if(args[1].equalsIgnoreCase("specialEffects")) {
						if(args.length == 2) {
							sender.sendMessage(prefix + getString("cmd.specialEffects.info").replaceAll("%CURRENT%", 
									getString("main." + getConfig().get("ExplosionPhysics.specialEffects").toString())));
							return true;
						}
						if(args[2].equalsIgnoreCase("true")) {
							getConfig().set("ExplosionPhysics.specialEffects", true);
							saveConfig();
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						if(args[2].equalsIgnoreCase("false")) {
							getConfig().set("ExplosionPhysics.specialEffects", false);
							saveConfig();
							setValues();
							sender.sendMessage(prefix + getString("main.valueChanged"));
							return true;
						}
						sender.sendMessage(prefix + getString("main.valueFormat.Bool"));
						return true;
					}
					
				}
			}
			// Reached for an unknown first word, list with the wrong arguments, a bare "set", or
			// set with an unknown option such as "/bp set foo 1".
			sender.sendMessage(prefix + getString("cmd.notFound"));
			return true;
		}
		return false;
	}
	private String getString(String string) {
		// Relies on onEnable having built a Localizer first, because it reads the static instance.
		return Localizer.instance.getString(string);
	}
	/**
	 * Package-private so that ExplosionPhysics can log through it; it prints only when
	 * main.debugmode was true at enable time.
	 */
	void debug(String msg) {
		if(debugmode) {
			console.sendMessage("§7[§bDEBUG§7] §6" + msg);
		}
	}
}

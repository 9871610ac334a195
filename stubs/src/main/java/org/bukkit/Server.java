// Stand-in for a Bukkit server: loads one plug-in, from its jar or classes folder, as a server does,
// with the worlds world, world_nether and world_the_end, then runs console lines: the plug-in's commands
// (with a leading "/" as a player with no permission), "explode <world> <MATERIAL>...", "land" and "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final CommandSender player = new CommandSender("[to Player] ", false);
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final PluginDescriptionFile description;
	private final JavaPlugin plugin;

	// args: the plug-in's jar; its data folder is plugins/<name>/ in the folder the server runs in
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File(args[0]), new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = in.readLine(); line != null && server.run(line); line = in.readLine());
		server.plugin.onDisable();
	}

	public Server(File pluginFile, File folder) throws Exception {
		Bukkit.setServer(this);
		for(String name : new String[] {"world", "world_nether", "world_the_end"}) worlds.put(name, new World());
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginFile.toURI().toURL()}, getClass().getClassLoader());
		description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	// runs one console line; false when it stops the server
	public boolean run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		boolean asPlayer = words[0].startsWith("/");
		String label = asPlayer ? words[0].substring(1) : words[0];
		String command = description.getCommand(label);
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if(command != null) {
			plugin.onCommand(asPlayer ? player : console, new Command(command), label, args);
		} else if(line.equals("stop")) {
			return false;
		} else if(words[0].equals("explode")) {
			explode(args);
		} else if(line.equals("land")) {
			land();
		} else {
			System.out.println("Unknown command: " + line);
		}
		return true;
	}

	// sets the blocks in a row from 0,64,0 along x, explodes a primed TNT at the first, then breaks what the list still holds
	private void explode(String[] args) throws Exception {
		World world = args.length > 1 ? getWorld(args[0]) : null;
		if(world == null) {
			System.out.println("Unknown world, or no blocks: explode <world> <MATERIAL> [MATERIAL...]");
			return;
		}
		Material[] types = new Material[args.length - 1];
		for(int i = 0; i < types.length; i++) {
			try {
				types[i] = Material.valueOf(args[i + 1].toUpperCase());
			} catch(IllegalArgumentException e) {
				System.out.println("Unknown material: " + args[i + 1]);
				return;
			}
		}
		List<Block> blocks = new ArrayList<Block>();
		for(int i = 0; i < types.length; i++) {
			blocks.add(world.getBlockAt(i, 64, 0));
			blocks.get(i).setType(types[i]);
		}
		List<Entity> entities = world.getEntities();
		int before = entities.size();
		EntityExplodeEvent event = new EntityExplodeEvent(new TNTPrimed(blocks.get(0).getLocation()), new ArrayList<Block>(blocks));
		pluginManager.callEvent(event);
		for(Entity entity : entities.subList(before, entities.size())) System.out.println("Spawned " + entity);
		for(Block block : event.blockList()) {
			if(block.getType() == Material.AIR) continue;
			System.out.println("Broken " + block.getType() + " at " + block);
			block.setType(Material.AIR);
		}
		String row = "Row:";
		for(Block block : blocks) row += " " + block.getType();
		System.out.println(row);
	}

	// each falling block lands one step along its velocity, and is gone
	private void land() throws Exception {
		for(World world : worlds.values()) {
			for(Entity entity : new ArrayList<Entity>(world.getEntities())) {
				if(!(entity instanceof FallingBlock)) continue;
				Material type = ((FallingBlock) entity).getMaterial();
				Block block = entity.getLocation().add(entity.getVelocity()).getBlock();
				EntityChangeBlockEvent event = new EntityChangeBlockEvent(entity, block, type);
				pluginManager.callEvent(event);
				if(!event.isCancelled()) event.getBlock().setType(event.getTo());
				world.getEntities().remove(entity);
				System.out.println("Landed " + type + " at " + block + (event.isCancelled() ? ": cancelled" : ": placed"));
			}
		}
	}
}

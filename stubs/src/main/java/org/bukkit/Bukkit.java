// Stand-in for Bukkit's static entry point: the stand-in Server that is running.
package org.bukkit;

public class Bukkit {
	private static Server server;

	static void setServer(Server running) {
		server = running;
	}

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}
}

// Stand-in for Bukkit's CommandSender: prints what it is sent, after its mark; it has every permission or none.
package org.bukkit.command;

public class CommandSender {
	private final String mark;
	private final boolean op;

	public CommandSender(String mark, boolean op) {
		this.mark = mark;
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println(mark + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}

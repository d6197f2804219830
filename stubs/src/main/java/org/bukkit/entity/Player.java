// Stand-in for Bukkit's Player: an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Always the plain name; this stub has no setDisplayName, which in Bukkit can change it.
	 */
	public String getDisplayName() {
		return name;
	}

	/** Reaches the player only while he is online. */
	public void sendMessage(String message) {
		if (server.getPlayerExact(name) == this) {
			server.print("[" + name + "] " + ChatColor.stripColor(message));
		}
	}

	public boolean isOp() {
		return server.isOp(name);
	}

	public void kickPlayer(String message) {
		server.print(name + " was kicked: " + ChatColor.stripColor(message));
		server.leave(this);
	}

	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}

	public World getWorld() {
		return server.getWorlds().get(0);
	}
}

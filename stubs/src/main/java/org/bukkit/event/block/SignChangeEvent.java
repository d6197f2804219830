// Stand-in for Bukkit's SignChangeEvent: the lines a player writes on a sign, before the sign holds them.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Cannot be cancelled, unlike Bukkit's.
 */
public class SignChangeEvent extends Event {
	private final Player player;
	private final Block block;
	private final String[] lines;

	public SignChangeEvent(Player player, Block block, String[] lines) {
		super(Type.SIGN_CHANGE);
		this.player = player;
		this.block = block;
		this.lines = lines.clone();
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlock() {
		return block;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}
}

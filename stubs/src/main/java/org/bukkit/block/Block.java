// Stand-in for a Bukkit block: every block of the stand-in server is a sign.
package org.bukkit.block;

public class Block {
	final String[] lines;

	public Block(String[] lines) {
		this.lines = lines.clone();
	}

	public BlockState getState() {
		return new Sign(this);
	}
}

// Stand-in for Bukkit's Sign: a copy of a sign block's four lines.
package org.bukkit.block;

public class Sign implements BlockState {
	private final Block block;
	private final String[] lines;

	Sign(Block block) {
		this.block = block;
		this.lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update(boolean force) {
		System.arraycopy(lines, 0, block.lines, 0, lines.length);
		return true;
	}
}

// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit has more colours.
	 */
	GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("\u00A7[0-9a-fk-or]", "");
	}
}

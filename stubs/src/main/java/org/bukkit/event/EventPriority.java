// Stand-in for Bukkit's EventPriority of the newer listener API.
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Only LOW of Bukkit's six priorities.
	 */
	LOW
}

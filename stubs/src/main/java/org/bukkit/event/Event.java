// Stand-in for Bukkit's Event, with the older API's event types and listener priorities.
package org.bukkit.event;

public abstract class Event {
	/**
	 * Only three of Bukkit's event types.
	 */
	public enum Type {
		PLAYER_JOIN, PLAYER_INTERACT, SIGN_CHANGE
	}

	public enum Priority {
		Low, Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}

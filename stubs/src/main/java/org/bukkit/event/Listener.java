// Stand-in for Bukkit's Listener: what registers for events.
package org.bukkit.event;

public interface Listener {
}

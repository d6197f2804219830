// Stand-in for a Bukkit world: only the players in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {
	final List<Player> players = new ArrayList<>();

	/** A copy, so a caller may kick players while it loops over them. */
	public List<Player> getPlayers() {
		return new ArrayList<>(players);
	}
}

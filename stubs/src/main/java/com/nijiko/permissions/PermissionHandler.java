// Stand-in for the Permissions plug-in's handler: the nodes listed for each player name under
// "users" in its data file.
package com.nijiko.permissions;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class PermissionHandler {
	private Map<String, List<String>> users = Map.of();

	@SuppressWarnings("unchecked")
	public PermissionHandler(File file) {
		if (file.isFile()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null && read.get("users") != null) {
					users = (Map<String, List<String>>) read.get("users");
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/**
	 * Only an exact node listed under the player's own name counts here; the Permissions plug-in
	 * also grants nodes through groups and wildcards.
	 */
	public boolean has(Player player, String node) {
		List<String> nodes = users.get(player.getName());
		return nodes != null && nodes.contains(node);
	}
}

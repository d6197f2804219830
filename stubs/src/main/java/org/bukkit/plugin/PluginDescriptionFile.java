// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
	private final String name;
	private final String main;
	private final String version;
	/** Each command's name and alias, lower-cased, with the name of the command it stands for. */
	private final Map<String, String> labels = new HashMap<>();

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(Map<String, Object> yml) {
		name = (String) yml.get("name");
		main = (String) yml.get("main");
		// A missing version gives the text "null" here; Bukkit rejects such a plugin.yml.
		version = String.valueOf(yml.get("version"));
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
		commands.forEach((command, settings) -> {
			labels.put(command.toLowerCase(), command);
			if (settings != null && settings.get("aliases") instanceof List<?> aliases) {
				aliases.forEach(alias -> labels.put(alias.toString().toLowerCase(), command));
			}
		});
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	/** The command that a typed label names, case ignored, or null when this plug-in has none. */
	public String getCommand(String label) {
		return labels.get(label.toLowerCase());
	}
}

// Stand-in for the HelpMe plug-in's HookingManager: it collects a plug-in's command entries and, on
// hook, prints the plug-in's name and description and each entry to the server's output.
package ZNickq.helpMe.hooking;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HookingManager {
	private final Plugin plugin;
	private final List<HookingCommand> commands = new ArrayList<>();

	public HookingManager(Plugin plugin) {
		this.plugin = plugin;
	}

	public HookingCommand addCommand(String command, String description, boolean opOnly) {
		HookingCommand entry = new HookingCommand(command, description);
		commands.add(entry);
		return entry;
	}

	public void hook(String name, String shortDescription, String longDescription, String text, Plugin owner) {
		plugin.getServer().print("[HelpMe] " + name + ": " + shortDescription);
		for (HookingCommand entry : commands) {
			plugin.getServer().print("[HelpMe]   /" + entry.command + " - " + entry.description);
		}
	}
}

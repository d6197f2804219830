// Stand-in for Bukkit's Plugin: a plug-in loaded by the stand-in server.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
	Server getServer();

	PluginDescriptionFile getDescription();
}

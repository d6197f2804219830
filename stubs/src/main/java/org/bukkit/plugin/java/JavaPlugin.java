// Stand-in for Bukkit's JavaPlugin: what the server gives a plug-in, and its config.yml settings.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.util.config.Configuration;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Configuration config;

	/** Called by the server once it has made the plug-in. */
	public void initialize(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The settings of config.yml in the data folder, read on first use and kept. */
	public Configuration getConfiguration() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public Configuration getConfig() {
		return getConfiguration();
	}

	public void reloadConfig() {
		// No defaults come from the jar's config.yml, unlike Bukkit's reloadConfig.
		config = new Configuration(new File(dataFolder, "config.yml"));
		config.load();
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}

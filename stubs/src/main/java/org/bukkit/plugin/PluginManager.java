// Stand-in for Bukkit's PluginManager: loads plug-ins, enables them in the order given, hands the
// events to the listeners of both APIs and each command to the plug-in whose plugin.yml names it.
package org.bukkit.plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	/** An older API registration names its event type; a newer one its handler method. */
	private record Registration(Listener listener, Event.Type type, Method method) {
	}

	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Plugin> enabled = new ArrayList<>();
	private final List<Registration> registrations = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads a plug-in from a jar or a folder holding plugin.yml, in a class loader of its own. */
	public void loadPlugin(File file) throws IOException, ReflectiveOperationException {
		PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL());
		URL yml = loader.findResource("plugin.yml");
		if (yml == null) {
			throw new FileNotFoundException(file + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(server, description, new File(server.getRoot(), "plugins/" + description.getName()));
		plugins.add(plugin);
	}

	public void enablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
			enabled.add(plugin);
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		enabled.clear();
	}

	public Plugin getPlugin(String name) {
		return plugins.stream().filter(plugin -> plugin.getDescription().getName().equals(name)).findFirst().orElse(null);
	}

	public boolean isPluginEnabled(String name) {
		return enabled.contains(getPlugin(name));
	}

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		// Priority and plugin are ignored: handlers run in registration order, unlike Bukkit,
		// which orders them by priority.
		registrations.add(new Registration(listener, type, null));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				registrations.add(new Registration(listener, null, method));
			}
		}
	}

	public void callEvent(Event event) {
		for (Registration registration : registrations) {
			if (registration.method() != null && registration.method().getParameterTypes()[0].isInstance(event)) {
				try {
					registration.method().invoke(registration.listener(), event);
				} catch (InvocationTargetException e) {
					// A handler's exception stops the event here; Bukkit logs it and goes on to
					// the next handler.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			} else if (registration.type() == event.getType()) {
				switch (event.getType()) {
				case PLAYER_JOIN -> ((PlayerListener) registration.listener()).onPlayerJoin((PlayerJoinEvent) event);
				case PLAYER_INTERACT -> ((PlayerListener) registration.listener()).onPlayerInteract((PlayerInteractEvent) event);
				case SIGN_CHANGE -> ((BlockListener) registration.listener()).onSignChange((SignChangeEvent) event);
				}
			}
		}
	}

	/** Hands a typed command to the plug-in that has it; false when none has. */
	public boolean dispatchCommand(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			String command = plugin.getDescription().getCommand(label);
			if (command != null) {
				// The false result of onCommand is dropped; Bukkit would then send the command's
				// usage text.
				plugin.onCommand(sender, new Command(command), label, args);
				return true;
			}
		}
		return false;
	}

	/** Looks in the plug-in's own jar or folder first, so each server has its own plug-in classes. */
	private static class PluginClassLoader extends URLClassLoader {
		PluginClassLoader(URL url) {
			super(new URL[] { url }, PluginManager.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					try {
						loaded = findClass(name);
					} catch (ClassNotFoundException e) {
						loaded = super.loadClass(name, resolve);
					}
				}
				return loaded;
			}
		}
	}
}

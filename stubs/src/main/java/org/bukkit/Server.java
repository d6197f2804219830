// Stand-in for the Bukkit server, a host program that is not rebuilt here. It loads plug-ins, keeps
// one world with its players, an operator list and a ban list, and reads console lines (see README)
// that type commands and make players join, place signs and click them.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
	private static final Logger minecraft = Logger.getLogger("Minecraft");
	private static final Pattern PLAYER_LINE = Pattern.compile("(\\S+): (.*)");

	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager(this);
	private final World world = new World();
	private final Set<String> ops = new HashSet<>();
	private final Set<String> banned = new HashSet<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print(ChatColor.stripColor(message));
		}

		public boolean isOp() {
			return true;
		}
	};
	private Block lastSign;

	/** The plug-ins' data folders go under root/plugins; everything printed, logged or written to System.out goes to out. */
	public Server(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		System.setOut(out);
		minecraft.setUseParentHandlers(false);
		for (Handler handler : minecraft.getHandlers()) {
			minecraft.removeHandler(handler);
		}
		minecraft.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			public void flush() {
				out.flush();
			}

			public void close() {
			}
		});
	}

	/** A server with the plug-ins (jars or folders holding plugin.yml) loaded and enabled in this order. */
	public static Server start(File root, PrintStream out, String... plugins) throws Exception {
		Server server = new Server(root, out);
		for (String plugin : plugins) {
			server.pluginManager.loadPlugin(new File(plugin));
		}
		server.pluginManager.enablePlugins();
		return server;
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		Server server = start(new File("").getAbsoluteFile(), out, args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (server.dispatch(line == null ? "stop" : line));
	}

	/** Carries out one console line; false once the server has stopped. */
	public boolean dispatch(String line) {
		line = line.trim();
		String[] words = line.split("\\s+", 2);
		Matcher player = PLAYER_LINE.matcher(line);
		try {
			if (line.equals("stop")) {
				pluginManager.disablePlugins();
				return false;
			} else if (line.isEmpty()) {
				return true;
			} else if (words[0].equals("op")) {
				ops.add(words[1].toLowerCase());
				print("Opped " + words[1]);
			} else if (words[0].equals("join")) {
				join(words[1]);
			} else if (player.matches()) {
				act(player.group(1), player.group(2));
			} else {
				command(console, line);
			}
		} catch (RuntimeException e) {
			print("Error: " + e);
		}
		return true;
	}

	private void join(String name) {
		if (banned.contains(name.toLowerCase())) {
			print(name + " is banned");
			return;
		} else if (getPlayerExact(name) != null) {
			print(name + " is already online");
			return;
		}
		Player player = new Player(this, name);
		world.players.add(player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	private void act(String name, String action) {
		Player player = getPlayerExact(name);
		if (player == null) {
			print(name + " is not online");
		} else if (action.startsWith("/")) {
			command(player, action.substring(1));
		} else if (action.startsWith("sign")) {
			String[] typed = action.substring(4).trim().split("\\|", -1);
			String[] lines = new String[4];
			for (int i = 0; i < lines.length; i++) {
				lines[i] = i < typed.length ? typed[i] : "";
			}
			lastSign = new Block(new String[] { "", "", "", "" });
			SignChangeEvent event = new SignChangeEvent(player, lastSign, lines);
			pluginManager.callEvent(event);
			Sign sign = (Sign) lastSign.getState();
			for (int i = 0; i < lines.length; i++) {
				sign.setLine(i, event.getLine(i));
			}
			sign.update(true);
			print("sign: " + String.join("|", event.getLine(0), event.getLine(1), event.getLine(2), event.getLine(3)));
		} else if (action.equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, lastSign));
		} else {
			print("Unknown action: " + action);
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split("\\s+");
		if (!pluginManager.dispatchCommand(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}

	public void print(String text) {
		out.println(text);
	}

	public File getRoot() {
		return root;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Always the one world, where Bukkit lists every loaded world.
	 */
	public List<World> getWorlds() {
		return List.of(world);
	}

	/** The online player of that name, case ignored, or null. */
	public Player getPlayerExact(String name) {
		return world.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/**
	 * A name that is not online gets an object that knows only its name, whereas Bukkit's
	 * OfflinePlayer also reports ban and operator state.
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayerExact(name);
		return player != null ? player : () -> name;
	}

	public boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	public void setBanned(String name, boolean ban) {
		if (ban) {
			banned.add(name.toLowerCase());
		} else {
			banned.remove(name.toLowerCase());
		}
	}

	/** The player leaves the world, as on a kick. */
	public void leave(Player player) {
		world.players.remove(player);
	}
}

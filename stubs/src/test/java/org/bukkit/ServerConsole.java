package org.bukkit;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** For the parts' tests: a stand-in server in a folder, console lines in and the printed text out. */
public class ServerConsole implements AutoCloseable {
	private static final PrintStream STDOUT = System.out;

	private final File root;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	public ServerConsole(File root) {
		this.root = root;
	}

	/** Starts the server with these plug-ins and gives what it printed. */
	public String start(String... plugins) throws Exception {
		server = Server.start(root, new PrintStream(out, true, StandardCharsets.UTF_8), plugins);
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Types the lines at the console and gives what the server printed meanwhile. */
	public String type(String... lines) {
		int from = out.size();
		for (String line : lines) {
			server.dispatch(line);
		}
		return new String(out.toByteArray(), from, out.size() - from, StandardCharsets.UTF_8);
	}

	public static String[] times(int count, String line) {
		return Collections.nCopies(count, line).toArray(String[]::new);
	}

	public static void has(String output, String... expected) {
		for (String text : expected) {
			assertTrue(output.contains(text), () -> "missing \"" + text + "\" in:\n" + output);
		}
	}

	/** A file under the server's plugins folder. */
	public File file(String path) {
		return new File(root, "plugins/" + path);
	}

	public String read(String path) throws Exception {
		return Files.readString(file(path).toPath());
	}

	public void write(String path, String text) throws Exception {
		file(path).getParentFile().mkdirs();
		Files.writeString(file(path).toPath(), text);
	}

	public List<String> tables(String database) throws Exception {
		List<String> tables = new ArrayList<>();
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + file(database));
				ResultSet rs = con.createStatement().executeQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name")) {
			while (rs.next()) {
				tables.add(rs.getString(1));
			}
		}
		return tables;
	}

	@Override
	public void close() {
		System.setOut(STDOUT);
	}
}

// Stand-in for Bukkit's configuration classes of both APIs: the settings of one YAML file.
package org.bukkit.util.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class Configuration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private String header;

	/** The settings of this file, empty until load reads them. */
	public Configuration(File file) {
		this.file = file;
	}

	/** Reads the file's settings, if it exists, and the comment lines it starts with as its header. */
	public void load() {
		if (file.isFile()) {
			try {
				String text = Files.readString(file.toPath());
				Matcher comments = Pattern.compile("(#.*\\n)+").matcher(text);
				header = comments.lookingAt() ? comments.group().stripTrailing() : null;
				Map<String, Object> read = new Yaml().load(text);
				if (read != null) {
					values.putAll(read);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** A missing key gives the default and keeps it, so that save writes it. */
	private Object get(String path, Object def) {
		// A dotted path is one top-level key here; Bukkit walks it into nested sections.
		return values.computeIfAbsent(path, key -> def);
	}

	public boolean getBoolean(String path, boolean def) {
		// A non-boolean value throws here; Bukkit gives the default.
		return (Boolean) get(path, def);
	}

	public int getInt(String path, int def) {
		return ((Number) get(path, def)).intValue();
	}

	public String getString(String path, String def) {
		return String.valueOf(get(path, def));
	}

	public void setProperty(String path, Object value) {
		values.put(path, value);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public Options options() {
		return new Options();
	}

	/** Writes the header and the settings, making the file's folder if it is missing. */
	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
			Files.writeString(file.toPath(), (header == null ? "" : header + "\n") + new Yaml(options).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public class Options {
		public Options header(String header) {
			setHeader(header);
			return this;
		}
	}
}

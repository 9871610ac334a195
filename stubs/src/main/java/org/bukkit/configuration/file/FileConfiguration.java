// Stand-in for Bukkit's FileConfiguration: a YAML file of nested sections, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();

	// reads the file (UTF-8), where there is one
	@SuppressWarnings("unchecked")
	public FileConfiguration(File file) {
		if(!file.exists()) return;
		try(Reader in = Files.newBufferedReader(file.toPath())) {
			Object loaded = withStringKeys(new Yaml().load(in));
			// A top level that is a list or scalar leaves values empty; Bukkit's YamlConfiguration
			// throws on it.
			if(loaded instanceof Map) values = (Map<String, Object>) loaded;
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Object withStringKeys(Object value) {
		if(!(value instanceof Map)) return value;
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for(Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) section.put(String.valueOf(entry.getKey()), withStringKeys(entry.getValue()));
		return section;
	}

	private Object find(String path) {
		Object value = values;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	// the value at the path, else its default, else null
	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	// the options are this configuration's own
	public FileConfiguration options() {
		return this;
	}

	// copies each default that has no value yet into the values, and so into the saved file
	public void copyDefaults(boolean copy) {
		// Copies at once, and only defaults added so far; Bukkit's copyDefaults only sets a flag
		// that saving honours.
		for(Map.Entry<String, Object> entry : defaults.entrySet()) {
			if(copy && find(entry.getKey()) == null) set(entry.getKey(), entry.getValue());
		}
	}
}

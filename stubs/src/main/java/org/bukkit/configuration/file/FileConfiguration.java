// Stand-in for the Bukkit server API (stubs/): a configuration whose dotted paths name nested
// sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> root = new LinkedHashMap<>();

	/**
	 * Ignores defaults, unlike Bukkit, where an unset path falls back to an addDefault value.
	 */
	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/** The stored list itself, so changes to it show in the configuration. */
	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/**
	 * Turns each item into text, unlike Bukkit, which keeps only strings and primitive wrappers.
	 */
	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object item : list) {
				strings.add(String.valueOf(item));
			}
		}
		return strings;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public abstract void save(File file) throws IOException;
}

// Stand-in for the Bukkit server API (stubs/): a configuration read from and saved as YAML with
// SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	final Map<String, Object> defaults = new LinkedHashMap<>();
	String header;
	private final YamlConfigurationOptions options = new YamlConfigurationOptions(this);

	/** A missing or broken file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Broken YAML is dropped silently, where Bukkit logs it.
			Object loaded = new Yaml().load(reader);
			if (loaded instanceof Map) {
				config.root.putAll((Map<String, Object>) loaded);
			}
		} catch (YAMLException e) {
			// a broken file gives an empty configuration
		}
		return config;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public YamlConfigurationOptions options() {
		return options;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String comment = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n";
		Files.writeString(file.toPath(), comment + new Yaml(dumper).dump(root));
	}
}

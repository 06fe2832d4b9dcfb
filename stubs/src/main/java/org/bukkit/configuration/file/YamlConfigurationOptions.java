// Stand-in for the Bukkit server API (stubs/): a YamlConfiguration's header and defaults.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

	private final YamlConfiguration config;

	YamlConfigurationOptions(YamlConfiguration config) {
		this.config = config;
	}

	public YamlConfigurationOptions header(String header) {
		config.header = header;
		return this;
	}

	/** With true, each default not yet set is copied into the configuration, and so saved. */
	public YamlConfigurationOptions copyDefaults(boolean copy) {
		if (copy) {
			config.defaults.forEach((path, value) -> {
				if (!config.isSet(path)) {
					config.set(path, value);
				}
			});
		}
		return this;
	}
}

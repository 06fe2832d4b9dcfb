// Stand-in for the Bukkit server API (stubs/): a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	File getDataFolder();

	Logger getLogger();

	boolean isEnabled();

	Server getServer();

	FileConfiguration getConfig();

	void reloadConfig();

	void saveConfig();

	void saveDefaultConfig();
}

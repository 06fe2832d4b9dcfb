// Stand-in for the Bukkit server API (stubs/): static access to the running stand-in Server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message) {
		server.console.sendMessage(message);
		for (Player player : server.getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		return server.dispatchCommand(sender, line);
	}

	public static String getName() {
		return "Stand-in";
	}

	public static String getVersion() {
		return "stubs";
	}

	/**
	 * Always false in this stub, unlike Bukkit, where it gives the server's online-mode setting.
	 */
	public static boolean getOnlineMode() {
		return false;
	}
}

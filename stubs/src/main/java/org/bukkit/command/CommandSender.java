// Stand-in for the Bukkit server API (stubs/): the console or a player.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}

// Stand-in for the Bukkit server API (stubs/): a player who has chatted on the stand-in server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	UUID getUniqueId();
}

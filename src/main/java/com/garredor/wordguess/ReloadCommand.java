/*
 * Reloads the plugin config from disk and writes the default config.yml if it is missing. It then
 * broadcasts the reload message from keys.yml to every player, not just the sender.
 */
package com.garredor.wordguess;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class ReloadCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		Plugin plugin = Bukkit.getPluginManager().getPlugin("WordGuess");
		
		plugin.reloadConfig();
		plugin.saveDefaultConfig();
		String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.ReloadComplete").replace("&", "§");
		Bukkit.broadcastMessage(broadcasttext);
		
		
		return false;
	}

}

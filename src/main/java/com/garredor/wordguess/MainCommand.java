/*
 * Handles the /wg subcommands. addword, removeword and editword change the "Words" list in the
 * plugin config and save it. help prints seven lines from keys.yml. Every reply is read fresh from
 * keys.yml, has & turned into the § colour sign and has its %Word% or %OldWord% placeholders
 * filled. A missing word argument or an unknown subcommand returns true without sending anything.
 */
package com.garredor.wordguess;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class MainCommand implements CommandExecutor {

	/**
	 * The suppression covers the casts of getList results to List<String> in each word branch.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("WordGuess");
		// A bare /wg only gets the help reminder.
		if(args.length==0) {
			
			sender.sendMessage(ChatColor.RED+"Use /wg help");
			
			return true;
		}
		if (args.length>=1) {
			
			// Subcommand names are matched ignoring case, so "AddWord" works too.
			if (args[0].equalsIgnoreCase("addword")) 
			{
				if (args.length>=2) {
					try {
					// If "Words" is absent, getList gives null and the contains call throws, which
					// lands in the Error reply below.
					List<String> list = (List<String>) plugin.getConfig().getList("Words");
					// Words are compared exactly and case-sensitively, so "Apple" and "apple" can
					// both be added.
					if (!(list.contains(args[1]))) {
						
						list.add(args[1]);
						// The list is set back before saving so the config holds the changed list
						// when saveConfig writes it to disk.
						plugin.getConfig().set("Words", list);
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordAddedSuccess").replace("&", "§").replace("%Word%", args[1]);
						sender.sendMessage(broadcasttext);
						plugin.saveConfig();
						}else {
							String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordAddedFail.AlreadyExist").replace("&", "§").replace("%Word%", args[1]);
							sender.sendMessage(broadcasttext);
						}
					}catch(Exception e) {
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordAddedFail.Error").replace("&", "§").replace("%Word%", args[1]);
						sender.sendMessage(broadcasttext);
					}
					
					
				}
				
				return true;
				
			}else if(args[0].equalsIgnoreCase("removeword")) {
				
				if (args.length>=2) {
					try {
					List<String> list = (List<String>) plugin.getConfig().getList("Words");
					if (list.contains(args[1])) {
						
						// remove(Object) drops only the first matching entry if the list holds
						// duplicates.
						list.remove(args[1]);
						plugin.getConfig().set("Words", list);
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordRemovedSuccess").replace("&", "§").replace("%Word%", args[1]);
						sender.sendMessage(broadcasttext);
						plugin.saveConfig();
						}else {
							String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordRemovedFail.DoesntExist").replace("&", "§").replace("%Word%", args[1]);
							sender.sendMessage(broadcasttext);
						}
					}catch(Exception e) {
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordRemovedFail.Error").replace("&", "§").replace("%Word%", args[1]);
						sender.sendMessage(broadcasttext);
					}
					
				}
				
				return true;
				
			}else if(args[0].equalsIgnoreCase("editword")) {
				
				// "/wg editword cat" with no new word gets the Specify prompt; with only "/wg
				// editword" nothing is sent.
				if (args.length==2) {
					String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordEditFail.Specify").replace("&", "§");
					sender.sendMessage(broadcasttext);
				}else if (args.length>=3) {
					try {
					List<String> list = (List<String>) plugin.getConfig().getList("Words");
					if (list.contains(args[1])) {
						// Removing and re-adding at the same index keeps the word's position:
						// ["cat","dog"] with "editword cat cow" becomes ["cow","dog"].
						int index = list.indexOf(args[1]);
						list.remove(index);
						list.add(index,args[2]);
						plugin.getConfig().set("Words", list);
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordEditSuccess").replace("&", "§").replace("%Word%", args[2]).replace("%OldWord%", args[1]);
						sender.sendMessage(broadcasttext);
						plugin.saveConfig();
						}else {
							String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordEditFail.DoesntExist").replace("&", "§").replace("%Word%", args[1]);
							sender.sendMessage(broadcasttext);
						}
					}catch(Exception e) {
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.commands.WordEditFail.Error").replace("&", "§").replace("%Word%", args[1]);
						sender.sendMessage(broadcasttext);
					}
					
				}
				
				return true;
				
			}else if(args[0].equalsIgnoreCase("help")) {
				
				// Each line reloads keys.yml from disk, so seven reads happen per help request.
				String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.Header").replace("&", "§");
				sender.sendMessage(broadcasttext);
				broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.HelpCommand").replace("&", "§");
				sender.sendMessage(broadcasttext);
				broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.AddCommand").replace("&", "§");
				sender.sendMessage(broadcasttext);
				broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.EditCommand").replace("&", "§");
				sender.sendMessage(broadcasttext);
				broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.RemoveCommand").replace("&", "§");
				sender.sendMessage(broadcasttext);
				broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.ReloadCommand").replace("&", "§");
				sender.sendMessage(broadcasttext);
				broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.help.Footer").replace("&", "§");
				sender.sendMessage(broadcasttext);
				
				return true;
			}
			
			// Unknown subcommands fall through here and are silently accepted.
			return true;
		}
		return false;
	}

}

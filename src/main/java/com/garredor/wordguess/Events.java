/*
 * Watches chat and ends the current round when a message contains the chosen word while the round
 * is open. The check reads Main.FullWord and Main.isTheWordChosen, which the scheduled tasks in
 * Methods set and clear. A win closes the round and hides the winning message. It then broadcasts
 * the win text from keys.yml and queues every command from the config's Commands list.
 */
package com.garredor.wordguess;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class Events implements Listener{
	
	/**
	 * The method is synchronized, so concurrent chat events on this single registered listener run
	 * one at a time, and the flag test and reset happen together for them.
	 */
	@EventHandler
	public synchronized void chatEvent(AsyncPlayerChatEvent e) {
	
		
		
		
		System.out.print("Detected a chat message");
		Plugin plugin = Bukkit.getPluginManager().getPlugin("WordGuess");
		Player p = e.getPlayer();
		UUID uid = p.getUniqueId();
		System.out.print("The message was: "+ e.getMessage() );
		if (e.getMessage().contains(Main.FullWord) && Main.isTheWordChosen==true)
		{
			Main.isTheWordChosen=false;
			e.setCancelled(true);
			System.out.print(p.getName()+ " found the word.");
		    
			String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.guessing.PlayerWon").replace("&", "§").replace("%Word%", Main.FullWord).replace("%Player%", p.getName());
			Bukkit.broadcastMessage(broadcasttext);
			FileConfiguration c = plugin.getConfig();
		    
		    
		    List<String> commands= c.getStringList("Commands");
		    for(String command :commands) {
		    	
		    	// Each configured command runs from the console with %player% replaced by the
		    	// winner's name, handed to the main thread because chat events run asynchronously.
		    	String line=command.replaceAll("%player%",p.getName());
		    	try {
		    	// The catch only covers queueing the task; a command that fails later on the main
		    	// thread is not caught here.
		    	Bukkit.getScheduler().runTask(plugin, () -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line));
		    	}catch (Exception e1) {
		    		p.sendMessage(ChatColor.RED+"An internal error occured while attempting to perform this action");
		    	}
		    	
		    }
			
		  
		}
		
		
	}

}

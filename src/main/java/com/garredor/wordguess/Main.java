/*
 * Plugin entry point: it writes the default config first, then starts the word and timeout tasks
 * that read it. It also creates keys.yml and registers both commands and the chat listener.
 */
package com.garredor.wordguess;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{


	/**
	 * FullWord and isTheWordChosen are the round state shared by the Methods tasks and the Events
	 * listener.
	 */
	public static String FullWord="";
	public static boolean isTheWordChosen=false;
	
	@Override
	public void onEnable() {
		int pluginId = 8317;
		@SuppressWarnings("unused")
		Metrics metrics = new Metrics(this, pluginId);
		saveDefaultConfig();
		Methods.Loop(this);
		Methods.secCheck(this);
		Methods.CreateKeysYAML(this);
		getCommand("wgreload").setExecutor(new ReloadCommand());
		getCommand("wg").setExecutor(new MainCommand());
		this.getServer().getPluginManager().registerEvents(new Events(), this);
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
}

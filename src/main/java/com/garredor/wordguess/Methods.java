/*
 * Runs the game loop and holds the helpers for keys.yml. Loop picks a random word every Interval
 * seconds, stores it in Main's shared state and broadcasts a partly hidden version. secCheck ticks
 * once a second and announces time's up once a round has been open for GuessTime seconds.
 * CreateKeysYAML writes the default message file once. getConfiguration and getKey read messages
 * from a yml file on each call.
 */
package com.garredor.wordguess;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Methods {

	/**
	 * Defaults are written only when keys.yml is missing; an existing file is left as it is, even
	 * if it lacks some keys.
	 */
	public static void CreateKeysYAML(Plugin plugin) {
		String path = plugin.getDataFolder().getAbsolutePath();
		String filePath = path + File.separator + "keys.yml";
		File yml = new File(filePath);
		FileConfiguration keys = YamlConfiguration.loadConfiguration(yml);
		if (!yml.exists())
		{
		    try {
				// Main calls saveDefaultConfig before this, which creates the data folder this
				// file goes into.
				yml.createNewFile();
				keys.set("Keys.guessing.GuessTheWord", "&aGuess The Word: &6&l%HiddenWord%");
				keys.set("Keys.guessing.PlayerWon", "§aThe player &l%Player% &r&a has won! The word was &6&l%Word%");
				keys.set("Keys.guessing.TimesUp", "§cTime's up! The word was &4&l%Word%");
				keys.set("Keys.commands.ReloadComplete", "&aPlugin Reloaded!");
				keys.set("Keys.commands.WordAddedSuccess", "&aWord &6&l%Word% &r&6Added Succesfuly!");
				keys.set("Keys.commands.WordAddedFail.AlreadyExist", "&cThe Word &4&l%Word% &r&cAlready Exist!");
				keys.set("Keys.commands.WordAddedFail.Error", "&cError Occured When Adding The Word &4&l%Word%&r&c!");
				keys.set("Keys.commands.WordRemovedSuccess", "&aWord &6&l%Word% &r&aHas Been Removed Succesfuly!");
				keys.set("Keys.commands.WordRemovedFail.DoesntExist", "&cWord &6&l%Word% &r&cDoesn't Exist!");
				keys.set("Keys.commands.WordRemovedFail.Error", "&cError Occured When Removing The Word &6&l%Word% &r&c!");
				keys.set("Keys.commands.WordEditSuccess", "&aWord &6&l%OldWord% &r&aHas Been Edited Succesfuly! The New Word is &6&l%Word%");
				keys.set("Keys.commands.WordEditFail.DoesntExist", "&cWord &6&l%Word% &r&cDoesn't Exist!");
				keys.set("Keys.commands.WordEditFail.Error", "&cError Occured When Editing The Word &6&l%Word% &r&c!");
				keys.set("Keys.commands.WordEditFail.Specify", "&cPlease Specify New Word.");
				keys.set("Keys.commands.wgReminder", "&cType /wg help for help");
				keys.set("Keys.help.Header", "&6----------------------WordGuess Help----------------------");
				keys.set("Keys.help.HelpCommand", "&6/wg help &a -- Help command");
				keys.set("Keys.help.AddCommand", "&6/wg addword <Word> &a -- Add new word");
				keys.set("Keys.help.EditCommand", "&6/wg removeword <Word> &a -- Removes a word");
				keys.set("Keys.help.RemoveCommand", "&6/wg editword <OldWord> <New Word> &a -- Edit a word");
				keys.set("Keys.help.ReloadCommand", "&6/wgreload &a -- Reload command");
				keys.set("Keys.help.Footer", "&6----------------------WordGuess Help----------------------");
				keys.save(yml);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			
		}
		
		
	}
	public static void Loop(Plugin plugin) {
		// The server runs 20 ticks per second, so this converts seconds to ticks.
		Long second = 20L;
		FileConfiguration c = plugin.getConfig();
		BukkitScheduler sche = plugin.getServer().getScheduler();
		// With delay 0 the first word is chosen right at enable. The period is 20 × Interval
		// ticks, read once here, so Interval "60" gives 1200 ticks.
		sche.scheduleSyncRepeatingTask(plugin, new Runnable() {

			public void run() {
				
				List<String> list = c.getStringList("Words");
				Random rand = new Random();
				// nextInt(size) gives an index from 0 to size-1; an empty Words list makes
				// nextInt(0) throw, and that run starts no round.
				String randomElement = list.get(rand.nextInt(list.size()));

				System.out.print(randomElement +" is the chosen word");
				// A new pick overwrites the word and reopens the round even if the previous round
				// was still open.
				Main.FullWord=randomElement;
				Main.isTheWordChosen=true;
				
				
				// first letter is always shown, each further letter with a one in three chance
				String hiddenword =  randomElement.substring(0,1);
				// n counts letters left to decide, and charAt(length - n) walks left to right: for
				// "apple" n goes 4,3,2,1, reading indexes 1 to 4. Rolls 2,0,2,1 would give
				// "ap_l_".
				int n = randomElement.length()-1;
				while (n > 0) {
					
					Random randomint = new Random();

			        // nextInt(3) yields 0, 1 or 2, and only 2 reveals the letter.
			        int choosenrandom = randomint.nextInt(3);
			        if (choosenrandom==2)
			        {
			        	char letter = randomElement.charAt(randomElement.length() - n);
			        	hiddenword+=letter;
			        	n--;
			        }else 
			        {
			        	hiddenword+="_";
			        	n--;
			        }
			    }if (hiddenword.contains(randomElement)) {
			    	// nothing got hidden, so hide everything but the first letter
			    	n = randomElement.length()-1;
			    	// For a one-letter word n is 0 and the loop below adds nothing, so the single
			    	// letter is shown as is.
			    	hiddenword =  randomElement.substring(0,1);
		    		System.out.print("Hidden word is the same as unhidden word.");
		    		
		    		while (n > 0) {
		    			
		    			hiddenword+="_";
						n--;
		    		}
			    	System.out.print(hiddenword+ " is the hidden word");
			    	String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.guessing.GuessTheWord").replace("&", "§").replace("%HiddenWord%", hiddenword);
			    	Bukkit.broadcastMessage(broadcasttext);
			    }else {
			    	System.out.print(hiddenword+ " is the hidden word");
			    	String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.guessing.GuessTheWord").replace("&", "§").replace("%HiddenWord%", hiddenword);
					Bukkit.broadcastMessage(broadcasttext);
			    }
				
			}
			
		}, 0L,second*Integer.parseInt(c.getString("Interval")));
	}
	
	/**
	 * The task runs every 20 ticks. count rises by one each second and is reset to 0 whenever no
	 * round is open. With GuessTime "30", the round is closed and announced about 30 seconds after
	 * the word was picked. The check uses ==, so it fires once per round.
	 */
	public static void secCheck(Plugin plugin) {
		FileConfiguration c = plugin.getConfig();
		BukkitScheduler sche = plugin.getServer().getScheduler();
		sche.scheduleSyncRepeatingTask(plugin, new Runnable() {

			// A field of the anonymous Runnable, so its value carries over between runs.
			int count = 0;
			
			public void run() {
				
				count++;
				if (Main.isTheWordChosen==true) {
					
					// GuessTime is parsed on every tick while a round is open; a non-numeric value
					// throws each time.
					if (count==Integer.parseInt(c.getString("GuessTime"))) {
						
						String broadcasttext = Methods.getKey(Methods.getConfiguration("keys.yml"), "Keys.guessing.TimesUp").replace("&", "§").replace("%Word%", Main.FullWord);
						Bukkit.broadcastMessage(broadcasttext);
						Main.isTheWordChosen=false;
						
					}
					
				}else {count=0;}
				
				
			}
			
		}, 0L,20L);
	}
	
	/**
	 * Looks the plugin up by name and returns null if no plugin by that name is loaded.
	 */
	public static Plugin getStaticPluginReference(String name) {
		return Bukkit.getPluginManager().getPlugin(name);
	}
	
	/**
	 * The file is read from the plugin's data folder on every call, so edits to keys.yml take
	 * effect without a reload; a missing file gives an empty configuration.
	 */
	public static FileConfiguration getConfiguration(String name) {
		String path = Methods.getStaticPluginReference("WordGuess").getDataFolder().getAbsolutePath();
		String filePath = path + File.separator + name;
		File yml = new File(filePath);

		return YamlConfiguration.loadConfiguration(yml);

	}
	
	/**
	 * getString returns null when the key is absent.
	 */
	public static String getKey(FileConfiguration file,String key) {
		return file.getString(key);
	}
	
}

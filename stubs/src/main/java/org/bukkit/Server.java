// Stand-in for the Bukkit server API (stubs/): the server itself, not a Minecraft server. It loads
// each plug-in jar in ./plugins, ticks 20 times a second and reads standard input: "NAME: message"
// is chat from player NAME, any other line a console command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Unlike Bukkit, where Server is an interface and getScheduler returns a separate scheduler, this
 * class is both the server and its scheduler.
 */
public class Server implements BukkitScheduler {

	final CommandSender console = message -> System.out.println(message);
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.pluginsFolder.mkdirs();
		for (File jar : server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.input(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		for (JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
		System.exit(0);
	}

	/** Loads and enables the plug-in whose plugin.yml the class loader finds. */
	public synchronized JavaPlugin load(ClassLoader loader) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(loader, pluginsFolder);
		plugins.add(plugin);
		return plugin;
	}

	/** One line typed at the console: "NAME: message" is chat from that player, any other a command. */
	public void input(String line) {
		Matcher chat = Pattern.compile("(\\w+): (.*)").matcher(line);
		Player player;
		synchronized (this) {
			if (!chat.matches()) {
				dispatchCommand(console, line.replaceFirst("^/", ""));
				return;
			}
			String name = chat.group(1);
			player = players.computeIfAbsent(name, key -> new Player() {
				public String getName() {
					return name;
				}

				public UUID getUniqueId() {
					return UUID.nameUUIDFromBytes(name.getBytes());
				}

				public void sendMessage(String message) {
					System.out.println("[" + name + "] " + message);
				}
			});
			if (chat.group(2).startsWith("/")) {
				dispatchCommand(player, chat.group(2).substring(1));
				return;
			}
		}
		// As on a real server, chat events run on another thread than the main one, which here is
		// whichever thread holds this server's lock.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, chat.group(2));
		CompletableFuture.runAsync(() -> pluginManager.callEvent(event)).join();
		if (!event.isCancelled()) {
			Bukkit.broadcastMessage("<" + player.getName() + "> " + chat.group(2));
		}
	}

	boolean dispatchCommand(CommandSender sender, String line) {
		if (!Thread.holdsLock(this)) {
			throw new IllegalStateException("Asynchronous command dispatch");
		}
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command: " + line);
		return false;
	}

	public synchronized void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next == currentTick) {
				if (task.period > 0) {
					task.next += task.period;
				} else {
					tasks.remove(task);
				}
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, currentTick + Math.max(delay, 1), period));
		return tasks.size();
	}

	@Override
	public synchronized BukkitTask runTask(Plugin plugin, Runnable runnable) {
		Task task = new Task(runnable, currentTick + 1, 0);
		tasks.add(task);
		return task;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	/**
	 * A player who has chatted once stays listed for good, unlike Bukkit, which lists only players
	 * now online.
	 */
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	private static class Task implements BukkitTask {

		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}

package com.garredor.wordguess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in as the stand-in server does, then drives it through that server: ticks,
 * console commands and players' chat.
 */
class WordGuessTest {

	@TempDir
	File plugins;
	Server server;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void enable() throws Exception {
		// These statics outlive each test's Server, so a word chosen in one test is cleared before
		// the next plug-in loads.
		Main.FullWord = "";
		Main.isTheWordChosen = false;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new Server(plugins);
		server.load(getClass().getClassLoader());
	}

	/** What the console and the players got since the last call. */
	String output() {
		String text = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}

	Path file(String name) {
		return plugins.toPath().resolve("WordGuess").resolve(name);
	}

	List<String> words() {
		return YamlConfiguration.loadConfiguration(file("config.yml").toFile()).getStringList("Words");
	}

	@Test
	void enableWritesConfigAndKeys() throws Exception {
		assertEquals(List.of("apple", "banana", "cherry"), words());
		assertTrue(Files.readString(file("keys.yml")).contains("PlayerWon: §aThe player &l%Player% &r&a has won!"));
	}

	@Test
	void roundsBroadcastTheHiddenWordEveryInterval() {
		// Tasks due after a delay of 0 or 1 run on tick 1, so the first round's broadcast is
		// expected after one tick.
		ticks(1);
		String word = Main.FullWord;
		Matcher broadcast = Pattern.compile("Guess The Word: §6§l(\\S+)").matcher(output());
		assertTrue(broadcast.find());
		String hidden = broadcast.group(1);
		// The hidden form keeps the length and first letter, shows each later letter or '_', and
		// differs from the word somewhere, so at least one letter is hidden.
		assertEquals(word.length(), hidden.length());
		assertEquals(word.charAt(0), hidden.charAt(0));
		assertNotEquals(word, hidden);
		for (int i = 1; i < word.length(); i++) {
			assertTrue(hidden.charAt(i) == '_' || hidden.charAt(i) == word.charAt(i));
		}
		// 6000 ticks are 300 seconds at 20 a second; after the broadcast at tick 1, the next is
		// due at tick 6001.
		ticks(20 * 300 - 1);
		assertFalse(output().contains("Guess The Word"));
		ticks(1);
		assertTrue(output().contains("Guess The Word"));
	}

	@Test
	void firstChatLineWithTheWordWins() {
		ticks(1);
		String word = Main.FullWord;
		server.input("Alice: hmm");
		assertFalse(output().contains("has won"));
		server.input("Alice: is it " + word + "?");
		// Chat handlers run without the server's lock, where dispatchCommand throws, so the reward
		// comes from a queued task that this tick runs.
		ticks(1);
		String won = output();
		assertTrue(won.contains("§lAlice §r§a has won! The word was §6§l" + word));
		assertTrue(won.contains("Unknown command: give Alice diamond 1"));
		assertFalse(won.contains("<Alice>"));
		server.input("Bob: " + word);
		assertFalse(output().contains("has won"));
	}

	@Test
	void timesUpClosesTheRound() {
		// The round opens at tick 1 and times out 1200 ticks, 60 seconds, later.
		ticks(1 + 20 * 60);
		String word = Main.FullWord;
		assertTrue(output().contains("Time's up! The word was §4§l" + word));
		server.input("Alice: " + word);
		assertFalse(output().contains("has won"));
	}

	@Test
	void addwordSavesAndRefusesAnExistingWord() {
		server.input("wg addword pear");
		assertEquals(List.of("apple", "banana", "cherry", "pear"), words());
		output();
		server.input("wg addword pear");
		assertTrue(output().contains("§4§lpear §r§cAlready Exist!"));
	}

	@Test
	void removewordSavesAndRefusesAMissingWord() {
		server.input("wg removeword banana");
		assertEquals(List.of("apple", "cherry"), words());
		output();
		server.input("wg removeword banana");
		assertTrue(output().contains("§6§lbanana §r§cDoesn't Exist!"));
	}

	@Test
	void editwordReplacesInPlace() {
		server.input("wg editword apple plum");
		assertEquals(List.of("plum", "banana", "cherry"), words());
		output();
		server.input("wg editword banana");
		assertEquals("§cPlease Specify New Word.\n", output());
		server.input("wg editword kiwi fig");
		assertTrue(output().contains("§6§lkiwi §r§cDoesn't Exist!"));
	}

	@Test
	void helpReadsKeysFromDisk() throws Exception {
		server.input("wg help");
		assertEquals(7, output().lines().count());
		// The second help call shows the edited text, so help must reread keys.yml each time.
		Files.writeString(file("keys.yml"), Files.readString(file("keys.yml")).replace("Help command", "Shows this"));
		server.input("wg help");
		assertTrue(output().contains("§6/wg help §a -- Shows this"));
		server.input("wg");
		assertEquals("§cUse /wg help\n", output());
	}

	@Test
	void wgreloadUsesTheEditedConfig() throws Exception {
		Files.writeString(file("config.yml"), "Words:\n- kiwi\n");
		server.input("wgreload");
		assertEquals("§aPlugin Reloaded!\n/wgreload\n", output());
		server.input("wg removeword kiwi");
		assertTrue(output().contains("§6§lkiwi §r§aHas Been Removed Succesfuly!"));
	}
}

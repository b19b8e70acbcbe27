// Stands in for the Bukkit (Minecraft) server: a console for the plugin in plugin.yml.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server extends CommandSender {
	public final PluginDescriptionFile description;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final JavaPlugin plugin;

	public Server() throws Exception {
		Bukkit.server = this;
		description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(in.nextLine());
		}
		server.plugin.onDisable();
		System.exit(0);
	}

	public void type(String line) {
		String[] words = line.split(" ");
		Player player = getPlayer(words[0].replace(":", ""));
		if (words[0].equals("join")) {
			player = new Player(words[1], line.endsWith(" op"));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (player != null && words[0].endsWith(":")) {
			player.chat(line.substring(words[0].length() + 1));
		} else {
			dispatchCommand(this, line);
		}
	}

	/**
	 * Every line goes to the one plugin's onCommand whatever its first word, unlike Bukkit, which
	 * looks the command up among the registered commands.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Returns a Player, which is not stored when the name is unknown, unlike Bukkit, whose
	 * getOfflinePlayer returns an OfflinePlayer.
	 */
	public Player getOfflinePlayer(String name) {
		return players.getOrDefault(name, new Player(name, false));
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}
}

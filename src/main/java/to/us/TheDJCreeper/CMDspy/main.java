/*
 * Runs a server plugin that relays each command typed by a player to every other player who has
 * turned spying on, and lets permitted senders make an online player chat or run a command.
 * Enabling registers this object as its own event listener and starts an asynchronous repeating
 * task that sets the update flag, which the join handler reads to alert operators.
 */
package to.us.TheDJCreeper.CMDspy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class main extends JavaPlugin implements Listener {
	String prefix = null;
	/**
	 * A HashSet holds each player at most once, so repeated on commands do not cause duplicate
	 * relays.
	 */
	Set<Player> spyActivated = new HashSet<Player>();
	/**
	 * Written by the asynchronous update task and read by the join handler on the main thread.
	 */
	boolean update = false;

	public void onEnable() {
		System.out.println("[CMDspy] Enabling CMDspy...");
		prefix = (ChatColor.BLUE.toString() + ChatColor.BOLD + "["
				+ ChatColor.AQUA + "CommandSpy" + ChatColor.BLUE
				+ ChatColor.BOLD + "] " + ChatColor.GRAY);
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Checks for an update right away and then every 72000 ticks
		scheduler.scheduleAsyncRepeatingTask(this, new Runnable() {
			public void run() {
				System.out.println("[CMDspy] Checking for an update...");
				if (update()) {
					update = true;
					System.out
							.println("[CMDspy] Update found! Download @ http://downloads.example");
				} else {
					update = false;
					System.out.println("[CMDspy] You are running the latest version!");
				}
			}
		}, 0L, 72000L);
	}

	public void onDisable() {
		System.out.println("[CMDspy] Disabling CMDspy...");
	}

	@EventHandler
	public void join(PlayerJoinEvent e) {
		// Only operators are told, and only after a check has found a different version.
		if (e.getPlayer().isOp() && update) {
			e.getPlayer().sendMessage(prefix + "Update found! Download @ downloads.example");
		}
	}
	/**
	 * Sends the current version and reads the first reply line; any line not equal to the version,
	 * ignoring case, counts as an update. An empty reply gives null, which never matches, so true
	 * is returned; an IOException returns false.
	 */
	public boolean update() {
		try {
			InputStream is = new URL(
					"http://updates.example/x/update?&id=YOUR_APP_ID&v="
							+ this.getDescription().getVersion()).openStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String response = br.readLine();
			if (this.getDescription().getVersion().equalsIgnoreCase(response)) {
				return false;
			}
		} catch (IOException e) {
			System.out.println("Error: Update checking unsuccessful.");
			return false;
		}
		return true;
	}
	@EventHandler
	public void commandEvent(PlayerCommandPreprocessEvent e) {
		// The full command line, leading slash included, goes to every spying player except the
		// one who typed it.
		for (Player currentPlayer:spyActivated) {
			if (!currentPlayer.equals(e.getPlayer())) {
				currentPlayer.sendMessage(prefix + ChatColor.WHITE + ChatColor.BOLD + e.getPlayer().getDisplayName() + ChatColor.GRAY + " executed " + ChatColor.WHITE + e.getMessage());
			}
		}
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getLabel().equalsIgnoreCase("commandspy")) {
			// Players get clickable help lines that fill the chat box with the command and show a
			// description on hover; the console gets plain colored text.
			if (args.length == 0) {
				if (sender instanceof Player) {
					Player player = (Player)sender;
					sender.sendMessage(prefix + ChatColor.WHITE + ChatColor.BOLD + "Commands:");
					player.spigot().sendMessage(ComponentSerializer.parse("[\"\",{\"text\":\"/commandspy <on/off>\",\"color\":\"gray\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/commandspy <on/off>\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"Toggles command spy.\",\"color\":\"aqua\"}]}}}]"));
					player.spigot().sendMessage(ComponentSerializer.parse("[\"\",{\"text\":\"/commandspy sudo <player> <message/command>\",\"color\":\"gray\",\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/commandspy sudo <player> <message/command>\"},\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"Forces a user to run a command or say a message.\",\"color\":\"aqua\"}]}}}]"));
				} else {
					sender.sendMessage(prefix + ChatColor.WHITE + ChatColor.BOLD + "Commands:");
					sender.sendMessage(ChatColor.GRAY + "/commandspy <on/off>" + ChatColor.WHITE + " - " + ChatColor.BLUE + "Toggles command spy.");
					sender.sendMessage(ChatColor.GRAY + "/commandspy sudo <player> <command/chat>" + ChatColor.WHITE + " - " + ChatColor.BLUE + "Forces a user to run a command or say a message.");
				}
				// Returning false makes Bukkit also show the command's usage text from the plugin
				// description.
				return false;
			}
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("sudo")) {
					if (sender.hasPermission("cmdspy.sudo")) {
						if (args.length > 2) {
							if (Bukkit.getServer().getOfflinePlayer(args[1]).isOnline()) {
								String str = "";
								// Joins the arguments after the player name with single spaces, so
								// sudo Steve /time set day gives /time set day.
								for (int i = 2; i < args.length; i++) {
									if (!str.isEmpty()) str += " ";
									str += args[i];
								}
								// chat runs text starting with a slash as that player's command
								// and sends anything else as a chat message.
								Bukkit.getServer().getPlayer(args[1]).chat(str);
								sender.sendMessage(prefix + "Ran " + ChatColor.BLUE + str
										+ ChatColor.GRAY + " as " + ChatColor.BLUE + args[1]);
							} else {
								sender.sendMessage(prefix + args[1] + " is not online.");
							}
						} else {
							sender.sendMessage(prefix + "Usage: /commandspy sudo <player> <message/command>");
						}
					} else {
						sender.sendMessage(prefix + "You do not have the " + ChatColor.BLUE + "cmdspy.sudo" + ChatColor.GRAY + " permission.");
					}
				} else if (sender instanceof Player) {
					Player player = (Player)sender;
					if (args[0].equalsIgnoreCase("on")) {
						if (sender.hasPermission("cmdspy.toggle")) {
							spyActivated.add(player);
							player.sendMessage(prefix + "You can now see other player's commands!");
						} else {
							sender.sendMessage(prefix + "You do not have the " + ChatColor.BLUE + "cmdspy.toggle" + ChatColor.GRAY + " permission.");
						}
					} else {
						if (args[0].equalsIgnoreCase("off")) {
							if (sender.hasPermission("cmdspy.toggle")) {
								spyActivated.remove(player);
								player.sendMessage(prefix + "You can no longer see other player's commands!");
							} else {
								sender.sendMessage(prefix + "You do not have the " + ChatColor.BLUE + "cmdspy.toggle" + ChatColor.GRAY + " permission.");
							}
						}
					}
				} else {
					sender.sendMessage("[CMDspy] This command must be executed by a player.");
				}
				return false;
			}
		}
		return false;
	}
}

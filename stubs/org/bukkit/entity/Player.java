// Stands in for Bukkit's Player.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Player extends CommandSender {
	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Answers with op status whatever permission is asked, unlike Bukkit, which checks the named
	 * permission.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println(name + " < " + message);
	}

	public void chat(String message) {
		if (message.startsWith("/")) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerCommandPreprocessEvent(this, message));
			Bukkit.getServer().dispatchCommand(this, message.substring(1));
		} else {
			System.out.println("<" + name + "> " + message);
		}
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent... components) {
			Player.this.sendMessage(BaseComponent.toPlainText(components));
		}
	}
}

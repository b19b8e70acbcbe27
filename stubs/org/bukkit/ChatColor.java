// Stands in for Bukkit's ChatColor: this server shows plain text, so colours are empty.
package org.bukkit;

public enum ChatColor {
	AQUA, BLUE, GRAY, WHITE, BOLD;

	public String toString() {
		return "";
	}
}

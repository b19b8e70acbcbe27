// Stands in for Bukkit's ChatColor: colours are empty in plain text.
package org.bukkit;

public enum ChatColor {
	AQUA, BLUE, GRAY, WHITE, BOLD;

	public String toString() {
		return "";
	}
}

// Bukkit stand-in.
package org.bukkit;

/**
 * Holds only eight of Bukkit's colours.
 */
public enum ChatColor {
    DARK_PURPLE, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    @Override
    public String toString() { return "\u00a7" + "59abcdef".charAt(ordinal()); }
}

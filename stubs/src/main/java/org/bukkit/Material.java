// Bukkit stand-in.
package org.bukkit;

/**
 * Only eight of Bukkit's materials.
 */
public enum Material {
    AIR, BARRIER, BEACON, COMPASS, LIME_WOOL, OAK_SIGN, RED_WOOL, TNT
}

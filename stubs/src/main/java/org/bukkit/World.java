// Bukkit stand-in.
package org.bukkit;

import org.bukkit.entity.ArmorStand;

public class World {
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Ignores location; always builds an ArmorStand.
     */
    public <T> T spawn(Location location, Class<T> clazz) { return clazz.cast(new ArmorStand()); }
}

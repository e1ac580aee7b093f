// Bukkit stand-in: the type is not kept.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }
    public void setType(Material type) { }
}

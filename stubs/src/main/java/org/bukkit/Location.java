// Bukkit stand-in: add returns a new location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    public World getWorld() { return world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Block getBlock() { return new Block(this); }
    public Location clone() { return new Location(world, x, y, z); }
    public Location add(double x, double y, double z) { return new Location(world, this.x + x, this.y + y, this.z + z); }
    /**
     * Ignores worlds; Bukkit throws when they differ.
     */
    public double distance(Location o) { return Math.hypot(x - o.x, Math.hypot(y - o.y, z - o.z)); }
}

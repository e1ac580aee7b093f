// Bukkit stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {
    static Server server;

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public static Player getPlayerExact(String name) { return server.players.get(name); }
    public static World getWorld(String name) { return name.equals(server.world.getName()) ? server.world : null; }

    /**
     * Ignores the owner, which Bukkit keeps as holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }
}

// Bukkit stand-in: never op; it prints what it gets and opens.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
    private final String name;
    private final Server server;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private InventoryView view;

    public Player(String name, Server server) { this.name = name; this.server = server; }

    public String getName() { return name; }
    /**
     * Made from the name, not an account as in Bukkit.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    /**
     * Always 0, 64, 0 in world, unlike Bukkit's live position.
     */
    public Location getLocation() { return new Location(Bukkit.getWorld("world"), 0, 64, 0); }
    public Inventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return view; }
    public void closeInventory() { view = null; }
    public void setCompassTarget(Location target) { }
    public boolean isOp() { return false; }
    public boolean hasPermission(String permission) { return false; }
    public void sendMessage(String message) { System.out.println(name + ": " + message); }
    public boolean performCommand(String command) { return server.command(this, command, false); }

    public InventoryView openInventory(Inventory menu) {
        System.out.println(name + " opens " + menu);
        return view = new InventoryView(menu);
    }
}

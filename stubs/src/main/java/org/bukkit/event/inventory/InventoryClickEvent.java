// Bukkit stand-in: the view is the one that the player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {
    private final Player whoClicked;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int rawSlot) { this.whoClicked = whoClicked; this.rawSlot = rawSlot; }

    public InventoryView getView() { return whoClicked.getOpenInventory(); }
    public Player getWhoClicked() { return whoClicked; }
    public int getRawSlot() { return rawSlot; }
    /**
     * There is no isCancelled here, unlike Bukkit, so the flag cannot be read back.
     */
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

// Bukkit stand-in.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) { this.top = top; }

    /**
     * Takes the title from the top inventory, whereas a Bukkit view reports its own title.
     */
    public String getTitle() { return top.title; }
}

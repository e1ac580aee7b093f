// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) { this.title = title; items = new ItemStack[size]; }

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /**
     * No stacking; full means dropped, Bukkit returns leftovers.
     */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot >= 0) items[slot] = item;
        }
    }

    @Override
    public String toString() { return title + ": " + Arrays.toString(items); }
}

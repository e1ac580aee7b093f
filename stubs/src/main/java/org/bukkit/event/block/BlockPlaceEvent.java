// Bukkit stand-in: the item in hand is in the first slot.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent {
    private final Player player;
    private final Block blockPlaced;
    private boolean cancelled;

    public BlockPlaceEvent(Player player, Block blockPlaced) { this.player = player; this.blockPlaced = blockPlaced; }

    public Player getPlayer() { return player; }
    /**
     * Reads inventory slot 0, not the held slot or hand as in Bukkit.
     */
    public ItemStack getItemInHand() { return player.getInventory().getItem(0); }
    public Block getBlockPlaced() { return blockPlaced; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

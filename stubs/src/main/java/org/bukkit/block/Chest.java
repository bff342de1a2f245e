// Stand-in for the Bukkit API (org.bukkit.block).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/**
 * In Bukkit, Chest is an interface.
 */
public class Chest extends BlockState {
    private final Inventory inventory;

    public Chest(Block block, Inventory inventory) {
        super(block);
        this.inventory = inventory;
    }

    public Inventory getInventory() {
        return inventory;
    }
}

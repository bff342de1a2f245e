// Stand-in for the Bukkit API (org.bukkit.inventory): an open inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    public void setItem(int rawSlot, ItemStack item) {
        // A negative raw slot goes to the top inventory here, whereas Bukkit drops the item in the
        // world.
        if (rawSlot < top.getSize()) {
            top.setItem(rawSlot, item);
        } else {
            getBottomInventory().setItem(rawSlot - top.getSize(), item);
        }
    }
}

// Stand-in for the Bukkit API (org.bukkit.event.inventory).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, ANVIL, PLAYER;

    public enum SlotType {
        CONTAINER, RESULT
    }
}

// Stand-in for the Bukkit API (org.bukkit.inventory): a player's 36 slots, 0-8 the hotbar.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory() {
        super(InventoryType.PLAYER, 36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        // No 0-8 range check, unlike Bukkit, which throws.
        heldItemSlot = slot;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(heldItemSlot);
        return held == null ? new ItemStack(Material.AIR) : held;
    }
}

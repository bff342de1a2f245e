// Stand-in for the Bukkit API (org.bukkit.inventory).
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}

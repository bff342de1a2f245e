// Stand-in for the Bukkit API (org.bukkit.potion).
package org.bukkit.potion;

public enum PotionType {
    WATER, SPEED, STRENGTH
}

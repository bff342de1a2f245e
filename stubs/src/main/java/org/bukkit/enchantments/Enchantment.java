// Stand-in for the Bukkit API (org.bukkit.enchantments).
package org.bukkit.enchantments;

public enum Enchantment {
    SILK_TOUCH
}

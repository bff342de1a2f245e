// Stand-in for the Bukkit API (org.bukkit): the materials that the plug-in, its configs and the example host use.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, COBBLESTONE, OAK_LOG, SAND, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, WHEAT, BREAD,
    ENDER_PEARL, SNOWBALL, EGG, DIAMOND_SWORD, DIAMOND_PICKAXE, POTION, GLASS_BOTTLE, BLAZE_ROD, PAPER,
    BARRIER, CHEST, TRAPPED_CHEST, SPAWNER, PLAYER_HEAD, GRAY_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE,
    LIME_STAINED_GLASS_PANE;

    /**
     * A null name gives null here, where Bukkit's matchMaterial throws IllegalArgumentException.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase().replace("MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    public int getMaxStackSize() {
        String name = name();
        if (name.endsWith("_SWORD") || name.endsWith("_PICKAXE") || name.endsWith("POTION")) {
            return 1;
        }
        if (this == ENDER_PEARL || this == SNOWBALL || this == EGG) {
            return 16;
        }
        return 64;
    }
}

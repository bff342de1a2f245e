// Stand-in for the Bukkit API (org.bukkit): a world of blocks that keeps the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<ItemStack> drops = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(Location location) {
        return blocks.computeIfAbsent(location.toString(), key -> new Block(location));
    }

    /**
     * Only keeps a copy and prints it, whereas Bukkit spawns and returns a dropped Item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        drops.add(new ItemStack(item));
        System.out.println("[drop at " + location + "] " + item);
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}

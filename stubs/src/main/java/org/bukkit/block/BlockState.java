// Stand-in for the Bukkit API (org.bukkit.block).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class BlockState {
    protected final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public World getWorld() {
        return block.getWorld();
    }

    public Location getLocation() {
        return block.getLocation();
    }

    /**
     * Writes nothing back to the block, unlike Bukkit.
     */
    public boolean update() {
        return block != null;
    }
}

// Stand-in for the Bukkit API (org.bukkit): a block position in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    /**
     * Coordinates are whole-block ints, unlike Bukkit's Location, which keeps doubles plus yaw and
     * pitch.
     */
    private final int x;
    private final int y;
    private final int z;

    public Location(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    public Block getBlock() {
        return world.getBlockAt(this);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}

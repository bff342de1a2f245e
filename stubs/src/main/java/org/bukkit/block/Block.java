// Stand-in for the Bukkit API (org.bukkit.block): a block with a type and the state a chest or spawner keeps.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private EntityType spawnedType = EntityType.PIG;
    private Inventory inventory;

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        spawnedType = EntityType.PIG;
        inventory = new Inventory(InventoryType.CHEST, 27, "Chest");
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** A snapshot of the block's state: a Chest shares the block's inventory, a CreatureSpawner writes back on update. */
    public BlockState getState() {
        if (type == Material.CHEST || type == Material.TRAPPED_CHEST) {
            return new Chest(this, inventory);
        }
        if (type == Material.SPAWNER) {
            return new CreatureSpawner(this, spawnedType);
        }
        return new BlockState(this);
    }

    void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }
}

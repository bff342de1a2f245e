// Stand-in for the Bukkit API (org.bukkit.block): a spawner's state, in the world or in a spawner item's meta (no block).
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private EntityType spawnedType;

    public CreatureSpawner(Block block, EntityType spawnedType) {
        super(block);
        this.spawnedType = spawnedType;
    }

    public EntityType getSpawnedType() {
        return spawnedType;
    }

    public void setSpawnedType(EntityType spawnedType) {
        this.spawnedType = spawnedType;
    }

    @Override
    public boolean update() {
        if (block != null) {
            block.setSpawnedType(spawnedType);
        }
        return super.update();
    }
}

// Stand-in for the Bukkit API (org.bukkit.inventory.meta): a spawner item's meta, holding the mob its spawner spawns.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;

public class BlockStateMeta extends ItemMeta {
    private EntityType spawnedType = EntityType.PIG;

    public BlockState getBlockState() {
        return new CreatureSpawner(null, spawnedType);
    }

    public void setBlockState(BlockState state) {
        spawnedType = ((CreatureSpawner) state).getSpawnedType();
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && spawnedType == ((BlockStateMeta) other).spawnedType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), spawnedType);
    }
}

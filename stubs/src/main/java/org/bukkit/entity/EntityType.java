// Stand-in for the Bukkit API (org.bukkit.entity): the mobs that the plug-in's spawners use.
package org.bukkit.entity;

public enum EntityType {
    PIG, COW, SHEEP, CHICKEN, ZOMBIE, SKELETON, SPIDER, CAVE_SPIDER, CREEPER, BLAZE, IRON_GOLEM
}

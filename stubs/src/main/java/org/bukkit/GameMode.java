// Stand-in for the Bukkit API (org.bukkit).
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}

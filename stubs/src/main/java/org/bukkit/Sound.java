// Stand-in for the Bukkit API (org.bukkit): the sounds named by the plug-in's settings.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK, ENTITY_LLAMA_SWAG, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_TRADE
}

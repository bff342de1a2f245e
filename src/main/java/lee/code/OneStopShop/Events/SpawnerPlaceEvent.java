/*
 * Carries the player and the spawner block for a spawner being placed. Listeners react to it
 * through the usual Bukkit handler registration.
 */
package lee.code.OneStopShop.Events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called by SpawnerHandler when a player places a spawner that the shop handles.
 */
public class SpawnerPlaceEvent extends Event {

    /**
     * One static list shared by every instance; Bukkit finds it through the static getHandlerList
     * when a listener for this event is registered.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final Block spawner;

    public SpawnerPlaceEvent(Player player, Block spawner) {
        this.player = player;
        this.spawner = spawner;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getSpawner() {
        return spawner;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

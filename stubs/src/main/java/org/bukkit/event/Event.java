// Stand-in for the Bukkit API (org.bukkit.event).
package org.bukkit.event;

public abstract class Event {
    public enum Result {
        DENY, DEFAULT, ALLOW
    }

    public abstract HandlerList getHandlers();
}

// Stand-in for the Bukkit API (org.bukkit.event): the handler list that every event class keeps; this stand-in's
// PluginManager finds the handlers itself, so the list holds nothing.
package org.bukkit.event;

public class HandlerList {
}

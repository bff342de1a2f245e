/*
 * Checks that clicks in the option menu are throttled per player: repeated clicks are ignored
 * until five server ticks have passed since the last purchase.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;

class ClickDelayTest extends ServerTest {

    @Test
    void aSecondClickBeforeTheDelayRunsOutDoesNothing() {
        economy.depositPlayer(player, 100);
        pick(1, 0);

        // The events are fired directly so no tick passes between the two clicks; only the first
        // buys.
        server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), 12));
        server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), 12));
        // After 4 ticks a click is still ignored: one dirt bought, balance 100 - 2 = 98.
        server.tick(4);
        server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), 12));
        assertEquals(1, amountOf(Material.DIRT));
        assertEquals(98, economy.getBalance(player));

        // The fifth tick ends the delay and the next click buys again.
        server.tick(1);
        server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), 12));
        assertEquals(2, amountOf(Material.DIRT));
    }
}

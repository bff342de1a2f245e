/*
 * Checks the item shop pages and the option menu they lead to: page turning stops at the first and
 * last page, a picked item shows its prices for 1, 8, 64 and all, and back and close leave the
 * option menu.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class ItemShopTest extends ServerTest {

    @Test
    void nextAndPreviousTurnPagesAndStopAtTheLast() {
        server.dispatchCommand(player, "shop");
        // Next page moves from page 1 to 2, whose slot 2 holds ender pearls.
        click(51);
        assertEquals("§e§lItem Shop §7Page 2", title());
        assertEquals(Material.ENDER_PEARL, menuItem(2).getType());

        // Page 2 is the last, so next leaves the title unchanged, and previous likewise stops at
        // page 1.
        click(51);
        assertEquals("§e§lItem Shop §7Page 2", title());

        click(47);
        assertEquals("§e§lItem Shop §7Page 1", title());
        click(47);
        assertEquals("§e§lItem Shop §7Page 1", title());
    }

    @Test
    void pickingAnItemShowsItsPricesForOneEightSixtyFourAndAll() {
        economy.depositPlayer(player, 100);
        pick(1, 5);

        assertEquals("§e§lItem Shop §7| §a§lBuy §7/ §c§lSell", title());
        assertEquals(Material.IRON_INGOT, menuItem(22).getType());
        assertEquals("§a§lBuy", menuItem(12).getItemMeta().getDisplayName());
        // Iron costs 40 and sells for 20, so 8 cost 320 and 64 cost 2560.
        assertEquals("Amount: 1 | Cost: $40", lore(12));
        assertEquals("Amount: 8 | Cost: $320", lore(21));
        assertEquals("Amount: 64 | Cost: $2,560", lore(30));
        assertEquals("Amount: 1 | Receive: $20", lore(14));
        assertEquals("Amount: 8 | Receive: $160", lore(23));
        assertEquals("Amount: 64 | Receive: $1,280", lore(32));
        // With an empty inventory buy all counts 36 slots of 64, 2304, at 40 is 92160; sell all is
        // 0 since none is held.
        assertEquals("Amount: 2,304 | Cost: $92,160", lore(39));
        assertEquals("Amount: 0 | Receive: $0", lore(41));
    }

    @Test
    void backReturnsToTheItemShopAndCloseClosesTheMenu() {
        pick(2, 0);
        // Back opens the page the item was picked from, here page 2.
        click(48);
        assertEquals("§e§lItem Shop §7Page 2", title());

        click(0);
        click(50);
        assertNull(player.getOpenInventory());
    }
}

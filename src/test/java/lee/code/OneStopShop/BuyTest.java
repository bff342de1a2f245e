/*
 * Checks buying from the item option menu: buy 1, 8 and 64 in slots 12, 21 and 30 and buy all in
 * slot 39. The tests cover balance and inventory changes, the messages sent, the live buy-all and
 * sell-all lore, and the errors for missing space or money. The last test shows that buying
 * spreads items by each item's own stack size.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class BuyTest extends ServerTest {

    @Test
    void buyOneEightSixtyFourAndAll() {
        // Dirt costs 2 and sells for 1, as the lore and balance checks below show.
        economy.depositPlayer(player, 10000);
        pick(1, 0);

        click(12);
        assertEquals(9998, economy.getBalance(player));
        assertEquals(1, amountOf(Material.DIRT));
        assertEquals("Shop > You just bought 1 Dirt for $2.", lastMessage());
        // Buy all counts free room: 36 slots of 64 make 2304, less the 1 dirt held, is 2303, and
        // 2303 at 2 each is 4606; sell all now shows the single dirt.
        assertEquals("Amount: 2,303 | Cost: $4,606", lore(39));
        assertEquals("Amount: 1 | Receive: $1", lore(41));

        click(21);
        click(30);
        // 10000 - 2 - 16 - 128 = 9854, and 1 + 8 + 64 = 73 dirt.
        assertEquals(9854, economy.getBalance(player));
        assertEquals(73, amountOf(Material.DIRT));
        assertEquals("Shop > You just bought 64 Dirt for $128.", lastMessage());

        click(39);
        // The remaining room is 2304 - 73 = 2231, so buy all takes exactly that and the lore then
        // drops to 0.
        assertEquals(9854 - 2231 * 2, economy.getBalance(player));
        assertEquals(2304, amountOf(Material.DIRT));
        assertEquals("Shop > You just bought 2,231 Dirt for $4,462.", lastMessage());
        assertEquals("Amount: 0 | Cost: $0", lore(39));
    }

    @Test
    void noSpaceOrTooLittleMoneySendsTheErrorAndChangesNothing() {
        economy.depositPlayer(player, 10);
        // Stone fills slots 0 to 34 and slot 35 holds 60 dirt, so only 4 more dirt fit and buying
        // 8 or 64 fails on space first.
        for (int slot = 0; slot < 35; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        }
        player.getInventory().setItem(35, new ItemStack(Material.DIRT, 60));
        pick(1, 0);

        click(21);
        assertEquals("Shop > You do not have enough inventory space for this purchase.", lastMessage());
        click(30);
        assertEquals("Shop > You do not have enough inventory space for this purchase.", lastMessage());
        // With slot 35 empty, 64 dirt fit but 8 cost 16 and buy all costs 128, both above the
        // balance of 10.
        player.getInventory().setItem(35, null);
        click(21);
        assertEquals("Shop > You do not have enough money for this transaction.", lastMessage());
        click(39);
        assertEquals("Shop > You do not have enough money for this transaction.", lastMessage());

        assertEquals(10, economy.getBalance(player));
        assertEquals(0, amountOf(Material.DIRT));
    }

    @Test
    void fullInventorySendsTheNoSpaceErrorForBuyAll() {
        economy.depositPlayer(player, 10);
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        }
        pick(1, 0);

        click(39);
        click(12);

        // Each click sends one message: buy all with no room and buy 1 both give the space error.
        assertEquals(2, player.getMessages().size());
        assertEquals("Shop > You do not have enough inventory space for this purchase.", lastMessage());
        assertEquals(10, economy.getBalance(player));
    }

    @Test
    void itemsThatStackToOneOrSixteenFillTheRightSlots() {
        economy.depositPlayer(player, 100000);
        pick(2, 3);
        // Swords stack to 1, so 8 swords at 500 each fill slots 0 to 7 and leave slot 8 empty.
        click(21);
        for (int slot = 0; slot < 8; slot++) {
            assertEquals(new ItemStack(Material.DIAMOND_SWORD), player.getInventory().getItem(slot));
        }
        assertNull(player.getInventory().getItem(8));
        assertEquals(100000 - 8 * 500, economy.getBalance(player));

        player.getInventory().setItem(0, new ItemStack(Material.ENDER_PEARL, 10));
        for (int slot = 1; slot < 8; slot++) {
            player.getInventory().setItem(slot, null);
        }
        // Back returns to page 2, where slot 2 holds ender pearls at 50 each, which stack to 16.
        click(48);
        click(2);
        click(30);
        click(39);

        for (int slot = 0; slot < 36; slot++) {
            assertEquals(new ItemStack(Material.ENDER_PEARL, 16), player.getInventory().getItem(slot));
        }
        // Every slot ends at 16 pearls, so 576 - 10 = 566 were bought at 50 each after the 4000
        // spent on swords.
        assertEquals(96000 - (36 * 16 - 10) * 50, economy.getBalance(player));
    }
}

/*
 * Checks selling from the option menu: sell 1, 8 and 64 in slots 14, 23 and 32 and sell all in
 * slot 41. The tests follow balance, inventory and the sell-all lore, the error when too few items
 * are held, and that only stacks equal to the shop item are taken.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class SellTest extends ServerTest {

    @Test
    void sellOneEightSixtyFourAndAll() {
        // Coal sells for 5, so the sell-all lore after one sale reads 99 at 495.
        player.getInventory().addItem(new ItemStack(Material.COAL, 100));
        pick(1, 4);

        click(14);
        assertEquals(5, economy.getBalance(player));
        assertEquals(99, amountOf(Material.COAL));
        assertEquals("Shop > You just sold 1 Coal for $5.", lastMessage());
        assertEquals("Amount: 99 | Receive: $495", lore(41));

        click(23);
        click(32);
        // 5 + 40 + 320 = 365, and 100 - 1 - 8 - 64 = 27 coal remain.
        assertEquals(365, economy.getBalance(player));
        assertEquals(27, amountOf(Material.COAL));
        assertEquals("Shop > You just sold 64 Coal for $320.", lastMessage());

        click(41);
        assertEquals(500, economy.getBalance(player));
        assertEquals(0, amountOf(Material.COAL));
        // Sell all takes the remaining 27 for 135, bringing the balance to 500.
        assertEquals("Shop > You just sold 27 Coal for $135.", lastMessage());
    }

    @Test
    void tooFewItemsSendsTheErrorAndChangesNothing() {
        player.getInventory().addItem(new ItemStack(Material.COAL, 7));
        pick(1, 4);

        // Holding only 7 coal, selling 8 or 64 fails and nothing changes.
        click(23);
        assertEquals("Shop > You do not have enough of this item to sell.", lastMessage());
        click(32);
        assertEquals("Shop > You do not have enough of this item to sell.", lastMessage());
        assertEquals(0, economy.getBalance(player));
        assertEquals(7, amountOf(Material.COAL));

        // With no coal left, sell 1 and sell all each send the error, making 4 messages in all.
        player.getInventory().setItem(0, null);
        click(14);
        click(41);
        assertEquals(4, player.getMessages().size());
        assertEquals("Shop > You do not have enough of this item to sell.", lastMessage());
    }

    @Test
    void onlyMatchingStacksAreTaken() {
        ItemStack named = new ItemStack(Material.COAL, 5);
        ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("Lucky Coal");
        named.setItemMeta(meta);
        player.getInventory().setItem(0, named);
        // The renamed coal differs from plain coal, so sell all takes only the 10 plain coal for
        // 50.
        player.getInventory().setItem(1, new ItemStack(Material.COAL, 10));
        pick(1, 4);

        click(41);

        assertEquals(50, economy.getBalance(player));
        assertEquals(named, player.getInventory().getItem(0));
        assertEquals(null, player.getInventory().getItem(1));
    }
}

/*
 * Walks through the spawner shop reached from slot 49 of /shop. It covers paging with 51 and 47,
 * going back to the item shop with 49, and buying and selling back a mob spawner. It also buys a
 * custom spawner through the confirm screen, including a second buy that the balance cannot cover.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SpawnerShopTest extends ServerTest {

    private void openSpawnerShop() {
        server.dispatchCommand(player, "shop");
        click(49);
    }

    @Test
    void spawnerShopOpensFromTheItemShopTurnsPagesAndGoesBack() {
        openSpawnerShop();
        assertEquals("§6§lSpawner Shop §7Page 1", title());
        assertEquals("§rZombie Spawner", menuItem(1).getItemMeta().getDisplayName());
        assertEquals("Rainbow Sheep Spawner | Custom Spawner", menuItem(3).getItemMeta().getDisplayName().replaceAll("§.", "") + " | " + lore(3));

        click(51);
        assertEquals("§6§lSpawner Shop §7Page 2", title());
        assertEquals("§rCave spider Spawner", menuItem(0).getItemMeta().getDisplayName());
        // Next on the last page keeps page 2.
        click(51);
        assertEquals("§6§lSpawner Shop §7Page 2", title());
        click(47);
        assertEquals("§6§lSpawner Shop §7Page 1", title());

        click(49);
        assertEquals("§e§lItem Shop §7Page 1", title());
    }

    @Test
    void aBoughtMobSpawnerSpawnsThatMobAndSellsBack() {
        economy.depositPlayer(player, 20000);
        openSpawnerShop();
        click(51);
        // Slot 0 of page 2 is the cave spider spawner; its menu shows the amount and price in slot
        // 12, and clicking slot 12 buys.
        click(0);
        assertEquals("Amount: 1 | Cost: $15,000", lore(12));

        click(12);
        ItemStack caveSpiderSpawner = new Utils().CreateSpawnerItemStack(EntityType.CAVE_SPIDER);
        assertEquals(caveSpiderSpawner, player.getInventory().getItem(0));
        assertEquals(5000, economy.getBalance(player));
        assertEquals("Shop > You just bought 1 Cave spider Spawner for $15,000.", lastMessage());

        // Slot 14 sells the spawner back for $7,500, half the price: 5,000 + 7,500 = 12,500.
        click(14);
        assertEquals(null, player.getInventory().getItem(0));
        assertEquals(12500, economy.getBalance(player));

        // Slot 48 goes back to page 2, the page the spawner was picked from.
        click(48);
        assertEquals("§6§lSpawner Shop §7Page 2", title());
    }

    @Test
    void customSpawnerConfirmCancelAndTooLittleMoney() {
        economy.depositPlayer(player, 30000);
        openSpawnerShop();
        click(3);
        assertEquals("§3§lCheckout §7| §a§lConfirm §7/ §c§lCancel", title());
        assertEquals("Amount: 1 | Cost: $25,000", lore(13));

        click(11);
        assertEquals(5000, economy.getBalance(player));
        // The custom spawner comes from a server command, not an item placed in the inventory;
        // 30,000 - 25,000 leaves 5,000.
        assertEquals(List.of("give Steve spawner 1"), server.getConsoleCommands());
        assertEquals("Shop > You just bought 1 Rainbow Sheep Spawner for $25,000.", lastMessage());

        // Only $5,000 remains against the $25,000 price, so no money moves and no second command
        // runs.
        click(11);
        assertEquals("Shop > You do not have enough money for this transaction.", lastMessage());
        assertEquals(5000, economy.getBalance(player));
        assertEquals(1, server.getConsoleCommands().size());

        click(15);
        assertEquals("§6§lSpawner Shop §7Page 1", title());
    }
}

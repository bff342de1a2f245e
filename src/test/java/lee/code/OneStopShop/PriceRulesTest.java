/*
 * Checks how price data is read, using its own config.yml and spawners.yml. A potion priced with
 * its type and a plain potion get separate prices; an entry whose item is no material is reported
 * on the console while later entries still load; two custom spawners charge their own prices and
 * run their own commands; and a page with more than 45 entries is reported and not opened.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

class PriceRulesTest extends ServerTest {

    @Override
    void writeData() throws Exception {
        // Entry 3 names no material and entry 5 names no potion type; page 2 gets 46 entries, one
        // more than a page holds.
        write("config.yml", "Items:\n  1:\n"
                + "    1: {Item: POTION, Potion: STRENGTH, Extended: true, Upgraded: false, Buy: 90, Sell: 30, Name: Strength}\n"
                + "    2: {Item: POTION, Buy: 3, Sell: 1, Name: Bottle}\n"
                + "    3: {Item: NOT_AN_ITEM, Buy: 1, Sell: 1, Name: Nothing}\n"
                + "    4: {Item: SNOWBALL, Buy: 1, Sell: 1, Name: Snowball}\n"
                + "    5: {Item: POTION, Potion: NOT_A_POTION, Buy: 5, Sell: 1, Name: Odd}\n"
                + "  2:\n"
                + entries(46));
        write("spawners.yml", "Spawners:\n  1:\n"
                + "    1: {Mob: CUSTOM, Name: '&aGreen', Buy: 100, Head: '', Command: 'green {Player}'}\n"
                + "    2: {Mob: CUSTOM, Name: '&bBlue', Buy: 200, Head: 'dGV4dHVyZQ==', Command: 'blue {Player}'}\n");
    }

    private static String entries(int count) {
        StringBuilder yaml = new StringBuilder();
        for (int n = 1; n <= count; n++) {
            yaml.append("    ").append(n).append(": {Item: GLASS_BOTTLE, Buy: 1, Sell: 1, Name: Bottle}\n");
        }
        return yaml.toString();
    }

    @Test
    void aPotionAndAPlainBottlePriceApart() {
        Utils utils = new Utils();
        // The extended, non-upgraded strength potion costs 90 while a plain potion costs 3.
        assertEquals(90, utils.getBuyItemValue(utils.CreatePotionItemStack(Material.POTION, PotionType.STRENGTH, true, false)));
        assertEquals(3, utils.getBuyItemValue(new ItemStack(Material.POTION)));

        economy.depositPlayer(player, 100);
        pick(1, 0);
        click(12);
        assertEquals("Shop > You just bought 1 Strength for $90.", lastMessage());
    }

    @Test
    void anItemThatIsNoMaterialIsReportedAndTheRestLoad() {
        assertTrue(server.getConsoleSender().getMessages().contains("§aShop > §cThe item NOT_AN_ITEM is not a Minecraft item."));
        assertEquals(1, new Utils().getBuyItemValue(new ItemStack(Material.SNOWBALL)));

        // The snowball, the fourth entry, still appears in slot 3, so the bad third entry does not
        // move later entries up.
        server.dispatchCommand(player, "shop");
        assertEquals(Material.SNOWBALL, menuItem(3).getType());
    }

    @Test
    void twoCustomSpawnersPriceApart() {
        economy.depositPlayer(player, 1000);
        server.dispatchCommand(player, "shop");
        // Slot 49 opens the spawner shop and slot 0 the first custom spawner's checkout; slot 11
        // buys it for 100.
        click(49);
        click(0);
        click(11);
        // After slot 15 returns to the spawner page, slot 1 picks the second spawner and slot 11
        // buys it for 200, leaving 1000 - 300 = 700.
        click(15);
        click(1);
        click(11);

        assertEquals(700, economy.getBalance(player));
        // Each purchase runs its own command on the console with {Player} replaced by the buyer's
        // name.
        assertEquals(List.of("green Steve", "blue Steve"), server.getConsoleCommands());
    }

    @Test
    void moreThanFortyFiveEntriesOnAPageAreReported() {
        server.dispatchCommand(player, "shop");
        // Page 2 holds 46 entries, so turning to it logs the limit message and the player stays on
        // page 1.
        click(51);

        List<String> console = server.getConsoleSender().getMessages();
        assertEquals("§aShop > §cPage 2 has too many items, you can only have a max of 45 items a page.", console.get(console.size() - 1));
        assertEquals("§e§lItem Shop §7Page 1", title());
    }
}

/*
 * Checks the first page that /shop opens when no files were written beforehand. It covers the
 * title, the items in slots 0 and 7 with slot 8 empty, the Previous, Spawner Shop and Next buttons
 * at 47, 49 and 51, a grey pane at 45, and the llama swag sound as the first sound played.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.junit.jupiter.api.Test;

class ShopCommandTest extends ServerTest {

    @Test
    void shopOpensPageOneWithTheConfiguredItemsAndTheBottomRow() {
        server.dispatchCommand(player, "shop");

        assertEquals("§e§lItem Shop §7Page 1", title());
        assertEquals(Material.DIRT, menuItem(0).getType());
        assertEquals(Material.DIAMOND, menuItem(7).getType());
        assertEquals(null, menuItem(8));
        assertEquals("§6§l< Previous Page", menuItem(47).getItemMeta().getDisplayName());
        assertEquals("§6§lSpawner Shop", menuItem(49).getItemMeta().getDisplayName());
        assertEquals("§6§lNext Page >", menuItem(51).getItemMeta().getDisplayName());
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menuItem(45).getType());
        assertEquals(Sound.ENTITY_LLAMA_SWAG, player.getSounds().get(0));
    }
}

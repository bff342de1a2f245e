/*
 * Checks what enabling the plug-in leaves behind when no files were written first. That is a
 * lang.yml and a settings.yml holding default entries, a config.yml, a buy price of 200 for a
 * diamond, and a second item shop page that Next at slot 51 reaches.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void enableWritesLangAndSettingsLoadsPricesAndRegistersHandlers() throws Exception {
        String lang = Files.readString(new File(dataFolder, "lang.yml").toPath());
        assertTrue(lang.contains("title: '&a&lBuy'"), lang);
        assertTrue(Files.readString(new File(dataFolder, "settings.yml").toPath()).contains("Button_Click: UI_BUTTON_CLICK"));
        assertTrue(new File(dataFolder, "config.yml").exists());
        assertEquals(200, new Utils().getBuyItemValue(new ItemStack(Material.DIAMOND)));

        server.dispatchCommand(player, "shop");
        click(51);

        assertEquals("§e§lItem Shop §7Page 2", title());
    }
}

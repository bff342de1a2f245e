/*
 * Writes settings.yml with all five spawner switches off before the plug-in starts. It then checks
 * that slot 49 holds a grey pane instead of the Spawner Shop button and that right-click and anvil
 * events go uncancelled.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class SettingsTest extends ServerTest {

    @Override
    void writeData() throws Exception {
        write("settings.yml", "Spawners:\n  SpawnerShop: false\n  SilkTouchDrop: false\n  ExplosionDrop: false\n"
                + "  DenyEggChange: false\n  DenyAnvilRename: false\n");
    }

    @Test
    void theSpawnerSwitchesTurnTheirHandlersOff() {
        server.dispatchCommand(player, "shop");
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, menuItem(49).getType());

        // The player is made op so that only the switches can account for the empty drop list.
        player.setOp(true);
        silkTouchBreak();
        explode();
        assertEquals(List.of(), server.getWorld().getDrops());

        assertFalse(rightClick().isCancelled());
        assertFalse(takeAnvilResult().isCancelled());
    }
}

/*
 * Tests the spawner listeners with default settings. For an op, a silk-touch break, a creative
 * break and an explosion each drop one zombie spawner item, while right-clicking a spawner and
 * taking an anvil result made of spawners are cancelled. The drops stop when another listener
 * cancels the break and the explosion, and a player without op gets no drop and keeps the break's
 * 29 experience.
 */
package lee.code.OneStopShop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class SpawnerHandlerTest extends ServerTest {

    @Test
    void silkTouchCreativeAndExplosionDropTheSpawnerAndChangesAreDenied() {
        ItemStack dropped = new Utils().CreateSpawnerItemStack(EntityType.ZOMBIE);
        player.setOp(true);
        // The listener lowers the break's 29 experience to 0 when it drops the spawner.
        assertEquals(0, silkTouchBreak().getExpToDrop());
        assertEquals(List.of(dropped), server.getWorld().getDrops());

        // Emptying the hand shows that a creative break drops the spawner without silk touch.
        player.getInventory().setItem(0, null);
        player.setGameMode(GameMode.CREATIVE);
        server.getPluginManager().callEvent(new BlockBreakEvent(zombieSpawner(), player, 29));
        explode();
        // Drops accumulate in the world: one from the silk-touch break, and one each from the
        // creative break and the explosion.
        assertEquals(List.of(dropped, dropped, dropped), server.getWorld().getDrops());

        assertTrue(rightClick().isCancelled());
        assertTrue(takeAnvilResult().isCancelled());
    }

    /** Another plug-in that protects every block. */
    public static class Protection implements Listener {
        @EventHandler
        public void onBreak(BlockBreakEvent event) {
            event.setCancelled(true);
        }

        @EventHandler
        public void onExplode(EntityExplodeEvent event) {
            event.setCancelled(true);
        }
    }

    @Test
    void aBreakOrExplosionThatAnotherPlugInCancelsDropsNothing() {
        server.getPluginManager().registerEvents(new Protection(), JavaPlugin.getPlugin(PluginMain.class));
        player.setOp(true);
        silkTouchBreak();
        explode();
        assertEquals(List.of(), server.getWorld().getDrops());
    }

    @Test
    void withoutThePermissionASilkTouchBreakDropsNothing() {
        assertEquals(29, silkTouchBreak().getExpToDrop());
        assertEquals(List.of(), server.getWorld().getDrops());
    }
}

/*
 * Handles clicks in the spawner shop view for players who have a spawner page number stored in
 * Utils, and only when the open view's title equals the configured spawner menu title plus that
 * page number. Every such click is cancelled. Empty slots, the player's own inventory, filler
 * panels and clicks during a click delay are then ignored. The rest is routed by the clicked
 * item's display name or type: page forward, page back, or return to the item shop. A player head
 * becomes a spawner item that is stored as the player's selected item before an option menu opens.
 */
package lee.code.OneStopShop.MenuHandlers;

import java.util.UUID;

import lee.code.OneStopShop.Config.ConfigManager;
import lee.code.OneStopShop.PluginMain;
import lee.code.OneStopShop.Tasks.ClickDelayTask;
import lee.code.OneStopShop.Utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpawnerMenuHandler implements Listener {
    PluginMain plugin;

    public SpawnerMenuHandler(PluginMain plugin) {
        this.plugin = plugin;
    }

    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    /**
     * Schedules a ClickDelayTask for this player to run 5 server ticks later on the plugin's
     * scheduler.
     */
    private void addToClickDelay(Player player) {
        new ClickDelayTask(player).runTaskLater(plugin, 5);
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        UUID playerUUID = player.getUniqueId();

        if (!getUtils.containsPlayerSpawnerPageNumber(playerUUID)) {
            return;
        }

        // The stored page number is appended before formatting. For example, a title setting of
        // "&6Spawners " on page 2 must match the formatted "&6Spawners 2", ignoring case.
        if (event.getView().getTitle().equalsIgnoreCase(getUtils.format(lookupConfig("SpawnerMenuTitle") + getUtils.getPlayerSpawnerPageNumber(playerUUID)))) {
            // Cancelled before any early return, so even ignored clicks cannot move items in or
            // out of the view.
            event.setCancelled(true);

            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
                return;
            }

            if (event.getClickedInventory() == player.getInventory()) {
                return;
            }

            // Filler panels are named with the reset code, as in the item shop's bottom row.
            // Player heads pass this check even if their name contains it.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format("&r")) && event.getCurrentItem().getType() != Material.PLAYER_HEAD) {
                return;
            }

            if (getUtils.containsClickDelay(playerUUID)) {
                return;
            }

            if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("NextPageIconTitle"))) && !getUtils.containsClickDelay(playerUUID)) {
                int nextPageNumber = getUtils.getPlayerSpawnerPageNumber(playerUUID) + 1;
                // Turns the page only if the spawners config has a matching section. For example,
                // on page 3 it checks "Spawners.4", and if that is absent the click does nothing.
                if (ConfigManager.getConfig("spawners").getData().contains("Spawners." + nextPageNumber)) {
                    int PlayerCurrentPageNumber = getUtils.getPlayerSpawnerPageNumber(playerUUID);
                    // The new number is stored before the shop reopens, since the title check
                    // above compares later clicks against the stored page.
                    getUtils.setPlayerSpawnerPageNumber(playerUUID, PlayerCurrentPageNumber + 1);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1, 1);
                    plugin.openSpawnerShop(playerUUID);
                }
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("PreviousPageIconTitle")))) {
                int previousPageNumber = getUtils.getPlayerSpawnerPageNumber(playerUUID) - 1;
                // On page 1 this checks "Spawners.0", so going back only works if such a section
                // exists.
                if (ConfigManager.getConfig("spawners").getData().contains("Spawners." + previousPageNumber)) {
                    int PlayerCurrentPageNumber = getUtils.getPlayerSpawnerPageNumber(playerUUID);
                    getUtils.setPlayerSpawnerPageNumber(playerUUID, PlayerCurrentPageNumber - 1);
                    getUtils.setClickDelay(playerUUID);
                    addToClickDelay(player);
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1, 1);
                    plugin.openSpawnerShop(playerUUID);
                }
            } else if (event.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("ItemShopIconTitle")))) {
                getUtils.setClickDelay(playerUUID);
                addToClickDelay(player);
                player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1, 1);
                plugin.openShop(player.getUniqueId());
            } else if (event.getCurrentItem().getType() == Material.PLAYER_HEAD) {
                ItemStack CurrentItem = event.getCurrentItem();
                if (CurrentItem.getItemMeta().hasLore()) {
                    // Heads with lore become a PIG spawner item that keeps the head's display
                    // name, and the custom option menu is opened for it.
                    EntityType mob = EntityType.PIG;
                    ItemStack spawner = getUtils.CreateSpawnerItemStack(mob);
                    ItemMeta meta = spawner.getItemMeta();
                    String name = event.getCurrentItem().getItemMeta().getDisplayName();
                    meta.setDisplayName(getUtils.format(name));
                    spawner.setItemMeta(meta);
                    getUtils.setPlayerSelectedItem(playerUUID, spawner);
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1, 1);
                    plugin.openCustomOptionMenu(playerUUID);
                } else {
                    String head_name = CurrentItem.getItemMeta().getDisplayName();
                    // Derives the entity type from the head name. For example, "Cave Spider
                    // Spawner" becomes "Cave_Spider_Spawner", then "Cave_Spider", then
                    // "CAVE_SPIDER" with colour codes stripped. A name with no matching EntityType
                    // makes valueOf throw IllegalArgumentException.
                    EntityType mob = EntityType.valueOf(ChatColor.stripColor(head_name.replace(" ", "_").replace("_Spawner", "").toUpperCase()));
                    CurrentItem = getUtils.CreateSpawnerItemStack(mob);
                    getUtils.setPlayerSelectedItem(playerUUID, CurrentItem);
                    player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1, 1);
                    plugin.openItemOptionMenu(playerUUID, CurrentItem);
                }
            }
        }
    }
}

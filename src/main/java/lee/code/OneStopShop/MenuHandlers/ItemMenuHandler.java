/*
 * Handles clicks in the paged shop menu, whose title is the configured ShopMenuTitle followed by
 * the player's current page number. Clicks are cancelled. Empty slots, icons whose name contains
 * the formatted reset code, the player's own inventory and players under a click delay are
 * ignored. The next and previous icons change the page stored through Utils only if the config has
 * an "Items.<page>" section for the target page, then reopen the shop. The spawner icon opens the
 * spawner shop. Any other item becomes the player's selection, which CustomOptionMenuHandler reads
 * back through getPlayerSelectedItem, and the item option menu opens.
 */
package lee.code.OneStopShop.MenuHandlers;

import java.util.UUID;

import lee.code.OneStopShop.Config.ConfigManager;
import lee.code.OneStopShop.PluginMain;
import lee.code.OneStopShop.Tasks.ClickDelayTask;
import lee.code.OneStopShop.Utils;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ItemMenuHandler implements Listener {

    PluginMain plugin;

    public ItemMenuHandler(PluginMain plugin) {
        this.plugin = plugin;
    }

    private String lookupConfig(final String value) {
        return new Utils().lookupConfig(value);
    }

    private final Utils getUtils = new Utils();

    private void addToClickDelay(Player p) {
        new ClickDelayTask(p).runTaskLater(plugin, 5L);
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // Menu Handler
        Player p = (Player) e.getWhoClicked();
        UUID uuid = p.getUniqueId();

        // Confirms page data is found
        if (!getUtils.containsPlayerPageNumber(uuid)) {
            // The expected title can't be built without a stored page number, so the handler stops
            // before touching the event.
            return;
        }

        // Item Menu
        if (e.getView().getTitle().equalsIgnoreCase(getUtils.format(lookupConfig("ShopMenuTitle") + getUtils.getPlayerPageNumber(uuid)))) {

            // Cancelled before the other checks so no item in this view can be moved, even on
            // ignored clicks.
            e.setCancelled(true);
            // Not a null or air
            if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
                return;
            }
            // Cancels out the color code icon
            else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format("&r"))) {
                // Items whose display name contains the formatted reset code do nothing when
                // clicked.
                return;
            }
            // Ignores player inventory clicks
            if (e.getClickedInventory() == p.getInventory()) {
                return;
            }
            // Click delay still active
            if (getUtils.containsClickDelay(uuid)) {
                return;
            }
            // Next Page
            if (e.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("NextPageIconTitle")))) {
                // On page 3 this looks for Items.4; if it is absent the click is ignored and no
                // click delay is set.
                int nextPage = (getUtils.getPlayerPageNumber(uuid) + 1);

                // Max Page Reached
                if (!ConfigManager.getConfig("config").getData().contains("Items." + nextPage)) {
                    return;
                }
                // Next page is found
                else {
                    int currentPage = getUtils.getPlayerPageNumber(uuid);
                    // currentPage is nextPage - 1 here, so this stores nextPage.
                    getUtils.setPlayerPageNumber(uuid, currentPage + 1);

                    // The delay is set before the shop reopens, so a click on the new page is
                    // ignored while containsClickDelay still reports it.
                    getUtils.setClickDelay(uuid);
                    addToClickDelay(p);

                    p.playSound(p.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1.0F, 1.0F);
                    plugin.openShop(uuid);
                }
            }
            // Previous Page
            else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("PreviousPageIconTitle")))) {
                // On page 1 this looks for Items.0, so moving below the first page happens only if
                // that section exists.
                int prevPage = (getUtils.getPlayerPageNumber(uuid) - 1);

                // Min Page Reached
                if (!ConfigManager.getConfig("config").getData().contains("Items." + prevPage)) {
                    return;
                }
                // Prev Page is found
                else {
                    int currentPage = getUtils.getPlayerPageNumber(uuid);
                    getUtils.setPlayerPageNumber(uuid, currentPage - 1);

                    getUtils.setClickDelay(uuid);
                    addToClickDelay(p);

                    p.playSound(p.getLocation(), Sound.valueOf(lookupConfig("ButtonClickSound")), 1.0F, 1.0F);
                    plugin.openShop(p.getUniqueId());
                }
            }
            // Spawner Menu
            else if (e.getCurrentItem().getItemMeta().getDisplayName().contains(getUtils.format(lookupConfig("SpawnerIconTitle")))) {
                getUtils.setClickDelay(uuid);
                addToClickDelay(p);

                p.playSound(p.getLocation(), Sound.valueOf( lookupConfig( "ButtonClickSound" ) ), 1.0F, 1.0F);
                plugin.openSpawnerShop(uuid);
            }
            // All other items
            else {
                // Unlike the other branches, picking an item sets no click delay.
                ItemStack item = e.getCurrentItem();
                getUtils.setPlayerSelectedItem(uuid, item);

                p.playSound(p.getLocation(), Sound.valueOf( lookupConfig( "ButtonClickSound" ) ), 1.0F, 1.0F);
                plugin.openItemOptionMenu(uuid, item);
            }
        }
    }

}

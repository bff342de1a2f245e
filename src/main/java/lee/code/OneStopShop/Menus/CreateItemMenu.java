/*
 * Builds and opens a 54-slot item shop page for the player's stored page number. The bottom row
 * (slots 45 to 53) holds filler panels, previous-page at 47, next-page at 51, and the spawner shop
 * icon at 49 when enabled in settings. The first 45 slots are filled, in key order, from the
 * "Items.<page>" section of the main config. An entry that fails to build is logged and leaves its
 * slot empty. A page with more than 45 entries is logged and the menu is never opened.
 */
package lee.code.OneStopShop.Menus;

import java.util.UUID;

import lee.code.OneStopShop.Config.ConfigManager;
import lee.code.OneStopShop.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionType;

public class CreateItemMenu {
    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    public void createItemShop(UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);

        Inventory itemshop_menu = Bukkit.createInventory(player, 54, getUtils.format(lookupConfig("ShopMenuTitle") + getUtils.getPlayerPageNumber(uuid)));
        ItemStack next_page = new ItemStack(Material.valueOf(lookupConfig("NextPageIcon")));
        ItemMeta next_page_meta = next_page.getItemMeta();
        ItemStack previous_page = new ItemStack(Material.valueOf(lookupConfig("PreviousPageIcon")));
        ItemMeta previous_page_meta = previous_page.getItemMeta();
        ItemStack panel = new ItemStack(Material.valueOf(lookupConfig("PanelIcon")));
        ItemMeta panel_meta = panel.getItemMeta();
        ItemStack spawner = new ItemStack(Material.valueOf(lookupConfig("SpawnerShopIcon")));
        ItemMeta spawner_meta = spawner.getItemMeta();

        // The panel is named with only the reset code, which the spawner click handler treats as a
        // filler item to ignore.
        panel_meta.setDisplayName(getUtils.format("&r"));
        panel.setItemMeta(panel_meta);
        itemshop_menu.setItem(45, panel);
        itemshop_menu.setItem(46, panel);
        itemshop_menu.setItem(48, panel);
        itemshop_menu.setItem(49, panel);
        itemshop_menu.setItem(50, panel);
        itemshop_menu.setItem(52, panel);
        itemshop_menu.setItem(53, panel);

        next_page_meta.setDisplayName(getUtils.format(lookupConfig("NextPageIconTitle")));
        next_page.setItemMeta(next_page_meta);
        itemshop_menu.setItem(51, next_page);

        previous_page_meta.setDisplayName(getUtils.format(lookupConfig("PreviousPageIconTitle")));
        previous_page.setItemMeta(previous_page_meta);
        itemshop_menu.setItem(47, previous_page);

        if (ConfigManager.getConfig("settings").getData().getBoolean("Spawners.SpawnerShop")) {
            spawner_meta.setDisplayName(getUtils.format(lookupConfig("SpawnerIconTitle")));
            spawner.setItemMeta(spawner_meta);
            // When enabled, this replaces the filler panel already placed in slot 49.
            itemshop_menu.setItem(49, spawner);
        }

        int slot = 0;

        // If the page has no section, the menu opens with only the bottom row filled.
        if (ConfigManager.getConfig("config").getData().contains("Items." + getUtils.getPlayerPageNumber(uuid))) {
            for (String key : ConfigManager.getConfig("config").getData().getConfigurationSection("Items." + getUtils.getPlayerPageNumber(uuid)).getKeys(false)) {
                ConfigurationSection keySection = ConfigManager.getConfig("config").getData().getConfigurationSection("Items." + getUtils.getPlayerPageNumber(uuid)).getConfigurationSection(key);

                // Checked before each entry is placed. With 46 keys, the first 45 fill slots 0 to
                // 44, the 46th logs the error, and the method returns without opening the menu.
                if (slot == 45) {
                    Bukkit.getConsoleSender().sendMessage(getUtils.format(lookupConfig("prefix") + " &cPage " + getUtils.getPlayerPageNumber(uuid) + " has too many items, you can only have a max of 45 items a page."));
                    return;
                }

                // Potion entries read "Extended" and "Upgraded" as booleans, which default to
                // false when absent. PotionType.valueOf throws for an unknown potion name, and any
                // exception in either branch lands in the catch below.
                try { if (keySection.contains("Potion")) {
                    ItemStack item = getUtils.CreatePotionItemStack(Material.matchMaterial(keySection.getString("Item")), PotionType.valueOf(keySection.getString("Potion")), keySection.getBoolean("Extended"), keySection.getBoolean("Upgraded"));

                    itemshop_menu.setItem(slot, item);
                    slot++;
                } else {
                        ItemStack item = new ItemStack(Material.matchMaterial(keySection.getString("Item")));
                        itemshop_menu.setItem(slot, item);
                        slot++;
                } } catch (Exception e) {
                        // The slot still advances, so a bad entry leaves a gap and counts toward
                        // the 45 limit. Incrementing before the message makes the reported slot
                        // one-based: a failure at index 0 reports "slot 1".
                        slot++;
                        Bukkit.getConsoleSender().sendMessage(getUtils.format(lookupConfig("prefix") + " &cThe item " + keySection.getString("Item") + " is not a Minecraft item. Fix slot " + slot + ". Page " + getUtils.getPlayerPageNumber(uuid) + "."));
                }
            }
        }
        player.openInventory(itemshop_menu);
    }
}

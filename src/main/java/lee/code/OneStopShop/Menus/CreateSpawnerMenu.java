package lee.code.OneStopShop.Menus;

import java.util.ArrayList;
import java.util.UUID;

import lee.code.OneStopShop.Config.ConfigManager;
import lee.code.OneStopShop.Utils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the 54-slot spawner shop page: slots 0-44 hold a head for each configured spawner, row
 * 45-53 holds panels, navigation and the item shop icon.
 */
public class CreateSpawnerMenu {
    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    public void createSpawnerShop(UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);
        int page = getUtils.getPlayerSpawnerPageNumber(uuid);

        // The title ends with the page number, as SpawnerMenuHandler expects.
        Inventory spawner_menu = Bukkit.createInventory(player, 54, getUtils.format(lookupConfig("SpawnerMenuTitle") + page));
        ItemStack panel = getUtils.CreateIconItemStack("PanelIcon", "&r");
        for (int panel_slot : new int[] {45, 46, 48, 50, 52, 53}) {
            spawner_menu.setItem(panel_slot, panel);
        }
        spawner_menu.setItem(47, getUtils.CreateIconItemStack("PreviousPageIcon", lookupConfig("PreviousPageIconTitle")));
        spawner_menu.setItem(49, getUtils.CreateIconItemStack("ItemShopIcon", lookupConfig("ItemShopIconTitle")));
        spawner_menu.setItem(51, getUtils.CreateIconItemStack("NextPageIcon", lookupConfig("NextPageIconTitle")));

        int slot = 0;

        if (ConfigManager.getConfig("spawners").getData().contains("Spawners." + page)) {
            for (String key : ConfigManager.getConfig("spawners").getData().getConfigurationSection("Spawners." + page).getKeys(false)) {
                ConfigurationSection keySection = ConfigManager.getConfig("spawners").getData().getConfigurationSection("Spawners." + page).getConfigurationSection(key);

                // Only 45 slots exist above the control row, as in the item shop.
                if (slot == 45) {
                    Bukkit.getConsoleSender().sendMessage(getUtils.format(lookupConfig("prefix") + " &cPage " + page + " has too many items, you can only have a max of 45 items a page."));
                    return;
                }

                ItemStack head = getUtils.getHead(keySection.getString("Head"));
                ItemMeta head_meta = head.getItemMeta();
                if (keySection.getString("Mob").contains("CUSTOM")) {
                    // A head with lore is sent to the custom spawner checkout by SpawnerMenuHandler.
                    head_meta.setDisplayName(getUtils.format(keySection.getString("Name")));
                    ArrayList<String> head_lore = new ArrayList<>();
                    head_lore.add(getUtils.format(lookupConfig("CustomSpawnerLore")));
                    head_meta.setLore(head_lore);
                } else {
                    // SpawnerMenuHandler turns this name back into the mob.
                    ItemStack spawner = getUtils.CreateSpawnerItemStack(EntityType.valueOf(keySection.getString("Mob")));
                    head_meta.setDisplayName(spawner.getItemMeta().getDisplayName());
                }
                head.setItemMeta(head_meta);
                spawner_menu.setItem(slot, head);
                slot++;
            }
        }
        player.openInventory(spawner_menu);
    }
}

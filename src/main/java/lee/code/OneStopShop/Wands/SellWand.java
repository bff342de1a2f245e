package lee.code.OneStopShop.Wands;

import java.util.ArrayList;

import lee.code.OneStopShop.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

//All of the code for the sell wand.
public class SellWand
{

    //Setup our objects.
    private String lookupConfig(String key) {return new Utils().lookupConfig(key);}
    private final Utils getUtils = new Utils();

    //Method for giving the sell wand.
    public void giveSellWand(Player player)
    {
        // The configured name must match a Material constant exactly, or valueOf throws and no
        // wand is given.
        ItemStack wand = new ItemStack(Material.valueOf(lookupConfig("SellWandItem")), 1);
        ItemMeta wand_meta = wand.getItemMeta();
        wand_meta.setDisplayName(getUtils.format(lookupConfig("SellWandTitle")));
        ArrayList<String> wand_lore = new ArrayList<>();
        wand_lore.add(getUtils.format(lookupConfig("SellWandLore1")));
        wand_meta.setLore(wand_lore);
        wand.setItemMeta(wand_meta);

        //Drop the wand at the player's feet if there is no room in the inventory.
        if (getUtils.getAmountOfFreeSpace(player, wand) < 1)
            player.getWorld().dropItemNaturally(player.getLocation(), wand);
        else
            player.getInventory().addItem(wand);
    }
}

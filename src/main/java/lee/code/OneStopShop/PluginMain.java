/*
 * Starts the shop plug-in and answers its two commands. onEnable checks the language and price
 * data, stores the Vault economy provider in a static field and registers the menu and item
 * listeners. The shop command resets both page counters to 1, plays the open sound and opens the
 * item shop; the sellwand command hands out a wand and reports it. The open methods let listeners
 * switch menus by building a fresh menu each time.
 */
package lee.code.OneStopShop;

import java.util.UUID;

import lee.code.OneStopShop.Config.LangManager;
import lee.code.OneStopShop.ItemHandlers.SpawnerHandler;
import lee.code.OneStopShop.ItemHandlers.WandHandler;
import lee.code.OneStopShop.MenuHandlers.CustomOptionMenuHandler;
import lee.code.OneStopShop.MenuHandlers.ItemMenuHandler;
import lee.code.OneStopShop.MenuHandlers.OptionMenuHandler;
import lee.code.OneStopShop.MenuHandlers.SpawnerMenuHandler;
import lee.code.OneStopShop.Menus.CreateCustomOptionMenu;
import lee.code.OneStopShop.Menus.CreateItemMenu;
import lee.code.OneStopShop.Menus.CreateOptionMenu;
import lee.code.OneStopShop.Menus.CreateSpawnerMenu;
import lee.code.OneStopShop.Wands.SellWand;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: loads the configs and prices, takes the economy from Vault, registers
 * the handlers and runs the shop and sellwand commands.
 */
public class PluginMain extends JavaPlugin {

    /**
     * Static so classes without the plug-in instance can reach it through getEconomy; it stays
     * null until onEnable has run.
     */
    private static Economy economy;

    private String lookupConfig(String string) {
        return new Utils().lookupConfig(string);
    }

    private final Utils getUtils = new Utils();

    @Override
    public void onEnable() {
        // Both checks run before any listener is registered, so no menu click can arrive before
        // the language and price data are set up.
        new LangManager().CheckLang();
        getUtils.ValueCheck();

        // Takes the provider another plug-in registered for Vault's Economy interface with the
        // server's services manager.
        economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();

        PluginManager pluginManager = getServer().getPluginManager();
        // The menu listeners receive this instance so they can call the open methods below; the
        // spawner and wand listeners are built without it.
        pluginManager.registerEvents(new ItemMenuHandler(this), this);
        pluginManager.registerEvents(new OptionMenuHandler(this), this);
        pluginManager.registerEvents(new SpawnerMenuHandler(this), this);
        pluginManager.registerEvents(new CustomOptionMenuHandler(this), this);
        pluginManager.registerEvents(new SpawnerHandler(), this);
        pluginManager.registerEvents(new WandHandler(), this);
    }

    public static Economy getEconomy() {
        return economy;
    }

    /**
     * Each open method builds a new menu builder; the builders read the player's page numbers kept
     * by Utils.
     */
    public void openShop(UUID uuid) {
        new CreateItemMenu().createItemShop(uuid);
    }

    public void openItemOptionMenu(UUID uuid, ItemStack itemstack) {
        new CreateOptionMenu().createOptionShop(uuid, itemstack);
    }

    public void openSpawnerShop(UUID uuid) {
        new CreateSpawnerMenu().createSpawnerShop(uuid);
    }

    public void openCustomOptionMenu(UUID uuid) {
        new CreateCustomOptionMenu().createCustomOptionShop(uuid);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders get true, so Bukkit shows no usage text and nothing
        // happens.
        if (!(sender instanceof Player)) {
            return true;
        }
        Player player = (Player) sender;
        UUID uuid = player.getUniqueId();

        // Shop
        if (command.getName().equalsIgnoreCase("shop")) {
            // Both page counters go back to 1, so every shop command starts on the first item page
            // and the first spawner page.
            getUtils.setPlayerPageNumber(uuid, 1);
            getUtils.setPlayerSpawnerPageNumber(uuid, 1);
            // The sound name comes from settings, for example OpenShopSound; a name that is not a
            // Sound constant makes valueOf throw.
            player.playSound(player.getLocation(), Sound.valueOf(lookupConfig("OpenShopSound")), 1.0F, 1.0F);
            openShop(uuid);
            return true;
        }

        // Sell Wand
        if (command.getName().equalsIgnoreCase("sellwand")) {
            new SellWand().giveSellWand(player);
            // The wand title is inserted raw and the whole message is formatted once at the end,
            // so colour codes inside the title are applied too.
            player.sendMessage(getUtils.format(lookupConfig("MessageGiveWand")
                    .replace("{Prefix}", lookupConfig("prefix"))
                    .replace("{Player}", player.getName())
                    .replace("{Wand}", lookupConfig("SellWandTitle"))));
            return true;
        }
        // Returning false for any other command lets Bukkit print that command's usage.
        return false;
    }
}

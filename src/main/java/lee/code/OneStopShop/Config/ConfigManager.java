/*
 * Keeps one loaded YAML configuration per file under the plug-in's data folder, reached by name
 * through getConfig. The first request for a name copies a missing file from the jar when a
 * resource of that name exists, then loads it. Later requests return the same cached instance, so
 * changes made through getData are shared by every caller until save writes them to disk.
 */
package lee.code.OneStopShop.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import lee.code.OneStopShop.PluginMain;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One configuration per name over <data folder>/<name>.yml. A missing file is first copied from
 * the jar's resource of that name, when the jar has one.
 */
public class ConfigManager {

    /**
     * Keyed by the resolved File, so "lang" and a second call with "lang" map to the same data
     * folder path and share one entry.
     */
    private static final HashMap<File, ConfigManager> configs = new HashMap<>();

    private final File file;
    private final YamlConfiguration data;

    private ConfigManager(PluginMain plugin, File file) {
        this.file = file;
        if (!file.exists()) {
            try (InputStream resource = plugin.getResource(file.getName())) {
                if (resource != null) {
                    // With replace set to false, saveResource leaves an existing file alone; the
                    // exists check above means this only runs for a missing file.
                    plugin.saveResource(file.getName(), false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Loads even when nothing was copied, so a name with no file and no jar resource still
        // gives a usable configuration object.
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    public static ConfigManager getConfig(String name) {
        PluginMain plugin = JavaPlugin.getPlugin(PluginMain.class);
        File file = new File(plugin.getDataFolder(), name + ".yml");
        // The constructor runs only for a file not yet cached, so each file is read from disk once
        // per run; edits on disk after that are not seen.
        return configs.computeIfAbsent(file, key -> new ConfigManager(plugin, key));
    }

    public YamlConfiguration getData() {
        return data;
    }

    public void save() {
        try {
            // Writes the whole in-memory configuration over the file.
            data.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

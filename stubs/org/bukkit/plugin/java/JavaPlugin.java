// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    // 由服务器设置
    private File dataFolder;

    public JavaPlugin() {
        PLUGINS.put(getClass(), this);
    }

    /**
     * Gives null for an unregistered class here; Bukkit's getPlugin throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(PLUGINS.get(clazz));
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}

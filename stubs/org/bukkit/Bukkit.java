// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final PluginManager PLUGIN_MANAGER = new PluginManager();
    private Bukkit() {}

    public static Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
        return createInventory(owner, type.getDefaultSize(), title);
    }

    /**
     * Unlike Bukkit, this stub accepts sizes that are not multiples of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static PluginManager getPluginManager() {
        return PLUGIN_MANAGER;
    }

    public static String getVersion() {
        return "stand-in (MC: 1.15.2)";
    }
}

// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST;

    public int getDefaultSize() {
        return 27;
    }
}

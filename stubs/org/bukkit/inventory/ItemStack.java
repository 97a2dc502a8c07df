// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean hasItemMeta() {
        return null != meta;
    }

    public ItemMeta getItemMeta() {
        return null == meta ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = null == meta ? null : meta.clone();
        return true;
    }

    /**
     * Compares only type, display name and lore; Bukkit's isSimilar compares the whole meta too.
     */
    public boolean isSimilar(ItemStack stack) {
        ItemMeta a = getItemMeta();
        ItemMeta b = null == stack ? null : stack.getItemMeta();
        return null != b && type == stack.type && Objects.equals(a.getDisplayName(), b.getDisplayName())
                && Objects.equals(a.getLore(), b.getLore());
    }

    @Override
    public ItemStack clone() {
        ItemStack stack = new ItemStack(type, amount);
        stack.setItemMeta(meta);
        return stack;
    }
}

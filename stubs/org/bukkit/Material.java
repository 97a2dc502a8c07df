// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit;

// A 1.15 server: no NETHERITE_* material.
public enum Material {
    /**
     * Far fewer constants than Bukkit: getMaterial gives null for a real material missing here,
     * such as CARROT.
     */
    STONE, OAK_LOG, SPRUCE_LOG, OAK_PLANKS, SPRUCE_PLANKS, OAK_SLAB, STONE_SLAB, OAK_SAPLING, DANDELION, POPPY, WHEAT,
    CARROTS(false, false), POTATOES(false, false), WHITE_WOOL, YELLOW_WOOL, WHITE_CARPET, STONE_BRICKS, MOSSY_STONE_BRICKS,
    COOKED_CHICKEN(true, true), BREAD(true, true), APPLE(true, true), COMPASS, ENCHANTED_BOOK, EMERALD, BARRIER,
    DIAMOND_PICKAXE, GOLDEN_PICKAXE, IRON_PICKAXE, STONE_PICKAXE, WOODEN_PICKAXE,
    DIAMOND_AXE, GOLDEN_AXE, IRON_AXE, STONE_AXE, WOODEN_AXE,
    DIAMOND_HOE, DIAMOND_BOOTS, DIAMOND_HELMET, DIAMOND_LEGGINGS, DIAMOND_SHOVEL, DIAMOND_SWORD, DIAMOND_CHESTPLATE,
    IRON_HOE, IRON_BOOTS, IRON_HELMET, IRON_LEGGINGS, IRON_SHOVEL, IRON_SWORD, IRON_CHESTPLATE,
    GOLDEN_HOE, GOLDEN_BOOTS, GOLDEN_HELMET, GOLDEN_LEGGINGS, GOLDEN_SHOVEL, GOLDEN_SWORD, GOLDEN_CHESTPLATE,
    LEATHER_CHESTPLATE, LEATHER_BOOTS, LEATHER_HELMET, LEATHER_LEGGINGS,
    STONE_HOE, STONE_SHOVEL, STONE_SWORD, WOODEN_HOE, WOODEN_SHOVEL, WOODEN_SWORD,
    FLINT_AND_STEEL, SHEARS, FISHING_ROD, LEAD, BOW, SHIELD, TRIDENT, CROSSBOW;

    private final boolean item;
    private final boolean edible;

    Material() {
        this(true, false);
    }

    Material(boolean item, boolean edible) {
        this.item = item;
        this.edible = edible;
    }

    public boolean isItem() {
        return item;
    }

    public boolean isEdible() {
        return edible;
    }

    public static Material getMaterial(String name) {
        for(Material material : values()){
            if(material.name().equals(name)){
                return material;
            }
        }
        return null;
    }
}

// Stand-in of the Bukkit API (stubs/): only what the plugin and XSeries call.
package org.bukkit;

import java.util.EnumSet;
import java.util.Set;

import static org.bukkit.Material.*;

public interface Tag<T> {

    /**
     * Each tag holds only a few materials here, fewer than Bukkit's tags.
     */
    Tag<Material> LOGS = () -> EnumSet.of(OAK_LOG, SPRUCE_LOG);
    Tag<Material> PLANKS = () -> EnumSet.of(OAK_PLANKS, SPRUCE_PLANKS);
    Tag<Material> WOODEN_SLABS = () -> EnumSet.of(OAK_SLAB);
    Tag<Material> SAPLINGS = () -> EnumSet.of(OAK_SAPLING);
    Tag<Material> FLOWERS = () -> EnumSet.of(DANDELION, POPPY);
    Tag<Material> CROPS = () -> EnumSet.of(WHEAT, CARROTS, POTATOES);
    Tag<Material> WOOL = () -> EnumSet.of(WHITE_WOOL, YELLOW_WOOL);
    Tag<Material> CARPETS = () -> EnumSet.of(WHITE_CARPET);
    Tag<Material> STONE_BRICKS = () -> EnumSet.of(Material.STONE_BRICKS, MOSSY_STONE_BRICKS);
    Tag<Material> SLABS = () -> EnumSet.of(OAK_SLAB, STONE_SLAB);

    Set<T> getValues();
}

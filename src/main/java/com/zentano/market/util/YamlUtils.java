/*
 * Reads the plugin's sales.yml as UTF-8 with SnakeYAML into an ordered map from sale id to its raw
 * data, and builds an ItemStack from one entry; every call rereads the file.
 */
package com.zentano.market.util;

import com.zentano.market.GlobeMarket;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class YamlUtils {

    private YamlUtils() {}

    /**
     * 读取 sales.yml：商品 id 到其数据，没有文件时为空
     */
    public static Map<String, Object> loadSales() {
        File file = new File(GlobeMarket.getPlugin(GlobeMarket.class).getDataFolder(), "sales.yml");
        Map<String, Object> sales = new LinkedHashMap<>();
        if(file.exists()){
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                Map<?, ?> map = new Yaml().load(reader);
                if(null != map){
                    // String.valueOf keeps keys that YAML parses as numbers usable as ids: a key
                    // 123 becomes "123".
                    map.forEach((id, sale) -> sales.put(String.valueOf(id), sale));
                }
            } catch (IOException e) {
                // Read errors surface unchecked, so callers such as DataService need no throws
                // clause.
                throw new UncheckedIOException(e);
            }
        }
        return sales;
    }

    /**
     * 商品的物品：type 材料名，amount 数量（默认 1）
     */
    public static ItemStack loadItem(String id) {
        // The entry must be a YAML mapping; an id with no entry gives null here, and the next line
        // throws NullPointerException.
        Map<?, ?> sale = (Map<?, ?>) loadSales().get(id);
        Object amount = sale.get("amount");
        Material type = Material.getMaterial(String.valueOf(sale.get("type")));
        // A missing amount gives 1, so {type: WHEAT} yields WHEAT x1; amount 16 gives 16, and an
        // amount that is not a number throws ClassCastException.
        return new ItemStack(type, null == amount ? 1 : ((Number) amount).intValue());
    }
}

/*
 * Runs the market plugin: onEnable registers the plugin as its own click listener, and a command
 * from a player opens the classify menu. onClick handles clicks only in views whose title starts
 * with the plugin name. It cancels every such click first. Then the CLOSE button closes the view,
 * and a three-word lore line with #classify in the middle opens the first page MarketPage holds
 * for the third word.
 */
package com.zentano.market;

import com.zentano.market.core.MarketClassify;
import com.zentano.market.core.MarketItem;
import com.zentano.market.core.MarketPage;
import com.zentano.market.data.Language;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class GlobeMarket extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    /**
     * /market 打开商品分类
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            ((Player) sender).openInventory(MarketClassify.getClassifyPage());
            return true;
        }
        return false;
    }

    /**
     * 点击市场界面
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The title prefix alone marks a market view; pages made by MarketPage.addPage and the
        // classify menu both carry it.
        if(!event.getView().getTitle().startsWith(Language.PLUGIN_NAME)){
            return;
        }
        // 市场界面的物品不能拿走
        event.setCancelled(true);
        ItemStack item = event.getCurrentItem();
        if(null == item || !item.hasItemMeta()){
            return;
        }
        if(MarketItem.CLOSE.isSimilar(item)){
            event.getWhoClicked().closeInventory();
            return;
        }
        List<String> lore = item.getItemMeta().getLore();
        if(null != lore){
            for(String line : lore){
                // 分类按钮："§0 #classify <分类>"
                String[] words = line.split(" ");
                // For "§0 #classify wood", splitting on single spaces gives three words with the
                // key wood at index 2. A key missing from the map throws NullPointerException
                // here.
                if(words.length == 3 && words[1].equals("#classify")){
                    event.getWhoClicked().openInventory(MarketPage.getClassify().get(words[2]).get(0));
                }
            }
        }
    }
}

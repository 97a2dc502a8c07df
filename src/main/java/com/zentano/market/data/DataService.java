/*
 * Turns the keys of sales.yml, in the order loadSales keeps, into Sale objects; each call rereads
 * the file, and a missing file gives an empty list.
 */
package com.zentano.market.data;

import com.zentano.market.bean.Sale;
import com.zentano.market.util.YamlUtils;

import java.util.ArrayList;
import java.util.List;

public class DataService {

    private DataService() {}

    /**
     * sales.yml 里的全部商品
     */
    public static List<Sale> getSales() {
        List<Sale> sales = new ArrayList<>();
        for(String id : YamlUtils.loadSales().keySet()){
            sales.add(new Sale(id));
        }
        return sales;
    }
}

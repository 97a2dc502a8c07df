/*
 * Holds one sale's id, a key read from sales.yml.
 */
package com.zentano.market.bean;

/**
 * 商品
 */
public class Sale {

    private final String id;

    public Sale(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

/*
 * Holds the coloured plugin name used as the market views' title and title prefix.
 */
package com.zentano.market.data;

public class Language {

    public static final String PLUGIN_NAME = "§6§l环球市场";
    private Language() {}
}

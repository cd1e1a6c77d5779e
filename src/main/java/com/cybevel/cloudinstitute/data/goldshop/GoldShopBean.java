/*
 * Response type wrapping GoldShopList, whose items are an ArrayList of GoldShopData entries.
 * Callers reach them through getData().getItems(), and neither getter replaces a null.
 */
package com.cybevel.cloudinstitute.data.goldshop;

import com.cybevel.cloudinstitute.data.BaseCodeMsg;

import java.util.ArrayList;

public class GoldShopBean extends BaseCodeMsg {

    private GoldShopList data;

    public GoldShopList getData() {
        return data;
    }

    public static class GoldShopList {

        private ArrayList<GoldShopData> items;

        public ArrayList<GoldShopData> getItems() {
            return items;
        }
    }
}

/*
 * Adds the id that HttpService.queryGoodsById looks goods up by.
 */
package com.z048.android.data.shop;

import com.z048.android.data.product.Product;

/** A good of the shop. */
public class ShopCoinBeen extends Product {
    public String id;
}

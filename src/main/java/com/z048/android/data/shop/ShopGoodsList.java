/*
 * The page of goods from requestShopGoodsList; its records are ShopCoinBeen.
 */
package com.z048.android.data.shop;

import com.z048.android.data.net.bean.CustomListBeen;

public class ShopGoodsList extends CustomListBeen<ShopCoinBeen> {
}

/*
 * The purchase log page, a CustomListBeen of Order, from getShopGoodsBuyLogList.
 */
package com.z048.android.data.shop;

import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.order.Order;

public class ShopGoodsBuyLogList extends CustomListBeen<Order> {
}

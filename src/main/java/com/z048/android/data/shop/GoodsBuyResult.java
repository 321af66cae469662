package com.z048.android.data.shop;

import com.z048.android.data.order.Order;

/** The order a purchase made. */
public class GoodsBuyResult extends Order {
}

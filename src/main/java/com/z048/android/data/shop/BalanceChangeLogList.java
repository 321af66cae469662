package com.z048.android.data.shop;

import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.user.Balance;

/** Changes of the user's balances, each as the amount it changed by. */
public class BalanceChangeLogList extends CustomListBeen<Balance> {
}

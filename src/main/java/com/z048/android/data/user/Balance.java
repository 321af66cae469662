/*
 * amount is a String, so parse it before doing arithmetic.
 */
package com.z048.android.data.user;

/** An amount of one kind of asset (type 1: points). */
public class Balance {
    public int type;
    public String amount;
}

/*
 * Public fields set straight from the reply; points is the price.
 */
package com.z048.android.data.product;

/** A good bought with points. */
public class Product {
    public String name;
    public int points;
}

/*
 * Public fields filled by name from the reply; oderId is the field name as it stands.
 */
package com.z048.android.data.order;

/** A good the user bought. status 1 done, 0 not yet. */
public class Order {
    public int status;
    public String oderId;
    public int quantity;
    public long createTimestamp;
    public int points;
    public String productName;
}

/*
 * A public, non-final static, so any code can reassign productId at run time.
 */
package com.z048.android.data.net;

public class HttpParams {
    /** The product this app is to the server. */
    public static String productId = "im";
}

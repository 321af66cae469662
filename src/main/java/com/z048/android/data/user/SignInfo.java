/*
 * Returned by getSignInfo; a new sign-in is sent with signDay.
 */
package com.z048.android.data.user;

/** The daily sign-in: days signed in a row and whether today is done. */
public class SignInfo {
    public int signDays;
    public boolean todaySigned;
}

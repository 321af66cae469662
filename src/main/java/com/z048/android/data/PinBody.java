/*
 * One public array field with no copying or checks.
 */
package com.z048.android.data;

/** The server lines: base URLs, the one in use first. */
public class PinBody {
    public String[] domainNameGroup;
}

/*
 * Base tab bean; ExTabLayout.select sets isSelected and binding reads it.
 */
package com.z048.android.basekit.components;

/** An item of ExTabLayout's tab bar. */
public class Tab {
    public boolean isSelected;
}

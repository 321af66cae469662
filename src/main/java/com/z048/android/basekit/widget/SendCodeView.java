/*
 * A plain AppCompatTextView subclass with only constructors; the two-argument one lets layouts
 * inflate it from XML.
 */
package com.z048.android.basekit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The "send code" button of the phone and password screens. */
public class SendCodeView extends AppCompatTextView {

    public SendCodeView(Context context) {
        super(context);
    }

    public SendCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

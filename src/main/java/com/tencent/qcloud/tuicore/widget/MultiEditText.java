/*
 * Wraps one EditText built in code, aligned top-start, with room for at least four lines and
 * filling the frame's width. Only its text is exposed.
 */
package com.tencent.qcloud.tuicore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A box for several lines of text; android:hint is its hint. */
public class MultiEditText extends FrameLayout {
    private final EditText editText;

    public MultiEditText(Context context) {
        this(context, null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        // Reads android:hint from the frame's own attributes and passes it to the inner field.
        // Index 0 is the one attribute requested. With null attrs the hint is null, so none is
        // shown.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the current text as a plain String, empty when nothing has been typed.
     */
    public String getText() {
        return editText.getText().toString();
    }
}

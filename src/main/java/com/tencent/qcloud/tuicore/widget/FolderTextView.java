/*
 * A text view held to two lines that switches between two lines and no limit on each click; the
 * current state is kept in a field.
 */
package com.tencent.qcloud.tuicore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text folded to a few lines; a tap unfolds it and folds it again. */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 2;
    private boolean folded = true;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            // Any click listener set later on this view replaces this toggle.
            folded = !folded;
            setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
        });
    }
}

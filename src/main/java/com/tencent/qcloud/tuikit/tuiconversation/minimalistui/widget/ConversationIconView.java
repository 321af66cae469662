/*
 * An image view subclass with only the two standard constructors, so it can be built in code or
 * inflated from XML with attributes.
 */
package com.tencent.qcloud.tuikit.tuiconversation.minimalistui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A conversation's avatar in the list (an image view). */
public class ConversationIconView extends AppCompatImageView {

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

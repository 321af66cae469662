/*
 * A RecyclerView that installs its own vertical linear layout manager, so users only need to
 * supply an adapter.
 */
package com.tencent.qcloud.tuikit.tuichat.minimalistui.widget.message.reply;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The list of a message's replies (a vertical list). */
public class ReplyDetailsView extends RecyclerView {

    public ReplyDetailsView(Context context) {
        // Delegates so that both constructors install the layout manager.
        this(context, null);
    }

    public ReplyDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}

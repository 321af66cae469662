/*
 * Gives subclasses one shared layout and small helpers for it. Subclasses must call super.onCreate
 * before using any helper, because the views are looked up there. The info text and the action
 * button become visible only through showInfo or setAction.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;

/** The kit's plain pages: a title bar (back closes), an input, a text, a list and an action button, the optional ones hidden. */
public abstract class ListPageActivity extends Activity {
    protected TitleBarLayout titleBar;
    protected EditText input;
    protected TextView info;
    protected ListView list;
    /**
     * Private, so subclasses reach it only through setAction, which sets the text, the listener
     * and the visibility together.
     */
    private TextView action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view field below comes from this one layout, so all subclasses share the same view
        // ids.
        setContentView(R.layout.tuikit_list_page);
        titleBar = findViewById(R.id.page_title_bar);
        input = findViewById(R.id.page_input);
        info = findViewById(R.id.page_info);
        list = findViewById(R.id.page_list);
        action = findViewById(R.id.page_action);
    }

    protected void setPageTitle(String title) {
        titleBar.setTitle(title, ITitleBarLayout.Position.MIDDLE);
    }

    protected void showInfo(String text) {
        info.setText(text);
        info.setVisibility(View.VISIBLE);
    }

    protected void setAction(String text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        action.setVisibility(View.VISIBLE);
    }
}

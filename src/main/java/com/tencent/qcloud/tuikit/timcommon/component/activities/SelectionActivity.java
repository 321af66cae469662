/*
 * Static starters store one result listener in a static field and open this page; onCreate then
 * reads the extras and shows either a length-limited text editor with a done button or a
 * single-choice list. Tapping an item or pressing done passes the result to that listener once and
 * finishes the page. Leaving any other way drops the listener without calling it. Only one caller
 * can wait at a time, because a new start replaces the stored listener.
 */
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.qcloud.tuicore.util.AppUtil;
import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;

/**
 * A page to pick one of a list ("title", "list", "default_select_item_index"; returns the Integer
 * index) or to edit a text ("title", "init_content", "limit" characters; returns the String).
 */
public class SelectionActivity extends Activity {
    private static final String TYPE = "selection_type";
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_LIST = 2;

    /**
     * An Intent carries only parcelable data, so the listener is kept here; it outlives the page
     * and is cleared after use or when the page finishes.
     */
    private static OnResultReturnListener listener;

    public interface OnResultReturnListener {
        void onReturn(Object res);
    }

    public static void startTextSelection(Context context, Bundle bundle, OnResultReturnListener listener) {
        start(context, bundle, TYPE_TEXT, listener);
    }

    public static void startListSelection(Context context, Bundle bundle, OnResultReturnListener listener) {
        start(context, bundle, TYPE_LIST, listener);
    }

    private static void start(Context context, Bundle bundle, int type, OnResultReturnListener resultListener) {
        listener = resultListener;
        Intent intent = new Intent(context, SelectionActivity.class);
        // The caller's bundle is copied first and the type is written after it, so a type key
        // inside bundle is overwritten.
        intent.putExtras(bundle);
        intent.putExtra(TYPE, type);
        AppUtil.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timcommon_selection_activity);
        // Missing extras become an empty bundle. The type then reads as 0, which is not TYPE_TEXT,
        // so the page falls to the list branch with no title.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        TitleBarLayout titleBar = findViewById(R.id.timcommon_selection_title);
        titleBar.setTitle(extras.getString("title"), ITitleBarLayout.Position.MIDDLE);
        EditText editText = findViewById(R.id.timcommon_selection_edit);
        ListView listView = findViewById(R.id.timcommon_selection_list);
        if (extras.getInt(TYPE) == TYPE_TEXT) {
            listView.setVisibility(View.GONE);
            // A limit of 0 or less, including the 0 returned when the key is absent, leaves the
            // length unbounded; 20 caps both typing and pasting at 20 characters.
            int limit = extras.getInt("limit");
            if (limit > 0) {
                editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(limit)});
            }
            String init = extras.getString("init_content");
            editText.setText(init != null ? init : "");
            editText.setSelection(editText.getText().length());
            titleBar.setTitle(getString(R.string.timcommon_done), ITitleBarLayout.Position.RIGHT);
            titleBar.setOnRightClickListener(v -> finishWith(editText.getText().toString()));
        } else {
            editText.setVisibility(View.GONE);
            // List mode has no done button; tapping an item is the answer.
            titleBar.getRightGroup().setVisibility(View.GONE);
            ArrayList<String> list = extras.getStringArrayList("list");
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                    list != null ? list : new ArrayList<String>()));
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // -1 when the key is absent, so no item is pre-checked.
            int selected = extras.getInt("default_select_item_index", -1);
            if (selected >= 0) {
                listView.setItemChecked(selected, true);
            }
            // Returns the tapped position as an Integer, such as 2 for the third item, not the
            // item's text.
            listView.setOnItemClickListener((parent, view, position, id) -> finishWith(position));
        }
    }

    /**
     * Clears the static field before calling back, so a listener that starts another selection
     * keeps its new listener, and no callback can run twice.
     */
    private void finishWith(Object result) {
        OnResultReturnListener resultListener = listener;
        listener = null;
        if (resultListener != null) {
            resultListener.onReturn(result);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a real finish clears the listener; a rotation recreates the page without finishing
        // it, so the stored listener survives and the result still arrives.
        if (isFinishing()) {
            listener = null;
        }
    }
}

package com.z048.android.im.main;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.z048.android.im.R;

import java.util.List;

/** A pop-up list of actions under its anchor; a click hands the action itself to its listener. */
public class Menu {
    private final Activity activity;
    private final View anchor;
    private final PopupWindow window;
    private final LinearLayout list;

    /** anchor may be null while the view it belongs to isn't made yet; show() does nothing then. */
    public Menu(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null);
        list = content.findViewById(R.id.pop_menu_list);
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
    }

    public void setMenuAction(List<PopMenuAction> actions) {
        list.removeAllViews();
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < actions.size(); i++) {
            PopMenuAction action = actions.get(i);
            TextView item = new TextView(activity);
            item.setText(action.getActionName());
            item.setCompoundDrawablesWithIntrinsicBounds(action.getIconResId(), 0, 0, 0);
            item.setCompoundDrawablePadding(padding);
            item.setPadding(padding, padding, padding * 2, padding);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setTextColor(Color.WHITE);
            int position = i;
            item.setOnClickListener(v -> action.getActionClickListener().onActionClick(position, action));
            list.addView(item);
        }
    }

    public void show() {
        if (anchor != null) {
            window.showAsDropDown(anchor);
        }
    }

    public void hide() {
        window.dismiss();
    }
}

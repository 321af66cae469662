/*
 * Wraps an inflated card in a focusable, full-width pop-up window. The card has a title, a
 * description and one text field. Callers set the texts and the OK listener, then show the card at
 * a position in the anchor's window. Cancel only dismisses it; OK dismisses it first and then
 * passes the field's text to the listener, if one is set.
 */
package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/** A pop-up card to edit one text: a title, a description, the field, and cancel and OK. */
public class PopupInputCard {
    private final PopupWindow popupWindow;
    private final TextView titleView;
    private final TextView descriptionView;
    private final EditText editText;
    private OnClickListener positiveListener;

    public interface OnClickListener {
        void onClick(String result);
    }

    public PopupInputCard(Activity activity) {
        // Inflated with no parent because the PopupWindow hosts it, not a view tree; the window's
        // constructor sets the sizes instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.timcommon_popup_input_card, null);
        titleView = view.findViewById(R.id.timcommon_popup_title);
        descriptionView = view.findViewById(R.id.timcommon_popup_description);
        editText = view.findViewById(R.id.timcommon_popup_edit);
        // The last argument makes the window focusable, so the field can take keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the window and the back key dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The window resizes for the soft keyboard, so the field stays in view while the user
        // types.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.findViewById(R.id.timcommon_popup_cancel).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.timcommon_popup_ok).setOnClickListener(v -> {
            popupWindow.dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(editText.getText().toString());
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setContent(String content) {
        editText.setText(content);
        // Places the cursor after the last character so typing appends; content "abc" leaves the
        // cursor at 3.
        editText.setSelection(editText.getText().length());
    }

    /** Told the entered text when OK is pressed. */
    public void setOnPositive(OnClickListener listener) {
        positiveListener = listener;
    }

    public void show(View anchor, int gravity) {
        // gravity positions the window within the anchor's window with zero offsets; the anchor
        // only supplies which window that is.
        popupWindow.showAtLocation(anchor, gravity, 0, 0);
    }
}

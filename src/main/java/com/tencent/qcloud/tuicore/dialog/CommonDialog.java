/*
 * Inflates its layout once in the constructor, fills in the texts and wires both buttons;
 * setMessage and setOkText change texts afterwards. The listener is read at click time, so it may
 * be set or replaced any time before a click, and null means clicks only close the dialog.
 * ConfirmDialog and PermissionRequester build on it.
 */
package com.tencent.qcloud.tuicore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.R;

/** A title, a message and an OK and a cancel button; each button closes the dialog, then tells the listener. */
public class CommonDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView okView;
    private final TextView cancelView;
    private OnListener listener;

    /**
     * Back press or an outside touch cancels the dialog without calling either method; callers
     * that care add an OnCancelListener.
     */
    public interface OnListener {
        void onClickOk();

        void onClickNo();
    }

    /** A null or empty title or cancelText leaves that part out. */
    public CommonDialog(Context context, String title, String message, String okText, String cancelText) {
        super(context);
        setContentView(R.layout.tuicore_dialog);
        titleView = findViewById(R.id.tuicore_dialog_title);
        messageView = findViewById(R.id.tuicore_dialog_message);
        okView = findViewById(R.id.tuicore_dialog_ok);
        cancelView = findViewById(R.id.tuicore_dialog_cancel);
        titleView.setText(title);
        // An empty title hides the view instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        okView.setText(okText);
        cancelView.setText(cancelText);
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        okView.setOnClickListener(v -> {
            // Closing first means the listener runs with this dialog already gone, so it can show
            // another one.
            dismiss();
            if (listener != null) {
                listener.onClickOk();
            }
        });
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClickNo();
            }
        });
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOkText(String text) {
        okView.setText(text);
    }
}

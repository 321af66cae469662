/*
 * Wraps CommonDialog with no title or message and the OK text taken from resources; the message is
 * set later through setMessage. ConfirmListener is mapped onto CommonDialog's OnListener.
 */
package com.tencent.qcloud.tuicore.dialog;

import android.content.Context;

import com.tencent.qcloud.tuicore.R;

/** A message to confirm, with a cancel button when showCancel. */
public class ConfirmDialog extends CommonDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context, boolean showCancel) {
        // A null cancelText hides the cancel button through CommonDialog's empty check.
        super(context, null, null, context.getString(R.string.tuicore_confirm),
                showCancel ? context.getString(R.string.tuicore_cancel) : null);
    }

    public void setBtnConfirmTxt(String text) {
        setOkText(text);
    }

    public void setConfirmListener(ConfirmListener listener) {
        // Replaces any listener set before; the given listener is called on each click.
        setListener(new OnListener() {
            @Override
            public void onClickOk() {
                listener.onConfirm();
            }

            @Override
            public void onClickNo() {
                listener.onCancel();
            }
        });
    }
}

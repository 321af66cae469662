/*
 * Implements ExDialog's view builder: onCreateView inflates the layout, keeps the dialog and the
 * text and button views in fields, and wires cancel and the checkbox. setContent and
 * setPositiveButton write to those fields, so they must be called only after onCreateView has run.
 * The checkbox writes its state to MMKV under "overlay_again_v3" on every change, so unchecking it
 * clears the flag again.
 */
package com.z048.android.im.main.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.z048.android.basekit.components.ExDialog;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.im.R;

/**
 * The content of the prompt for the draw-over-apps permission: a message, a button that closes it
 * and runs its listener, a cancel button, and "don't remind again", which keeps it from showing.
 */
public class OverlayDialogBuilder implements ExDialog.ViewBuilder {
    private TextView content;
    private TextView positive;
    private ExDialog dialog;

    @Override
    public View onCreateView(Context context, ExDialog dialog) {
        this.dialog = dialog;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_overlay_layout, null);
        content = view.findViewById(R.id.tv_content);
        positive = view.findViewById(R.id.btn_ok);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        ((CheckBox) view.findViewById(R.id.not_again)).setOnCheckedChangeListener(
                (button, checked) -> MmkvUtil.put("overlay_again_v3", checked));
        return view;
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positive.setText(text);
        // The dialog closes before the listener runs, so a listener that opens another screen
        // leaves no prompt behind.
        positive.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
    }
}

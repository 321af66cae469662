package com.z048.android.im.main.profile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.z048.android.im.R;
import com.z048.android.im.databinding.ToastViewActionsheetBinding;

/**
 * A sheet of choices at the bottom of the screen under an optional title, with a cancel line.
 * Items are numbered from 1 in the click listener; a click closes the sheet first.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private ToastViewActionsheetBinding binding;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Makes the dialog; call it before the setters. */
    public ActionSheetDialog builder() {
        binding = ToastViewActionsheetBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setVisibility(View.GONE);
        binding.txtCancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        binding.txtTitle.setText(title);
        binding.txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    /** Whether back closes the sheet; its cancel line always does. */
    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItems(String[] items, SheetItemColor color, OnSheetItemClickListener listener) {
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            int which = i + 1;
            item.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            });
            binding.lLayoutContent.addView(item);
        }
        return this;
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Builds a bottom sheet in three steps: builder inflates the layout and creates the Dialog, the
 * setters and addSheetItems then change that Dialog and its views, and show displays it. Every
 * setter and show reads dialog or binding, so calling them before builder throws a
 * NullPointerException. Items are appended to lLayoutContent in order, so a second addSheetItems
 * call adds another group numbered from 1 again.
 */
package com.z048.android.im.main.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.z048.android.im.databinding.ToastViewActionsheetBinding;

/**
 * A sheet of choices at the bottom of the screen, with an optional title. Items are numbered from
 * 1 in the click listener. Its cancel line shows only while it can be cancelled.
 */
public class LinesActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        /**
         * A hex string, read by Color.parseColor each time an item is made.
         */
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
    protected ToastViewActionsheetBinding binding;

    public LinesActionSheetDialog(Context context) {
        this.context = context;
    }

    /** Makes the dialog; call it before the setters. */
    public LinesActionSheetDialog builder() {
        binding = ToastViewActionsheetBinding.inflate(LayoutInflater.from(context));
        // The title starts hidden and shows only once setTitle gets non-empty text.
        binding.txtTitle.setVisibility(View.GONE);
        // The cancel line closes the sheet without calling any item listener.
        binding.txtCancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and as tall as the content, pinned to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public LinesActionSheetDialog setTitle(String title) {
        binding.txtTitle.setText(title);
        binding.txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public LinesActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        binding.txtCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        return this;
    }

    public LinesActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** A click closes the sheet, then tells listener the item's number (the first is 1). */
    public LinesActionSheetDialog addSheetItems(String[] items, SheetItemColor color, OnSheetItemClickListener listener) {
        // 14 dp in pixels: at a density of 3.0 this is 42 px, cast down to an int.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setText(items[i]);
            // A null color falls back to Blue.
            item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // An effectively final copy, so each lambda keeps its own number; i + 1 makes the
            // first item 1.
            int which = i + 1;
            item.setOnClickListener(v -> {
                // Dismissing first means the listener runs with the sheet already closed.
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

    public boolean isShowing() {
        // False before builder, since dialog is still null then.
        return dialog != null && dialog.isShowing();
    }
}

/*
 * One override on top of LinesActionSheetDialog: setCancelable passes the flag to the parent, then
 * forces the cancel line visible and returns this for chaining.
 */
package com.z048.android.im.main.profile;

import android.content.Context;
import android.view.View;

import com.z048.android.im.main.ui.dialog.LinesActionSheetDialog;

/**
 * The sheet of choices at the bottom of the screen (items numbered from 1), whose cancel line stays
 * when back is kept from closing it, so a sheet of one action can still be left.
 */
public class ActionSheetDialog extends LinesActionSheetDialog {

    public ActionSheetDialog(Context context) {
        super(context);
    }

    /** Whether back closes the sheet; its cancel line always does. */
    @Override
    public ActionSheetDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Set after the parent call, so whatever the parent did to this line for the flag is
        // overridden.
        binding.txtCancel.setVisibility(View.VISIBLE);
        return this;
    }
}

/*
 * Builds a title-less Dialog whose content view comes from a ViewBuilder instance the dialog
 * creates itself. with() is the only way in, since the constructor is private, and getViewBuilder
 * returns that instance.
 */
package com.z048.android.basekit.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** A dialog whose content comes from a ViewBuilder class, made through its no-arg constructor. */
public class ExDialog extends Dialog {

    public interface ViewBuilder {
        View onCreateView(Context context, ExDialog dialog);
    }

    private ViewBuilder viewBuilder;

    private ExDialog(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this runs here, ahead of
        // setContentView in with().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static ExDialog with(Context context, Class<? extends ViewBuilder> builderClass) {
        ExDialog dialog = new ExDialog(context);
        try {
            // The builder class needs an accessible no-arg constructor; inner classes, abstract
            // classes and private constructors fail here as IllegalArgumentException.
            dialog.viewBuilder = builderClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + builderClass, e);
        }
        dialog.setContentView(dialog.viewBuilder.onCreateView(context, dialog));
        return dialog;
    }

    public ViewBuilder getViewBuilder() {
        return viewBuilder;
    }
}

/*
 * Draws the picture viewer's page index as a row of small round dots near the bottom centre.
 * initialView creates the row once, and every onPageChanged rebuilds all the dots from scratch and
 * colours the one at position.
 */
package com.example.moments.utils;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.moments.R;

import byc.imagewatcher.ImageWatcher;

import java.util.List;

/** The picture viewer's page index: a row of dots, the current one yellow; none for one picture. */
public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {

    /**
     * Null until initialView runs; onPageChanged does nothing before that.
     */
    private LinearLayout dots;

    @Override
    public View initialView(Context context) {
        dots = new LinearLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(context, 40);
        dots.setLayoutParams(params);
        return dots;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        if (dots == null) {
            return;
        }
        Context context = dots.getContext();
        dots.removeAllViews();
        // Zero or one picture hides the row. For example, three pictures at position 1 give three
        // dots with the middle one highlighted.
        dots.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < dataList.size(); i++) {
            View dot = new View(context);
            dot.setBackgroundResource(i == position ? R.drawable.b_yellow_ffb100_oval : R.drawable.b_gray_dcdcdc_oval);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(context, 6), dp(context, 6));
            params.leftMargin = params.rightMargin = dp(context, 3);
            dots.addView(dot, params);
        }
    }

    /**
     * Converts dp to px with rounding: at density 2.75, 6 dp is 16.5 and rounds to 17 px.
     */
    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}

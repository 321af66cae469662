/*
 * Shows a consent dialog that can be closed only through its two buttons and reports the user's
 * choice to an optional OnListener. onCreate builds the views, records agreement through AppConfig
 * when OK is tapped, and turns the two bracketed titles in the fixed body text into clickable
 * spans. Each span class forwards its click to a separate listener method. The listener is read at
 * click time, so setListener may be called before or after the dialog is shown.
 */
package com.z048.android.im.main.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.im.R;
import com.z048.android.im.chat.config.AppConfig;

public class WelcomeDialog extends Dialog {


    private final String title;

    private TextView tv_content;
    private TextView tv_title;

    private CommonButton btnNo;
    private CommonButton btnOk;

    private OnListener listener;

    public WelcomeDialog(Context con, String title) {
        super(con);
        this.title = title;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // A transparent window background lets the layout's own background show, and the window is
        // stretched to full width.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_welcome);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置显示宽度
        // With both cancel paths turned off, back and outside taps do nothing, so a button tap is
        // the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        tv_content = findViewById(R.id.tv_content);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);

        btnNo = findViewById(R.id.btn_no);
        btnOk = findViewById(R.id.btn_ok);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onClickNo();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Agreement is recorded before the listener runs, so code in onClickOk already
                // sees it stored.
                AppConfig.setAgree();
                if (listener != null) listener.onClickOk();
            }
        });

        SpannableStringBuilder ssb = new SpannableStringBuilder("\u6b22\u8fce\u4f7f\u7528\u4e91\u4fe1\u4e92\u8054\uff01\u4e3a\u4e86\u66f4\u597d\u5730\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u6743\u76ca\uff0c\u5728\u4f7f\u7528\u672c\u4ea7\u54c1\u524d\uff0c\u8bf7\u60a8\u8ba4\u771f\u9605\u8bfb\u4ee5\u4e0b\u5185\u5bb9\uff1a\n\u60a8\u53ef\u4ee5\u901a\u8fc7\u300a\u4e91\u4fe1\u4e92\u8054\u7528\u6237\u534f\u8bae\u300b\u4e0e\u300a\u4e91\u4fe1\u4e92\u8054\u9690\u79c1\u6761\u4f8b\u300b\uff0c\u4e86\u89e3\u6211\u4eec\u5982\u4f55\u6536\u96c6\u3001\u4f7f\u7528\u3001\u5b58\u50a8\u3001\u4fdd\u62a4\u3001\u5bf9\u5916\u63d0\u4f9b\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u4ee5\u53ca\u60a8\u4eab\u6709\u7684\u76f8\u5173\u6743\u5229\uff1b\n\u70b9\u51fb\"\u540c\u610f\"\u6309\u94ae\u4ee3\u8868\u4f60\u5df2\u540c\u610f\u524d\u8ff0\u534f\u8bae\u53ca\u4ee5\u4e0b\u7ea6\u5b9a\u3002\n1. \u5728\u4ec5\u6d4f\u89c8\u65f6\uff0c\u6211\u4eec\u53ef\u80fd\u4f1a\u7533\u8bf7\u7cfb\u7edf\u8bbe\u5907\u6743\u9650\u6536\u96c6\u56fd\u9645\u79fb\u52a8\u8bbe\u5907\u8bc6\u522b\u7801\uff0c\u4ee5\u53ca\u6536\u96c6\u5176\u4ed6\u8bbe\u5907\u4fe1\u606f\u5982\u7f51\u7edc\u8bbe\u5907\u786c\u4ef6\u5730\u5740\u3001\u65e5\u5fd7\u4fe1\u606f\uff0c\u7528\u4e8e\u8bc6\u522b\u8bbe\u5907\uff0c\u8fdb\u884c\u4fe1\u606f\u63a8\u9001\u548c\u5b89\u5168\u98ce\u63a7\uff0c\u5e76\u7533\u8bf7\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u4e0b\u8f7d\u53ca\u7f13\u5b58\u76f8\u5173\u6587\u4ef6\u3002\n2. \u6211\u4eec\u53ef\u80fd\u4f1a\u7533\u8bf7\u4f4d\u7f6e\u6743\u9650\uff0c\u7528\u4e8e\u5411\u4f60\u63a8\u8350\u4f60\u53ef\u80fd\u611f\u5174\u8da3\u7684\u89c6\u9891\u53ca\u76f8\u5173\u4fe1\u606f\uff0c\u6216\u5e2e\u52a9\u4f60\u5728\u53d1\u5e03\u7684\u4fe1\u606f\u4e2d\u5c55\u793a\u4f4d\u7f6e\u6216\u4e30\u5bcc\u4fe1\u606f\u63a8\u8350\u7ef4\u5ea6\u3002\u57ce\u5e02\u533a\u53bf\u4f4d\u7f6e\u65e0\u9700\u4f7f\u7528\u4f4d\u7f6e\u6743\u9650\uff0c\u4ec5\u901a\u8fc7ip\u5730\u5740\u786e\u5b9a\u201c\u540c\u57ce\"\u548c\u76f8\u5173\u529f\u80fd\u4e2d\u6240\u5c55\u793a\u7684\u57ce\u5e02\u533a\u53bf\u7b49\u4fe1\u606f\uff0c\u4e0d\u4f1a\u6536\u96c6\u7cbe\u786e\u4f4d\u7f6e\u4fe1\u606f\u3002\n3. \u4e3a\u4e86\u66f4\u597d\u7684\u5339\u914d\u60a8\u7684\u5174\u8da3\u7231\u597d\uff0c\u6211\u4eec\u4e3a\u60a8\u589e\u52a0\u4e86\u5feb\u624b\u77ed\u89c6\u9891\u5185\u5bb9\u63a8\u9001\u529f\u80fd\uff0c\u5b83\u4f1a\u7ed3\u5408\u60a8\u7684\u89c2\u770b\u5174\u8da3\u63a8\u9001\u60a8\u559c\u6b22\u7684\u5185\u5bb9\uff0c\u5982\u679c\u60a8\u4e0d\u5e0c\u671b\u63a8\u9001\uff0c\u53ef\u4ee5\u5728\u6211\u7684->\u8bbe\u7f6e->\u4e2a\u4eba\u4fe1\u606f\u4e0e\u6743\u9650\u5173\u95ed\u3002\n\u4e91\u4fe1\u4e92\u8054\u4e25\u683c\u9075\u5b88\u6cd5\u5f8b\u6cd5\u89c4\u76f8\u5173\u89c4\u5b9a\uff0c\u5c0a\u91cd\u5e76\u4fdd\u62a4\u7528\u6237\u9690\u79c1\u3002");
        // The titles inside the two 《》 link to the user agreement and to the privacy policy.
        String text = ssb.toString();
        // The + 1 skips the opening bracket, and the second search starts after the first title,
        // so it finds the second bracket pair; the text must contain both pairs for these offsets
        // to land on the titles.
        int agreementStart = text.indexOf('\u300a') + 1;
        int privacyStart = text.indexOf('\u300a', agreementStart) + 1;
        // Each span ends at the closing bracket's index, which the span excludes, so only the
        // title text is blue and clickable.
        ssb.setSpan(new TextYHXYClick(), agreementStart, text.indexOf('\u300b', agreementStart), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextYSClick(), privacyStart, text.indexOf('\u300b', privacyStart), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // Replaces the default highlight drawn over a pressed span with the color
        // R.color.halpha_0.
        tv_content.setHighlightColor(this.getContext().getResources().getColor(R.color.halpha_0));
        tv_content.setText(ssb);
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * onClickNo and onClickOk come after the dialog is dismissed; onClickYS and onClickYHXY come
     * from the two title links while the dialog stays open.
     */
    public interface OnListener {
        void onClickNo();

        void onClickOk();

        void onClickYS();

        void onClickYHXY();
    }

    /**
     * Attached to the second bracketed title and calls onClickYS.
     */
    class TextYSClick extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true); //显示下划线
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onClickYS();
        }
    }

    /**
     * Attached to the first bracketed title and calls onClickYHXY.
     */
    class TextYHXYClick extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true); //显示下划线
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onClickYHXY();
        }
    }
}

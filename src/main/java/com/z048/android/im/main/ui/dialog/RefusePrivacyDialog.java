/*
 * Shows a centred, full-width dialog that the user can close only with its two buttons, with two
 * underlined blue links in its body text. Each button dismisses the dialog first and then calls
 * the registered OnListener. The confirm button also records agreement through
 * AppConfig.setAgree() before the callback. Clicking either link calls its own listener method and
 * leaves the dialog open. With no listener set, the buttons only close the dialog and the links do
 * nothing.
 */
package com.z048.android.im.main.ui.dialog;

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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuicore.widget.CommonButton;
import com.z048.android.im.R;
import com.z048.android.im.chat.config.AppConfig;

public class RefusePrivacyDialog extends Dialog {

    private TextView tv_content;
    private CommonButton btnNo, btnOk;
    private OnListener listener;

    public RefusePrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the default window background so that only the layout's own drawing shows around
        // the content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_refuse_privacy);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Together with setCancelable(false), neither a touch outside nor the back key closes the
        // dialog, so it is closed only by the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        tv_content=findViewById(R.id.tv_content);
        btnNo = findViewById(R.id.btn_no);
        btnOk = findViewById(R.id.btn_ok);
        // The dialog is dismissed before the callback, so a listener that opens another screen or
        // dialog does not have this one still showing on top.
        btnNo.setOnClickListener(view -> {
            dismiss();
            if (listener != null)
                listener.onClickNo();
        });
        btnOk.setOnClickListener(view -> {
            dismiss();
            // Agreement is saved before onClickOk runs, so the listener already sees the stored
            // choice.
            AppConfig.setAgree();
            if (listener != null)
                listener.onClickOk();
        });
        String str="需同意《蓝鲸畅聊用户协议》与《蓝鲸畅聊隐私条例》后我们才能继续为您提供服务。\n我们尊重您的选择权，如果您不同意向蓝鲸畅聊提供必要的授权，很遗憾，您将无法继续使用蓝鲸畅聊。";
        SpannableStringBuilder builder=new SpannableStringBuilder(str);
        // The offsets are character indices into str, with the end excluded. Characters 4 to 11
        // are the title inside the first pair of 《》, and characters 15 to 22 are the title inside
        // the second pair. These ranges must be moved whenever the text changes.
        builder.setSpan(new TextYHXYClick(),4,12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextYSClick(),15,23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //使协议文字可以响应点击
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        //点击之后不显示高亮背景
        tv_content.setHighlightColor(getContext().getResources().getColor(R.color.halpha_0));
        tv_content.setText(builder);
    }
    /**
     * Styles its range as blue underlined text and forwards a click to onClickYHXY. The span is an
     * inner class, so it reads the dialog's current listener at click time.
     */
    class TextYHXYClick extends ClickableSpan{
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }
        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null)
                listener.onClickYHXY();
        }

    }
    class TextYSClick extends ClickableSpan{
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true);
        }
        @Override
        public void onClick(@NonNull View widget) {
            if (listener != null)
                listener.onClickYS();
        }

    }
    /**
     * The listener is read when a click happens, so it can be set before or after show().
     */
    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onClickNo();

        void onClickOk();

        void onClickYHXY();

        void onClickYS();
    }
}

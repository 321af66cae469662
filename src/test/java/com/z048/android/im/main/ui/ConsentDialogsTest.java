/*
 * Tests the two privacy consent dialogs against a bare host activity. Each test shows a dialog,
 * attaches a listener that records its callbacks in heard, and clicks every link span in the
 * content text. It then presses a button and checks the stored consent flag, whether the dialog is
 * still showing, and the order in which the callbacks fired.
 */
package com.z048.android.im.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.z048.android.im.R;
import com.z048.android.im.chat.config.AppConfig;
import com.z048.android.im.main.ui.dialog.RefusePrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The two privacy consent dialogs: their links and buttons. */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogsTest {

    /**
     * Collects callback names in call order, so one string check covers both which callbacks fired
     * and their sequence.
     */
    private final StringBuilder heard = new StringBuilder();
    /**
     * Each test gets a fresh, fully set-up activity to host its dialog.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Clicks each link of the dialog's text in order; answers the linked texts. */
    private static String clickLinks(Dialog dialog) {
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        StringBuilder linked = new StringBuilder();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The span is widened by one character on each side, so the 《 》 brackets around each
            // linked title come along with it.
            linked.append(text.subSequence(text.getSpanStart(span) - 1, text.getSpanEnd(span) + 1));
            // Clicking through the span itself fires the same listener callback a tap on the link
            // would.
            span.onClick(content);
        }
        return linked.toString();
    }

    @Test
    public void welcomeLinksTheTwoTitlesAndOkKeepsTheConsent() {
        WelcomeDialog dialog = new WelcomeDialog(host, "欢迎使用IM");
        dialog.show();
        dialog.setListener(new WelcomeDialog.OnListener() {
            public void onClickNo() { heard.append("no "); }
            public void onClickOk() { heard.append("ok "); }
            public void onClickYS() { heard.append("privacy "); }
            public void onClickYHXY() { heard.append("agreement "); }
        });
        assertEquals("欢迎使用IM", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        String linked = clickLinks(dialog);
        // The text must link exactly two bracketed titles, one ending in 用户协议 (user agreement) and
        // one in 隐私条例 (privacy terms), in that order.
        assertTrue(linked, linked.matches("《[^《》]+用户协议》《[^《》]+隐私条例》"));
        assertFalse(AppConfig.isAgree());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppConfig.isAgree());
        assertFalse(dialog.isShowing());
        // The two link clicks come first, in text order, and ok comes last.
        assertEquals("agreement privacy ok ", heard.toString());
    }

    @Test
    public void refuseLinksTheTwoTitlesAndNoLeavesTheConsentUnset() {
        RefusePrivacyDialog dialog = new RefusePrivacyDialog(host);
        dialog.show();
        dialog.setListener(new RefusePrivacyDialog.OnListener() {
            public void onClickNo() { heard.append("no "); }
            public void onClickOk() { heard.append("ok "); }
            public void onClickYHXY() { heard.append("agreement "); }
            public void onClickYS() { heard.append("privacy "); }
        });
        assertEquals("《蓝鲸畅聊用户协议》《蓝鲸畅聊隐私条例》", clickLinks(dialog));
        // Clicking links does not close the dialog; only the buttons do.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        // Pressing no closes the dialog without setting the consent flag.
        assertFalse(AppConfig.isAgree());
        assertFalse(dialog.isShowing());
        assertEquals("agreement privacy no ", heard.toString());
    }
}

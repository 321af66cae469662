package com.z048.android.im.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuicore.bean.VCardEvent;
import com.tencent.qcloud.tuikit.Im;
import com.z048.android.basekit.TestBaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import siidlieluaz.fei.smtfwc.R;

/** Picking a friend's card: the card goes out on EventBus once confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class VCardkListActivityTest {

    public static class Chat {
        final List<VCardEvent> cards = new ArrayList<>();

        @Subscribe
        public void onCard(VCardEvent event) {
            cards.add(event);
        }
    }

    @Test
    public void aConfirmedContactIsSentAsACard() {
        Im.befriend("vcBob", "vcAlice");
        Chat chat = new Chat();
        EventBus.getDefault().register(chat);
        VCardkListActivity page = Robolectric.buildActivity(VCardkListActivity.class).setup().get();
        Im.idle();
        ListView list = (ListView) ((ViewGroup) page.findViewById(R.id.black_list)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        Im.clickDialog(DialogInterface.BUTTON_POSITIVE); // 取消
        assertTrue(chat.cards.isEmpty());

        list.performItemClick(null, 0, 0);
        Im.clickDialog(DialogInterface.BUTTON_NEGATIVE); // 确定
        EventBus.getDefault().unregister(chat);
        assertEquals(1, chat.cards.size());
        assertEquals("vcBob", new Gson().fromJson(chat.cards.get(0).getCardJson(), JsonObject.class).get("userID").getAsString());
        assertTrue(page.isFinishing());
    }
}

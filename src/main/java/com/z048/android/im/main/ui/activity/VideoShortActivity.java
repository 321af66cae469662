/*
 * Picks the fragment's constructor from the "type" extra, which defaults to 5, and commits the
 * fragment at once. While alive, the activity is registered with EventBus and gets events on the
 * main thread, turning "video_comment" events into a CommentDialog for the event's video. Every
 * activity result goes to the fragment after the default handling.
 */
package com.z048.android.im.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.z048.android.im.R;
import com.z048.android.im.main.event.VideoShortActivityEvent;
import com.z048.android.im.main.ui.activity.bean.VideoBeen;
import com.z048.android.im.main.ui.dialog.CommentDialog;
import com.z048.android.im.main.ui.fragment.VideoShortFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one VideoShortFragment: type 5 a video named by a notice ("contentId", "typeMsg"), type 2 a user's
 * list ("dataList" opened at "position"); "title" is shown. It opens the comment sheet its fragment asks for
 * and passes the share picker's result on to the fragment.
 */
public class VideoShortActivity extends AppCompatActivity {

    private VideoShortFragment fragment;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_short);
        // A launch without extras gets an empty bundle, so the reads below fall back to their
        // defaults and null instead of failing.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_bar_title)).setText(extras.getString("title"));
        int type = extras.getInt("type", 5);
        if (type == 2) {
            List<VideoBeen> list = (ArrayList<VideoBeen>) extras.getSerializable("dataList");
            // pageSize is 15 when the starter gives none.
            int pageSize = extras.getInt("pageSize", 15);
            // The page count passed on is the list size over pageSize, rounded down and at least
            // 1: 30 videos at 15 give 2, while 10 videos give 0 and so 1.
            fragment = new VideoShortFragment(2, list, extras.getInt("position"), extras.getString("username"),
                    Math.max(1, list.size() / pageSize), pageSize, null, extras.getInt("videoType"));
        } else {
            fragment = new VideoShortFragment(type, extras.getString("contentId"), extras.getString("typeMsg"));
        }
        // commitNow rather than commit, so the fragment is attached before any result is forwarded
        // to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitNow();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoShortActivityEvent event) {
        if ("video_comment".equals(event.getCode())) {
            new CommentDialog(this, event.getVideoBeen()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the rest of teardown, so no later event opens a dialog on a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

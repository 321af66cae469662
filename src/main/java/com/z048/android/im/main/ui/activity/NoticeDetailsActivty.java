/*
 * Reads the NoticeBeen serialized under the "notice" extra and writes its title and content into
 * two text views; without the extra, the views are left as the layout has them.
 */
package com.z048.android.im.main.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.z048.android.data.net.bean.NoticeBeen;
import com.z048.android.im.R;

/** A notice of the service in full: the "notice" extra's title and content. */
public class NoticeDetailsActivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(siidlieluaz.fei.smtfwc.R.layout.activity_notice_details);
        // The cast expects the sender to have put a NoticeBeen under this key.
        NoticeBeen notice = (NoticeBeen) getIntent().getSerializableExtra("notice");
        if (notice != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(notice.getTitle());
            ((TextView) findViewById(R.id.tv_content)).setText(notice.getContent());
        }
    }
}

/*
 * Puts the "title" extra in the middle of the title bar and loads the "url" extra into the
 * WebView.
 */
package com.z048.android.im.main.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.z048.android.im.R;

/** A web page (extra "url") under a title bar (extra "title"); its links open in place. */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ((TitleBarLayout) findViewById(R.id.webview_title)).setTitle(getIntent().getStringExtra("title"), ITitleBarLayout.Position.MIDDLE);
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps navigation inside this WebView; without one, a clicked link
        // would be handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

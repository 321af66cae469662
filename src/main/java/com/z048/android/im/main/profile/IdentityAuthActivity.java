/*
 * Checks that both trimmed fields are non-empty, shows the progress and asks the ProfileViewModel
 * to run the identity call; the activity hears the view model's results through LiveDataObserver.
 * Every update closes the progress, but only "KEY_RESULT" with true marks the stored user verified
 * (state "1"), saves it, posts true on "KEY_IDEN_AUTH" and closes the screen. Any other result
 * leaves the form open for another try.
 */
package com.z048.android.im.main.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.LiveDataObserver;
import com.z048.android.data.UserInfo;
import com.z048.android.im.R;

/**
 * 身份认证: the real name and the ID card number go to the server's identity check; once it passes,
 * the user reads as verified and the profile screen hears "KEY_IDEN_AUTH".
 */
public class IdentityAuthActivity extends AppCompatActivity implements LiveDataObserver {

    private ProfileViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iden);
        // Scoped to this activity by ViewModelProvider, so the view model outlives a configuration
        // change.
        mViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        EditText name = findViewById(R.id.mCmName);
        EditText cardNo = findViewById(R.id.mCmId);
        findViewById(R.id.mBtSummit).setOnClickListener(v -> {
            String realName = name.getText().toString().trim();
            String card = cardNo.getText().toString().trim();
            // Trimmed first, so a field holding only spaces counts as empty and no request is
            // sent.
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(card)) {
                ToastUtil.toastShortMessage("请输入姓名和身份证号");
                return;
            }
            ProgressUtil.showProgress(this);
            mViewModel.identity(realName, card);
        });
        mViewModel.observers(this, this);
    }

    @Override
    public void onLiveDataChange(String key, Object value) {
        ProgressUtil.closeProgress();
        if ("KEY_RESULT".equals(key) && Boolean.TRUE.equals(value)) {
            UserInfo user = UserInfo.getInstance();
            user.setState("1");
            user.setUserInfo(user);
            LiveEventBus.get("KEY_IDEN_AUTH").post(true);
            finish();
        }
    }
}

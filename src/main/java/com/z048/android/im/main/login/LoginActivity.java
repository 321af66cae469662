package com.z048.android.im.main.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.data.UserInfo;
import com.z048.android.im.R;

/** The login screen: phone and password; the account kept from the last login is filled in. */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText phone = findViewById(R.id.et_phone);
        EditText password = findViewById(R.id.et_password);
        phone.setText(UserInfo.getInstance().getPhone());
        findViewById(R.id.bt_login).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            String pwd = password.getText().toString();
            if (TextUtils.isEmpty(number)) {
                ToastUtil.toastShortMessage(getString(R.string.input_phone));
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtil.toastShortMessage(getString(R.string.input_password_hint));
            } else {
                new LoginController(this).login(number, pwd, null);
            }
        });
    }
}

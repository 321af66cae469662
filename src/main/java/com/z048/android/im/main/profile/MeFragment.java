/*
 * Builds the me tab in onCreateView, wiring each row to its screen with values read from the
 * current UserInfo at click time. onResume refreshes the name, ID and avatar, so edits made on
 * other screens show on return. The extension rows come from TUICore's
 * "ProfileSettingsViewClassicID" list and are rebuilt on each resume. Logout turns automatic login
 * off and saves the user first, then logs out of the IM and hands over to the application's logout
 * whatever the IM result.
 */
package com.z048.android.im.main.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.data.UserInfo;
import com.z048.android.im.CustomApplication;
import com.z048.android.im.R;
import com.z048.android.im.main.found.MomentsActivity;
import com.z048.android.im.main.ui.activity.DynamicMsgActivity;

/** The "me" tab: the logged-in user, the screens of one's own profile, privacy, moments, video notices and home, and the kit's setting rows. */
public class MeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        view.findViewById(R.id.ll_user).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The user's own home screen is opened by route name, keyed by username.
            bundle.putString("username", UserInfo.getInstance().getUsername());
            TUICore.startActivity("UserHomeActivity", bundle);
        });
        view.findViewById(R.id.cml_user_info).setOnClickListener(v -> startActivity(new Intent(getContext(), ProfileInfoActivity.class)));
        view.findViewById(R.id.mPrivacy).setOnClickListener(v -> startActivity(new Intent(getContext(), PrivacyActivity.class)));
        view.findViewById(R.id.mCvMoments).setOnClickListener(v -> {
            UserInfo user = UserInfo.getInstance();
            // Values are read at click time, so a nickname or avatar changed since the view was
            // made is passed on.
            MomentsActivity.start(getContext(), user.getUsername(), user.getAvatar(), user.getToken(), user.getNickname());
        });
        view.findViewById(siidlieluaz.fei.smtfwc.R.id.mVideoMsg).setOnClickListener(v ->
                startActivity(new Intent(getContext(), DynamicMsgActivity.class).putExtra("type", 1)));
        view.findViewById(R.id.logout_btn).setOnClickListener(v -> {
            // the next start asks for the login again
            UserInfo user = UserInfo.getInstance();
            // Saved before the IM logout, so the next start asks for a login even if the IM logout
            // never returns.
            user.setAutoLogin(false);
            user.setUserInfo(user);
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                    CustomApplication.getInstance().logout(false);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // An IM logout error is ignored: the app's logout runs just as on success.
                    CustomApplication.getInstance().logout(false);
                }
            });
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-null here because onCreateView always returns a view.
        View view = getView();
        UserInfo user = UserInfo.getInstance();
        ((TextView) view.findViewById(R.id.tv_nick_name)).setText(user.getNickname());
        ((TextView) view.findViewById(R.id.tv_user_id)).setText("ID: " + user.getUsername());
        GlideUtil.showCirImage(user.getAvatar(), (ImageView) view.findViewById(R.id.iv_avatar));
        ViewGroup extensions = view.findViewById(siidlieluaz.fei.smtfwc.R.id.me_extensions);
        // Cleared first, so each resume replaces the extension rows instead of adding them again.
        extensions.removeAllViews();
        for (TUIExtensionInfo info : TUICore.getExtensionList("ProfileSettingsViewClassicID", null)) {
            extensions.addView((View) info.getData().get("view"));
        }
    }
}

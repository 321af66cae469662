/*
 * Two stateless helpers around the signed-in user: one fetches the privacy settings from the
 * server into UserSettingConfigData, the other builds the V2TIM profile object for the IM SDK from
 * a UserInfo.
 */
package com.z048.android.im.main.utils;

import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.app.UserSettingConfigData;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The signed-in user's settings and IM profile. */
public class BokeUtil {

    /** Fetches the user's privacy settings again and keeps them in UserSettingConfigData. */
    public static void getSettingConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("userName", UserInfo.getInstance().getUsername());
        OkUtil.getRequets(BaseApplication.getInstance().getBaseUrl() + "sys/sysUserSetting/queryByUserName", "获取设置信息",
                params, new JsonCallback<ResponseBean<UserSettingBeen>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<UserSettingBeen>> response) {
                        // Only onSuccess is handled, so a failed request leaves the stored
                        // settings as they were.
                        UserSettingConfigData.setAppConfig(response.body().getData());
                    }
                });
    }

    /**
     * The IM profile of user: nickname, avatar, signature, gender (sex "1" male, "2" female) and the
     * app username in the custom field "username", which lets others find the app user of an IM id.
     */
    public static V2TIMUserFullInfo makeV2TIMUserFullInfo(UserInfo user) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickName(user.getNickname());
        info.setFaceUrl(user.getAvatar());
        info.setSelfSignature(user.getSignature());
        int sex = "1".equals(user.getSex()) ? V2TIMUserFullInfo.V2TIM_GENDER_MALE
                : "2".equals(user.getSex()) ? V2TIMUserFullInfo.V2TIM_GENDER_FEMALE : V2TIMUserFullInfo.V2TIM_GENDER_UNKNOWN;
        info.setGender(sex);
        HashMap<String, byte[]> custom = new HashMap<>();
        // String.valueOf turns a null username into the text "null" rather than throwing; the
        // bytes are UTF-8.
        custom.put("username", String.valueOf(user.getUsername()).getBytes(StandardCharsets.UTF_8));
        info.setCustomInfo(custom);
        return info;
    }
}

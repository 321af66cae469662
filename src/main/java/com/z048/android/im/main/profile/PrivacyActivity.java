/*
 * Shows the signed-in user's privacy settings as six switches and saves each tap to the server. On
 * start the switches are filled from the locally cached settings record. A GET by user name then
 * refreshes both the cache and the switches. A tap builds a small settings record holding the
 * shared record id and the one changed field, and makeSetting sends it as a JSON PUT; a failed
 * save flips that switch back. The userSettingBeen field is shared by all these paths and supplies
 * the record id for every edit.
 */
package com.z048.android.im.main.profile;

import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.components.ToastEx;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.UserSettingBeen;
import com.z048.android.data.app.UserSettingConfigData;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityPrivacyBinding;
import com.z048.android.im.main.utils.BokeUtil;
import com.z048.android.im.main.widgets.CustomFunctionSwitchItem;

import java.util.HashMap;
import java.util.Map;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding, ProfileViewModel> {


    @Override
    public void initView() {

        // All six switches share one listener, which tells them apart by comparing switch
        // instances.
        binding.cmlFriendBan.getSwitch().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlFriendVerify.getSwitch().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlPhone.getSwitch().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlId.getSwitch().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlShowId.getSwitch().setOnCheckedChangeListener(checkedChangeListener);
        binding.cmlShowQr.getSwitch().setOnCheckedChangeListener(checkedChangeListener);
        typeArr = getResources().getStringArray(R.array.setting_privacy_array);
        userInfo = UserInfo.getInstance();

        // Cached settings are shown at once, so the screen has values while the network call below
        // runs.
        userSettingBeen = UserSettingConfigData.getAppConfig();
        if (userSettingBeen != null){
            // A cached record without an id is kept but not shown; the switches keep their layout
            // defaults until the server answers.
            if (!StringUtils.isEmptyOrNull(userSettingBeen.getId())){
                initData();
            }
        } else {
            // Nothing cached: a tap before the load answers sends no record id.
            userSettingBeen = new UserSettingBeen();
        }
        // Runs even when the cache was usable, so the server copy replaces the cached values once
        // it arrives.
        getSettingConfig();

    }
    String[] typeArr;
    UserInfo userInfo;
    /**
     * Each setChecked here is a change made in code, so the listener's pressed check stops it from
     * sending a save.
     */
    private void initData() {


        // verify must hold a number string, since parseInt throws otherwise. 0 means verification
        // off and ban off, 1 means verification on, and 2 means ban on with the verification row
        // hidden. Any other number leaves both switches unchanged.
        if (Integer.parseInt(userSettingBeen.getVerify())==0){
            binding.cmlFriendVerify.setVisibility(View.VISIBLE);
            binding.cmlFriendVerify.getSwitch().setChecked(false);
            binding.cmlFriendBan.getSwitch().setChecked(false);

        }else if (Integer.parseInt(userSettingBeen.getVerify())==2){
            binding.cmlFriendVerify.setVisibility(View.GONE);
            binding.cmlFriendBan.getSwitch().setChecked(true);

        }else if (Integer.parseInt(userSettingBeen.getVerify())==1){
            binding.cmlFriendVerify.setVisibility(View.VISIBLE);
            binding.cmlFriendVerify.getSwitch().setChecked(true);
            binding.cmlFriendBan.getSwitch().setChecked(false);

        }
        // For the four visibility flags, only the exact string "0" turns a switch off; "1", null
        // or any other value turns it on.
        if ("0".equals(userSettingBeen.getSearchPhone())){
            binding.cmlPhone.getSwitch().setChecked(false);
        }else {
            binding.cmlPhone.getSwitch().setChecked(true);
        }
        if ("0".equals(userSettingBeen.getSearchId())){
            binding.cmlId.getSwitch().setChecked(false);
        }else {
            binding.cmlId.getSwitch().setChecked(true);
        }
        if ("0".equals(userSettingBeen.getShowId())){
            binding.cmlShowId.getSwitch().setChecked(false);
        }else {
            binding.cmlShowId.getSwitch().setChecked(true);
        }
        if ("0".equals(userSettingBeen.getShowQrCode())){
            binding.cmlShowQr.getSwitch().setChecked(false);
        }else {
            binding.cmlShowQr.getSwitch().setChecked(true);
        }


    }


    private void showBottomList(int type, String title, String[] items) {
        new ActionSheetDialog(this).builder()
                .setTitle(title)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItems(items, ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        })
                .show();
    }


    /**
     * Current settings record. After initView it is never null, because a blank one stands in when
     * nothing is cached or returned. The listener reads only its id.
     */
    private UserSettingBeen userSettingBeen;

    /**
     * Fetches the user's settings by user name while a progress dialog is shown.
     */
    public void getSettingConfig() {
        ProgressUtil.showProgress(this);

        String url = BaseApplication.getInstance().getBaseUrl() + "sys/sysUserSetting/queryByUserName";

        Map<String, String> map = new HashMap<>();

        map.put("userName", UserInfo.getInstance().getUsername());

        OkUtil.getRequets(url, "获取设置信息", map, new JsonCallback<ResponseBean<UserSettingBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserSettingBeen>> response) {
                try {
                    // A reply that lands after the screen has closed is dropped before it touches
                    // the cache or the views.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    userSettingBeen = response.body().getData();
                    // The cache is overwritten even with null, so an empty reply also clears the
                    // stored settings.
                    UserSettingConfigData.setAppConfig(userSettingBeen);
                    if (userSettingBeen == null) {
                        // The server keeps no settings for the user yet: the switches stay as
                        // they are and a tap sends no record id.
                        userSettingBeen = new UserSettingBeen();
                        return;
                    }
                    initData();
                } catch (Exception e) {
                    // Any exception here, such as a non-numeric verify in initData, is only
                    // printed, and the switches may then be only partly updated.
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<ResponseBean<UserSettingBeen>> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or error, so the dialog opened above is
                // closed in both cases.
                ProgressUtil.closeProgress();
            }
        });


    }

    /**
     * Gson leaves out null fields by default, so the PUT body holds only the id, the user name and
     * the one field the caller set. For example, turning the phone switch on sends the id, the
     * user name and the phone search flag "1".
     */
    private void makeSetting(UserSettingBeen data, CustomFunctionSwitchItem switchItem, boolean isChecked) {
        data.setUserName(UserInfo.getInstance().getUsername());
        Gson gson = new Gson();
        String json = gson.toJson(data);
        OkUtil.putRequest(BaseApplication.getInstance().getBaseUrl() + "sys/sysUserSetting/edit", "设置", null, json, new JsonCallback<ResponseBean<UserSettingBeen>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserSettingBeen>> response) {
                try {
                    UserSettingBeen saved= response.body().getData();
                    // Copying the returned id back matters when the record had no id yet: later
                    // taps then carry the server's id instead of null. If the reply has no data,
                    // the NullPointerException is caught and the id stays as it was.
                    userSettingBeen.setId(saved.getId());
                    BokeUtil.getSettingConfig();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserSettingBeen>> response) {
                super.onError(response);
                // The revert is a change made in code after the touch has ended, so the listener's
                // pressed check keeps it from sending another save.
                try {
                    if (switchItem != null) {
                        // revert the switch when the setting could not be saved
                        switchItem.getSwitch().setChecked(!isChecked);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

            // Only user taps pass this check; setChecked calls from initData, the error revert and
            // the unban path below arrive unpressed and are ignored.
            if (!buttonView.isPressed()) {
                return;
            }
            if (buttonView == binding.cmlFriendBan.getSwitch()){//加黑
                UserInfo user= UserInfo.getInstance();
                // UserInfo gets the same code that is sent as verify (2 ban, 1 verify, 0 neither),
                // so the shared user object changes before the server answers.
                if (isChecked){
                    user.setAllowType(2);
                    binding.cmlFriendVerify.setVisibility(View.GONE);
                }else{
                    user.setAllowType(1);
                    binding.cmlFriendVerify.setVisibility(View.VISIBLE);
                    // Unbanning forces verification on; this change in code sends no request of
                    // its own.
                    binding.cmlFriendVerify.getSwitch().setChecked(true);
                }

                UserSettingBeen data=new UserSettingBeen();
                // The id comes from the loaded or cached record; when none was loaded, it is null
                // and the edit goes out without one.
                data.setId(userSettingBeen.getId());
                // Example: ban on sends "2". Ban off always sends "1", because the verify switch
                // was checked just above. These are the codes initData reads back.
                data.setVerify(isChecked?"2":(binding.cmlFriendVerify.getSwitch().isChecked()?"1":"0"));
                makeSetting(data,binding.cmlFriendBan, isChecked);

            }else if (buttonView == binding.cmlFriendVerify.getSwitch()){//验证
                UserInfo user= UserInfo.getInstance();
                if (isChecked){

                    user.setAllowType(1);

                }else{

                    user.setAllowType(0);
                }

                UserSettingBeen data=new UserSettingBeen();
                data.setId(userSettingBeen.getId());
                // While the ban is on, this row is hidden, so this branch only runs with the ban
                // off and sends "1" or "0".
                data.setVerify(isChecked?"1":"0");
                makeSetting(data,binding.cmlFriendVerify, isChecked);

            }else if (buttonView == binding.cmlPhone.getSwitch()){//手机号
                // Each remaining branch sends one flag, "1" for on and "0" for off, which initData
                // maps back onto the same switch.
                UserSettingBeen data=new UserSettingBeen();
                data.setId(userSettingBeen.getId());
                data.setSearchPhone(isChecked?"1":"0");
                makeSetting(data,binding.cmlPhone, isChecked);
            }else if (buttonView == binding.cmlId.getSwitch()){//ID
                UserSettingBeen data=new UserSettingBeen();
                data.setId(userSettingBeen.getId());
                data.setSearchId(isChecked?"1":"0");
                makeSetting(data,binding.cmlId, isChecked);
            }else if (buttonView == binding.cmlShowId.getSwitch()){//自定义ID
                UserSettingBeen data=new UserSettingBeen();
                data.setId(userSettingBeen.getId());
                data.setShowId(isChecked?"1":"0");
                makeSetting(data,binding.cmlShowId, isChecked);
            }else if (buttonView == binding.cmlShowQr.getSwitch()){//显示二维码
                UserSettingBeen data=new UserSettingBeen();
                data.setId(userSettingBeen.getId());
                data.setShowQrCode(isChecked?"1":"0");
                makeSetting(data,binding.cmlShowQr, isChecked);
            }

        }
    };

    private void updateProfile(UserInfo userInfo) {
        V2TIMUserFullInfo v2TIMUserFullInfo = BokeUtil.makeV2TIMUserFullInfo(userInfo);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastEx.show(PrivacyActivity.this, desc + "--" + code);
            }

            @Override
            public void onSuccess() {
                Logger.e("更新成  updateProfile");
            }
        });
    }


    @Override
    public int getStatusColor() {
        // Returns a color resource id, not a color value.
        return R.color.white;
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }
}

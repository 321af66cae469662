/*
 * Shows the signed-in user's profile and lets them edit nickname, gender, city, signature and
 * avatar, then saves all of it in one request. initView fills the widgets from the shared UserInfo
 * and wires the click handlers. Until save runs, edits only change widget text and the gender and
 * avatarUrl fields. A picked avatar is shrunk to a JPEG through RxJavaUtils.io and uploaded
 * through ProfileViewModel, and its KEY_UPLOAD_S result swaps in the new URL. Saving sends an
 * edited copy of the user info; on KEY_RESULT true the shared UserInfo takes the values, a refresh
 * event is posted and the screen closes.
 */
package com.z048.android.im.main.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.example.moments.utils.GlideEngine;
import com.example.moments.utils.ImageCompressEngine;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.PopupInputCard;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.LiveDataObserver;
import com.z048.android.basekit.components.GlideManager;
import com.z048.android.basekit.utils.DirectoryUtils;
import com.z048.android.basekit.utils.FileIOUtils;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.RxJavaUtils;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.databinding.ActivityProfileInfoBinding;
import com.z048.android.im.main.utils.MeSandboxFileEngine;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import siidlieluaz.fei.smtfwc.R;

/**
 * 个人信息
 */
public class ProfileInfoActivity extends BaseActivity<ActivityProfileInfoBinding, ProfileViewModel> implements LiveDataObserver {

    /**
     * Created with the activity but must get init(this) in initView before use; showCity sets a
     * fresh config on it each time it opens.
     */
    private CityPickerView mPicker = new CityPickerView();
    /**
     * The same object as UserInfo.getInstance(); this activity writes to it only after a
     * successful save.
     */
    private UserInfo userInfo;
    /**
     * Starts as the stored avatar and is replaced by each successful upload, so an uploaded avatar
     * is kept only if the user then saves.
     */
    private String avatarUrl;
    /**
     * 1 is male and 2 is female; a value of 0 or below leaves the sex row blank.
     */
    private int gender;

    @Override
    public void initView() {
        // 1:男  2：女
        userInfo = UserInfo.getInstance();
        // Requires the stored sex to be an integer string, since parseInt rejects anything else.
        gender = Integer.parseInt(userInfo.getSex());
        avatarUrl = userInfo.getAvatar();
        GlideManager.displayImage(binding.mIvAvatar, avatarUrl, R.drawable.ic_defalut_avatar);

        binding.mCfPhone.setSubText(userInfo.getPhone());
        binding.mCfNickName.setSubText(userInfo.getNickname());
        binding.mCfCity.setSubText(userInfo.getAddress());

        // 性别
        if (gender > 0) {
            binding.mCfSex.setSubText(gender == 1 ? "男" : "女");
        }
        // When identity auth is off app-wide the row is hidden, but its text and click handler are
        // still set below.
        if (!BaseApplication.IDENTITY_AUTH_ENABLE) { // 身份认证
            binding.mCfIdenAuth.setVisibility(View.GONE);
        }
        // 身份认证是否做过
        boolean hasIdentity = "1".equals(userInfo.getState());
        binding.mCfIdenAuth.setSubText(hasIdentity ? "已完成" : "未完成");
        if (hasIdentity) binding.mCfIdenAuth.setArrowHidden();

        if (!TextUtils.isEmpty(userInfo.getSignature())) { // 个性签名
            binding.mEtSignature.setText(userInfo.getSignature());
        }

        // Must run before showCity opens the picker.
        mPicker.init(this);
        binding.mCfPhone.setArrowHidden(View.GONE);
        binding.mCfNickName.setOnClickListener(v -> { // 更改昵称
            changeNickName();
        });
        binding.mCfCity.setOnClickListener(v -> { // 选择城市
            showCity();
        });
        binding.mCfSex.setOnClickListener(v -> { // 选择性别
            showGender();
        });
        binding.mCfIdenAuth.setOnClickListener(v -> { // 身份认证
            String authText = binding.mCfIdenAuth.getSubText();
            // Taps open the auth screen only while the row reads 未完成, so once auth is done here or
            // through KEY_IDEN_AUTH the row does nothing.
            if (authText != null && authText.startsWith("未")) { // 可点击
                startActivity(new Intent(v.getContext(), IdentityAuthActivity.class));
            }
        });
        registerListener();

        binding.mIvAvatar.setOnClickListener(v -> {
            // 从相册选择
            pickAvatar();
        });
        binding.mBtSummit.setOnClickListener(v -> {
            save();
        });
        // Subscribes this activity to the view model's keyed results, which arrive in
        // onLiveDataChange.
        mViewModel.observers(this,this);
    }

    /**
     * Listens, for this activity's lifetime, to events posted from other screens: an identity auth
     * result updates the row, and a phone change re-reads the number from the shared UserInfo.
     */
    private void registerListener() {
        LiveEventBus.get("KEY_IDEN_AUTH", Boolean.class)
                .observe(this, hasIdentity -> { // 身份认证是否做过
                    binding.mCfIdenAuth.setSubText(hasIdentity ? "已完成" : "未完成");
                    if (hasIdentity) binding.mCfIdenAuth.setArrowHidden();
                });
        LiveEventBus.get("KEY_CHANGE_PHONE", Boolean.class)
                .observe(this, changePhone -> { // 修改手机号
                    binding.mCfPhone.setSubText(UserInfo.getInstance().getPhone());
                });
    }

    @Override
    public void onLiveDataChange(String key, Object value) {
        // Every result ends the spinner, whether it comes from saving or from an avatar upload.
        ProgressUtil.closeProgress();
        switch (key) {
            case "KEY_RESULT":
                // A false result changes nothing and leaves the screen open, so the user can tap
                // save again.
                if ((boolean)value) {
                    // Copies the edited values into the shared object, matching what
                    // updateUserInfo sent.
                    userInfo.setAvatar(avatarUrl);
                    // An empty nickname was not sent, so the server kept the old one.
                    if (!StringUtils.isEmptyOrNull(binding.mCfNickName.getSubText())) {
                        userInfo.setNickname(binding.mCfNickName.getSubText());
                    }
                    userInfo.setSex(""+ gender);
                    userInfo.setAddress(binding.mCfCity.getSubText());
                    userInfo.setSignature(binding.mEtSignature.getText().toString());
                    UserInfo.getInstance().setUserInfo(userInfo);
                    toast("保存成功");
                    // Tells other screens to reload the user info before this one closes.
                    LiveEventBus.get("KEY_REFRESH_USERINFO").post(true);
                    finish();
                }
                break;
            case "KEY_UPLOAD_S":
                // An empty string means the upload failed, and the old avatar and URL stay.
                String avatar = (String)value;
                if (!TextUtils.isEmpty(avatar)) {
                    avatarUrl = avatar;
                    GlideManager.displayImage(binding.mIvAvatar, avatarUrl, R.drawable.ic_defalut_avatar);
                    toast("上传头像成功,记得保存信息喔～");
                }
                break;
        }

    }

    private void showGender() {
        Bundle bundle = new Bundle();
        ArrayList<String> data = new ArrayList<>();
        data.add(getString(com.z048.android.im.R.string.demo_self_detail_gender_male));
        data.add(getString(com.z048.android.im.R.string.demo_self_detail_gender_female));
        bundle.putString("title", getString(com.z048.android.im.R.string.modify_gender));
        bundle.putStringArrayList("list", data);
        // Maps gender to a list index: 1 selects male at index 0 and 2 selects female at index 1,
        // while an unset gender of 0 gives -1.
        bundle.putInt("default_select_item_index", gender - 1);
        SelectionActivity.startListSelection(this, bundle, index -> {
            // Maps the index back to a gender code, so index 1 becomes gender 2, female.
            gender = (int) index;
            gender += 1;
            if (gender > 0) {
                binding.mCfSex.setSubText(gender == 1 ? "男" : "女");
            }
        });
    }

    private void changeNickName() {
        PopupInputCard popupInputCard = new PopupInputCard(this);
        popupInputCard.setContent(binding.mCfNickName.getSubText());
        popupInputCard.setTitle(getString(com.z048.android.im.R.string.demo_self_detail_modify_nickname));
        String msg = getString(com.z048.android.im.R.string.demo_self_detail_modify_nickname_rule);
        popupInputCard.setDescription(msg);
        // The pattern also matches an empty string, so a cleared nickname is accepted here and
        // then skipped when saving.
        popupInputCard.setOnPositive(content -> {
            // 只允许字母、数字、下划线和汉字
            if (!Pattern.matches("^[a-zA-Z0-9_\u4e00-\u9fa5]*$", content)) {
                ToastUtil.toastShortMessage(msg);
                return;
            }
            binding.mCfNickName.setSubText(content);
        });
        popupInputCard.show(findViewById(android.R.id.content), Gravity.BOTTOM);
    }

    private void showCity() {
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.mWheelType = CityConfig.WheelType.PRO_CITY;
        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // When the chosen city entry is named 市辖区, the row shows the province name
                // instead.
                binding.mCfCity.setSubText("市辖区".equals(city.getName()) ? province.getName() : city.getName());
            }

            @Override
            public void onCancel() {
            }
        });
        //显示
        mPicker.showCityPicker();
    }

    /**
     * Lets the user pick one image, turns it into a small JPEG in the external cache through
     * RxJavaUtils.io, and hands that file to uploadAvatar.
     */
    private void pickAvatar() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setMaxSelectNum(1)
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCompressEngine(new ImageCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())// 注册一个图片加载缓存式引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            // Uses the sandbox copy made through MeSandboxFileEngine rather than
                            // the gallery path.
                            String path = result.get(0).getSandboxPath();
                            ProgressUtil.showProgress(ProfileInfoActivity.this);
                            // 获取大图  然后压缩保存到缓存目录
                            RxJavaUtils.io(path,
                                    new Function<String, String>() {
                                        @Override
                                        public String apply(String sourcePath) throws Throwable {
                                            // Any Glide failure is swallowed and leaves bitmap
                                            // null, which ends as an empty result.
                                            Bitmap bitmap = null;
                                            try {

                                                // frame(0) takes the frame at time 0 for video
                                                // sources, and submit(150, 150).get() blocks until a
                                                // bitmap sized for a 150 by 150 target is decoded.
                                                bitmap = Glide.with(BaseApplication.getInstance())
                                                        .asBitmap()
                                                        .apply(new RequestOptions().frame(0).priority(Priority.IMMEDIATE))
                                                        .load(sourcePath)
                                                        .submit(150, 150)
                                                        .get();

                                            } catch (Throwable e) {

                                            }
                                            if (bitmap != null) {
                                                ByteArrayOutputStream cmpOs = new ByteArrayOutputStream();
                                                // Uses JPEG quality 75, and the timestamp in the
                                                // file name gives each pick its own file.
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, cmpOs);
                                                String cmpPath = DirectoryUtils.getApplicationExternalCacheDir(ProfileInfoActivity.this).toString() + "/CMP_AVATAR_" + System.currentTimeMillis() + ".jpg";
                                                if (FileIOUtils.saveBytesToFile(new File(cmpPath), cmpOs.toByteArray())) {
                                                    return cmpPath;
                                                }
                                            }
                                            // An empty string tells the consumer below that the
                                            // image could not be prepared.
                                            return "";
                                        }
                                    }, new Consumer<String>() {
                                        @Override
                                        public void accept(String path) throws Throwable {
                                            // Only a non-empty path is uploaded, and its result
                                            // comes back under KEY_UPLOAD_S.
                                            if (!TextUtils.isEmpty(path)) {
                                                Logger.e("path>>" + path);
                                                mViewModel.uploadAvatar(new File(path));
                                            } else {
                                                ToastUtil.toastShortMessage("上传头像失败");
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * The spinner shown here is closed by the request's onFinish and again in onLiveDataChange.
     */
    public void save() {
        ProgressUtil.showProgress(this);
        updateUserInfo();
    }

    private void updateUserInfo() {
        // Sends nothing if the activity is already closing.
        if (isFinishing()) {
            return;
        }
        // The edits go to a copy: the shared UserInfo takes them only once saved.
        UserInfo userInfo = new Gson().fromJson(new Gson().toJson(this.userInfo), UserInfo.class);
        // Each field is overwritten only when non-empty, so blank widgets keep the stored values.
        // The signature is the exception: it is always sent, which lets the user clear it.
        if (!StringUtils.isEmptyOrNull(avatarUrl)) {
            userInfo.setAvatar(avatarUrl);
        }
        if (!StringUtils.isEmptyOrNull(binding.mCfNickName.getSubText())) {
            userInfo.setNickname(binding.mCfNickName.getSubText());
        }
        // The string of an int is never empty, so gender is always sent, 0 included.
        if (!StringUtils.isEmptyOrNull(""+gender)) {
            userInfo.setSex(""+gender);
        }
        String city = binding.mCfCity.getSubText();
        if (!StringUtils.isEmptyOrNull(city)) {
            userInfo.setAddress(city);
        }
        String signature = binding.mEtSignature.getText().toString();
        userInfo.setSignature(signature);
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);
        Logger.e("ac-->用户信息：" + json);
        // Sends the whole edited object as a JSON body to sys/user/appEdit and reports each
        // outcome under KEY_RESULT, the key onLiveDataChange acts on.
        OkUtil.putRequest(BaseApplication.getInstance().getBaseUrl() + "sys/user/appEdit", "修改用户信息", null, json, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(Response<ResponseBean<Object>> response) {
                setValue("KEY_RESULT", true);
            }

            @Override
            public void onError(Response<ResponseBean<Object>> response) {
                super.onError(response);
                setValue("KEY_RESULT", false);
                toast("修改失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressUtil.closeProgress();
            }
        });
    }

    @Override
    public int getStatusColor() {
        return com.z048.android.im.R.color.white;
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }

}

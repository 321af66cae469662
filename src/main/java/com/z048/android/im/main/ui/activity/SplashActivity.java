/*
 * Runs the app's launch screen: it asks a server for a list of server addresses, and only after a
 * usable list arrives does it go on to privacy consent and then to login. Control runs from
 * initView to putHttpList, then on success to initData, the consent dialogs, onAgreeResult, agree,
 * onPermissionResult and handleData. handleData either auto-logs in or waits before opening
 * LoginActivity. A failed or empty fetch toasts and opens the line picker (selectServer); picking
 * an http address sets it as the base URL and repeats putHttpList with it. The fetch and the
 * picker share state through the MMKV keys "user_selected_url" and "more_list_url".
 */
package com.z048.android.im.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.PinBody;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.RemoteAppConfig;
import com.z048.android.data.app.RemoteAppConfigMgr;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.CustomApplication;
import com.z048.android.im.R;
import com.z048.android.im.chat.config.AppConfig;
import com.z048.android.im.databinding.ActivitySplashBinding;
import com.z048.android.im.main.MainVM;
import com.z048.android.im.main.login.LoginActivity;
import com.z048.android.im.main.login.LoginController;
import com.z048.android.im.main.ui.WelcomeDialog;
import com.z048.android.im.main.ui.dialog.LinesActionSheetDialog;
import com.z048.android.im.main.ui.dialog.RefusePrivacyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash screen bound to ActivitySplashBinding and MainVM; the three overrides below return true
 * for the base class's immersive, dark status bar and task-root flags.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding, MainVM> {
    private static final String TAG = "SplashActivity";

    /**
     * Kept so selectServer can return early while a picker is already showing, instead of stacking
     * a second one.
     */
    LinesActionSheetDialog linesActionSheetDialog;
    /**
     * Items of the current picker; the click handler indexes into this array, so it must be the
     * one passed to addSheetItems.
     */
    String[] urls;
    private UserInfo mUserInfo;
    /**
     * True only between onResume and onPause.
     */
    public boolean canJump = false;
    /**
     * Together with isNotchAdaptation this picks the branch in setSystemUi; with the defaults
     * (false and true) hideSystemUI is chosen.
     */
    private boolean loadAdOnly = false;
    /**
     * Milliseconds handleData waits before opening login when no auto-login applies: 2000 means
     * two seconds.
     */
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed startLogin runs on the UI thread; onDestroy clears
     * everything posted here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isNotchAdaptation = true;
    /**
     * List last parsed from "more_list_url" in selectServer; the picker's swap writes through this
     * object before storing it again.
     */
    PinBody data = null;
    private boolean hasRefuse; // 隐私条款已拒绝

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public boolean isTaskRootAdjust() {
        return true;
    }

    public void putHttpList(String chosenUrl) {
        ProgressUtil.showProgress(SplashActivity.this);
        String url = BaseApplication.getInstance().getBaseUrl();
        String savedUrl = chosenUrl != null ? chosenUrl : MmkvUtil.getString("user_selected_url");
        if (!TextUtils.isEmpty(savedUrl)) {
            url = savedUrl;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        url = url + "domain/returnHttpInfo";
        Logger.e("dev   首页获取轮询域名       " + url);
        OkUtil.postRequest(url, "获取轮询URL",
                null, null, "", new JsonCallback<ResponseBean<PinBody>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<PinBody>> response) {
                        if (response.body().getResult() != null) {

                            PinBody mdata = response.body().getResult();
                            // Only a non-empty group moves on to initData. A null result, or a
                            // null or empty group, opens the line picker.
                            if (mdata.domainNameGroup != null) {
                                if (mdata.domainNameGroup.length > 0) {
                                    // The chosen address is saved only after it has returned a
                                    // non-empty list, so an address that fails is never remembered
                                    // as the user's choice.
                                    if (chosenUrl != null) {
                                        MmkvUtil.put("user_selected_url", chosenUrl);
                                    }
                                    // The whole result is stored as JSON; selectServer reads it
                                    // back to fill the picker from the server's list.
                                    MmkvUtil.put("more_list_url", new Gson().toJson(mdata));
                                    initData();
                                } else {
                                    showChoiseUrlsUi();
                                }
                            } else {
                                showChoiseUrlsUi();
                            }
                        } else {
                            showChoiseUrlsUi();
                        }
                        // Closing the progress is wrapped so a failure there cannot escape the
                        // network callback after the next step has already started.
                        try {
                            ProgressUtil.closeProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<PinBody>> response) {
                        // Any network or parse failure falls back to the picker, the same as an
                        // empty list.
                        super.onError(response);
                        showChoiseUrlsUi();
                        try {
                            ProgressUtil.closeProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }, 3);
    }

    String[] configuredDomains;

    /**
     * Shared fallback for both the error path and an unusable result: a short toast, then the line
     * picker.
     */
    private void showChoiseUrlsUi() {
        ToastUtil.toastShortMessage("网络异常，请尝试其它线路");

        selectServer();

    }

    /**
     * Starts the view model's config fetch, then skips the dialogs if consent was given earlier.
     * Otherwise it waits for the user's answer.
     */
    private void initData() {
        mUserInfo = UserInfo.getInstance();
        mViewModel.getAppConfig();
        if (AppConfig.isAgree()) {
            onAgreeResult(true);
        } else {
            // The first "no" opens the refusal dialog and sets hasRefuse. Any later "no" through
            // this callback finishes the activity.
            showWelcomeDialog(this, () -> onAgreeResult(true), () -> {
                if (hasRefuse) {
                    finish();
                } else {
                    showRefusePrivacyDialog();
                }
                hasRefuse = true;
            });
        }
    }

    /**
     * Static, so it takes the host activity. A null ok or no makes that button do nothing. The two
     * links open the remote config's agreement URLs, or fixed fallbacks when no config is loaded.
     */
    public static void showWelcomeDialog(Activity activity, Runnable ok, Runnable no) {
        WelcomeDialog dlg = new WelcomeDialog(activity, "欢迎使用" + activity.getResources().getString(R.string.app_name));
        dlg.show();
        dlg.setListener(new WelcomeDialog.OnListener() {
            @Override
            public void onClickYHXY() {
                String url;
                RemoteAppConfig config = RemoteAppConfigMgr.getConfig();
                if (config != null) {
                    url = config.H5_YONGHUXIEYI;
                } else {
                    url = "https://h5.example/h5/yonghuxieyi.html";
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "用户协议");
                activity.startActivity(intent);
            }

            @Override
            public void onClickYS() {
                String url;
                RemoteAppConfig config = RemoteAppConfigMgr.getConfig();
                if (config != null) {
                    url = config.H5_YINSITIAOKUAN;
                } else {
                    url = "https://h5.example/h5/yinsitiaokuan.html";
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "隐私政策");
                activity.startActivity(intent);
            }

            @Override
            public void onClickNo() {
                if (no != null) {
                    no.run();
                }
            }

            @Override
            public void onClickOk() {
                if (ok != null) {
                    ok.run();
                }
            }
        });
    }

    /**
     * Second-chance dialog: "no" continues without the consent-gated init, "ok" continues as if
     * accepted. Its links behave like those of the welcome dialog.
     */
    private void showRefusePrivacyDialog() {
        RefusePrivacyDialog dlg = new RefusePrivacyDialog(this);
        dlg.show();
        dlg.setListener(new RefusePrivacyDialog.OnListener() {
            @Override
            public void onClickYHXY() {
                String url;
                RemoteAppConfig config = RemoteAppConfigMgr.getConfig();
                if (config != null) {
                    url = config.H5_YONGHUXIEYI;
                } else {
                    url = "https://h5.example/h5/yonghuxieyi.html";
                }
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void onClickYS() {
                String url;
                RemoteAppConfig config = RemoteAppConfigMgr.getConfig();
                if (config != null) {
                    url = config.H5_YINSITIAOKUAN;
                } else {
                    url = "https://h5.example/h5/yinsitiaokuan.html";
                }
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }

            @Override
            public void onClickNo() {
                onAgreeResult(false);
            }

            @Override
            public void onClickOk() {
                onAgreeResult(true);
            }
        });
    }

    /**
     * On consent, the app's consent-gated init runs on a new thread; its callback hops back to the
     * UI thread before continuing. On refusal, init is skipped. Both paths end in handleData.
     */
    private void onAgreeResult(boolean agree) {
        if (agree) {
            new Thread(() -> CustomApplication.getInstance().initWithAgreePrivacy(() -> runOnUiThread(() -> {
                agree(false);
            }))).start();
        } else {
            agree(false);
        }
    }

    /**
     * The argument is ignored: every caller ends in onPermissionResult(false) and so in
     * handleData.
     */
    private void agree(boolean agreeP) {
        onPermissionResult(false);
    }

    private void onPermissionResult(boolean result) {
        Log.e(TAG, "onPermissionResult: " + result);
        handleData();
    }

    /**
     * Logs in automatically when the stored user allows auto-login or the screen was opened with
     * AppForegroundTo. Otherwise it waits minSplashTimeWhenNoAD and opens login.
     */
    private void handleData() {
        if ((mUserInfo != null && mUserInfo.isAutoLogin()) || isAppForegroundTo) {
            new LoginController(this) {
                @Override
                public boolean isAppForegroundTo() {
                    return SplashActivity.this.isAppForegroundTo;
                }

                @Override
                public boolean rememberAccount() {
                    return true;
                }

                @Override
                public boolean rememberPwd() {
                    return false;
                }
            }.login(
                    UserInfo.getInstance().getPhone(),
                    UserInfo.getInstance().getPassword(),
                    new Runnable() {
                        @Override
                        public void run() {
                            // Closes every activity tracked by the app's lifecycle callbacks
                            // before opening a fresh login screen.
                            BaseApplication.getInstance().getLifecycleCallbacks().finishAll();
                            startLogin();
                        }
                    });
        } else {
            // Posted to handler, so onDestroy removes it when the splash closes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startLogin();
                }
            }, minSplashTimeWhenNoAD);
        }
    }

    /**
     * Finishing here keeps Back on the login screen from returning to the splash.
     */
    private void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Read from the "AppForegroundTo" intent extra in initView. When true, it hides the line
     * button, blocks Back and forces the login attempt in handleData.
     */
    private boolean isAppForegroundTo;

    @Override
    public void onBackPressed() {
        // Back is swallowed while isAppForegroundTo is true, so the flow cannot be left halfway.
        if (!isAppForegroundTo) {
            super.onBackPressed();
        }
    }

    /**
     * Returns only the four listed permissions that are not yet granted, in fixed order; all
     * granted gives an empty array.
     */
    private String[] getNotGrantPermissionList() {
        List<String> permissions = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the same way whatever the user granted or denied.
        agree(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        canJump = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed startLogin, so a closed splash cannot open login later.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        // configuredDomains must be set before putHttpList, because its error path opens the picker, and the
        // picker falls back to configuredDomains.
        configuredDomains = parseDomains();

        // Defaults to false when the extra is absent.
        isAppForegroundTo = getIntent().getBooleanExtra("AppForegroundTo", false);

        // The manual line button is shown only on a normal launch.
        binding.tvXl.setVisibility(isAppForegroundTo ? View.GONE : View.VISIBLE);
        binding.tvXl.setOnClickListener(v -> {
            selectServer();
        });
        // Null means no fresh choice, so the saved selection or the base URL is used.
        putHttpList(null);
    }

    private String[] parseDomains() {
        String domainUrl = BaseApplication.getInstance().getDomainUrl();
        if (!TextUtils.isEmpty(domainUrl)) {
            return domainUrl.split(",");
        }
        return new String[0];
    }

    private void hideSystemUI() {
        // From KitKat on, sticky immersive mode is used; older versions add low-profile instead.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        Window w = getWindow();
        w.getDecorView().setSystemUiVisibility(flag);
        // Reapplies setSystemUi on each visibility change, so bars the user swipes in are hidden
        // again.
        w.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());
        // From Android P, the layout extends into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams windowAttr = w.getAttributes();
            windowAttr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            w.setAttributes(windowAttr);
        }
    }

    private void showSystemUI() {
        Window window = getWindow();
        // Keeps only the stable-layout flag, which makes the bars visible again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> setSystemUi());
    }

    /**
     * Shows the bars only when loadAdOnly is set or notch adaptation is off.
     */
    private void setSystemUi() {
        if (loadAdOnly || !isNotchAdaptation) {
            showSystemUI();
        } else {
            hideSystemUI();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fills the picker from the stored server list when it has entries, and from configuredDomains
     * otherwise. The picker cannot be cancelled, so the user must pick a line to continue.
     */
    private void selectServer() {
        if (linesActionSheetDialog != null && linesActionSheetDialog.isShowing()) {
            return;
        }

        String listData = MmkvUtil.getString("more_list_url");
        if (TextUtils.isEmpty(listData)) {
            urls = configuredDomains;
        } else {
            data = new Gson().fromJson(listData, PinBody.class);
            if (data != null && data.domainNameGroup != null && data.domainNameGroup.length > 0) {
                urls = data.domainNameGroup;
            } else {
                urls = configuredDomains;
            }
        }


        linesActionSheetDialog = new LinesActionSheetDialog(SplashActivity.this).builder()
                .setTitle("选择服务器地址")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        linesActionSheetDialog.addSheetItems(urls, LinesActionSheetDialog.SheetItemColor.Blue, new LinesActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Positions start at 1, so position 1 maps to urls[0].
                String url = urls[which - 1];
                //判断是地址格式是否正确
                if (!StringUtils.isEmptyOrNull(url)) {
                    // Only entries beginning with "http" are accepted; an empty or other entry
                    // leaves everything unchanged and shows the long toast below.
                    if (url.startsWith("http")) {
                        BaseApplication.getInstance().setBaseUrl(url);
                        // Reorders the stored list only when one was loaded. Here urls is the same
                        // array as data.domainNameGroup, so the swap also reorders the items the
                        // picker holds. Example: choosing 3 from [a, b, c] stores [c, b, a]. A
                        // picker filled from configuredDomains leaves the stored list unchanged.
                        if (!TextUtils.isEmpty(listData)) {
                            // move the chosen address to the front of the stored list
                            String oldUrl = data.domainNameGroup[0];

                            data.domainNameGroup[0] = url;
                            data.domainNameGroup[which - 1] = oldUrl;
                            MmkvUtil.put("more_list_url", new Gson().toJson(data));
                            // Also records the newly set base URL under "more_list_url_do".
                            MmkvUtil.put("more_list_url_do", BaseApplication.getInstance().getBaseUrl());
                        }
                        // Refetches the list from the chosen address; only a success there saves
                        // it as "user_selected_url" and moves on to consent.
                        putHttpList(url);
                        return;
                    }
                }
                ToastUtil.toastLongMessage("请输入正确的服务器地址");
            }
        });
        linesActionSheetDialog.show();
    }

}

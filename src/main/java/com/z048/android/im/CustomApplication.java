/*
 * Sets up the process-wide application object for the chat app. Only in the process named after
 * the package does it register crash reporting, permission texts, a language receiver and an
 * unread-count listener with TUICore; every process then observes process lifecycle. It answers
 * BaseApplication's hooks (base URL, token, SDK id, media dirs, font scale). Its activity and
 * foreground hooks toggle the call kit's incoming banner, try auto-login on the main chat screens
 * and restart after a long absence. getConversationDisplayString decides, sometimes
 * asynchronously, whether a group tip shows its preview text or an empty string.
 */
package com.z048.android.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.message.GroupTipsElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuikit.timcommon.bean.GroupProfileBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.util.TUIUtil;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.GroupInfoActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupProfileSimpleListener;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupProfilePresenter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.BlackListActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.GroupMemberActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.StartGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMainActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.components.ICallBackString;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.basekit.utils.ReflectionUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.chat.config.AppConfig;
import com.z048.android.im.chat.login.LoginWrapper;
import com.z048.android.im.chat.utils.BrandUtil;
import com.z048.android.im.chat.utils.ChatTipsTools;
import com.z048.android.im.main.MainNewsActivity;
import com.z048.android.im.main.config.RemoteErrorCallback;
import com.z048.android.im.main.login.LoginActivity;
import com.z048.android.im.main.ui.activity.UserHomeActivity;
import com.z048.android.im.main.utils.FontSizeUtil;

import java.lang.reflect.Field;
import java.util.Map;

public class CustomApplication extends BaseApplication implements LifecycleObserver {
    private final static String TAG = CustomApplication.class.getSimpleName();

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static CustomApplication instance;

    /**
     * Stays zero until the first onAppBackground. onAppForeground reads zero as never
     * backgrounded, so the first foreground never restarts the app.
     */
    private long lastAppBackgroundedTimeStamp;

    /**
     * Guards the one-time TUILogin.init in initWithAgreePrivacy. It lives only in memory, so a new
     * process starts it at false again.
     */
    private boolean isInitWithAgreePrivacy;
    /**
     * Filled lazily by getBaseUrl and replaced as given by setBaseUrl.
     */
    private String mBaseUrl;
    /**
     * Built on the first getProxy call and reused after that.
     */
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate");
        super.onCreate();
        instance = this;
        // Set before the process check, so every process of the app gets the remote error
        // callback.
        HttpApi.get().setRemoteErrorCallback(new RemoteErrorCallback());
        // Other processes skip the TUICore registrations below, so the listeners, the factory and
        // the crash setup are registered in the main process only.
        if (isMainProcess()) {
            // Only registers a listener. Crash reporting starts when TUICore posts the IMSDK
            // start-init event, not here.
            initBugly();
            ChatTipsTools.init(this);
            initIMDemoAppInfo();
            setPermissionRequestContent();
            registerLanguageChangedReceiver();
            registerUnreadCountListener();

        }

        // Lifecycle观察前后台
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Fires for the whole process through ProcessLifecycleOwner, not for each activity, and only
     * logs. The onAppForeground and onAppBackground overrides are separate hooks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForegrounded(){
        Logger.e("onAppForegrounded>>>>>>>>>");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded(){
        Logger.e("onAppBackgrounded>>>>>>>>>");
    }

    private void registerUnreadCountListener() {
        // The callback body is empty, so unread-count changes are received and ignored.
        TUICore.registerEvent("eventTotalUnreadCount", "unreadCountChanged", new ITUINotification() {
            @Override
            public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
            }
        });
    }

    @Override
    public float getFontScale() {
        return FontSizeUtil.getFontScale();
    }

    @Override
    public String getBaseUrl() {
        // A null or empty value falls back to the line the user chose last (the splash keeps it),
        // else to the default. Calling setBaseUrl with null or "" therefore restores that.
        if(TextUtils.isEmpty(mBaseUrl)){
            // Read on each call while the field is still empty. If the stored value is also empty,
            // the fixed domain below is used and cached.
            mBaseUrl = MmkvUtil.getString("user_selected_url");
        }
        if(TextUtils.isEmpty(mBaseUrl)){
            mBaseUrl = "https://api.chat-service.example/";
        }
        return mBaseUrl;
    }

    @Override
    public String getToken() {
        return UserInfo.getInstance().getToken();
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Override
    public String getTUIConfigMediaDir() {
        return TUIConfig.getMediaDir();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate and in every process. The listener keeps the
        // base context so it can set the WebView language whenever TUIThemeManager posts
        // onInitLanguage.
        TUICore.registerEvent("TUIThemeManager", "onInitLanguage", new ITUINotification() {
            @Override
            public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
                TUIThemeManager.setWebViewLanguage(base);
            }
        });
    }

    private void registerLanguageChangedReceiver() {
        // Rebuilds the permission texts when a local broadcast with this action arrives, so they
        // come from the resources of the newly chosen language.
        BroadcastReceiver languageChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setPermissionRequestContent();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(languageChangedReceiver,
                new IntentFilter("demoLanguageChangedAction"));
    }

    /**
     * Each string is read from the current resources and captured by the factory, so the texts
     * stay fixed until this method runs again.
     */
    public void setPermissionRequestContent() {
        // Fallback name used in the dialog texts when the launcher label is empty.
        String appName = "App";
        CharSequence applicationName = getApplicationInfo().loadLabel(getPackageManager());
        if(!TextUtils.isEmpty(applicationName)) {
            appName = applicationName.toString();
        }
        String micPermissionContent = getResources().getString(R.string.demo_permission_mic_reason);
        String micTipsContent = getResources().getString(R.string.demo_permission_mic_dialog_alert, appName);
        String cameraPermissionContent = getResources().getString(R.string.demo_permission_camera_reason);
        String cameraTipsContent = getResources().getString(R.string.demo_permission_camera_dialog_alert, appName);
        // Removing the factory first lets repeated calls, one per language change, replace the
        // registered factory with one holding the new strings.
        TUICore.unregisterObjectFactory("PrivacyPermissionsFactory");
        TUICore.registerObjectFactory("PrivacyPermissionsFactory", new ITUIObjectFactory() {
            @Override
            public Object onCreateObject(String objectName, Map<String, Object> param) {
                // Any object name other than the four below yields null.
                if (TextUtils.equals(objectName, "CameraPermissions")) {
                    return cameraPermissionContent;
                }
                if (TextUtils.equals(objectName, "MicrophonePermissions")) {
                    return micPermissionContent;
                }
                if (TextUtils.equals(objectName, "CameraPermissionsTip")) {
                    return cameraTipsContent;
                }
                if (TextUtils.equals(objectName, "MicrophonePermissionsTip")) {
                    return micTipsContent;
                }
                return null;
            }
        });
    }
    
    private void initBugly() {
        TUICore.registerEvent("eventIMSDKInitStateChanged", "eventSubKeyStartInit", (key, subKey, param) -> {
            // Built inside the callback, so the crash reporter is set up again each time this
            // event is posted.
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
            strategy.setAppVersion("8.5.6864");
            strategy.setDeviceModel(BrandUtil.getBuildModel());
            CrashReport.initCrashReport(getApplicationContext(), "", true, strategy);
        });
    }

    private void initIMDemoAppInfo() {
        TUIConfig.setTUIHostType(0);
        try {
            // Read by reflection because the constant exists only when product flavors are
            // defined. If it is missing, DEMO_FLAVOR_VERSION keeps its previous value.
            Field channel = BuildConfig.class.getField("FLAVOR");
            String channelStr = (String) channel.get(null);
            AppConfig.DEMO_FLAVOR_VERSION = channelStr;
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            // On some channels, the FLAVOR field is not defined.
        }
    }

    // True when running in the process named after the package
    private boolean isMainProcess() {
        String mainProcessName = getPackageName();
        String currentProcessName = TUIUtil.getProcessName();
        Logger.e("mainProcessName>>" + mainProcessName);
        Logger.e("currentProcessName>>" + currentProcessName);
        // A null current process name fails this comparison, so such a process counts as non-main.
        if (mainProcessName.equals(currentProcessName)) {
            return true;
        }
        return false;
    }

    public void logout(boolean isForce) {
        Logger.e("logout");
        if(isForce){
            // Only a forced logout clears the stored login response. A normal logout keeps it, and
            // both go to LoginActivity through the lifecycle callbacks.
            MmkvUtil.remove("KEY_LOGIN_RESP");
        }
        getLifecycleCallbacks().skipToTarget(LoginActivity.class);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The incoming-call banner is off while any activity is resumed. onAppBackground turns it
        // back on.
        TUICallKit.createInstance(activity).enableIncomingBanner(false);
        // Auto-login is tried only when one of these chat and contact screens resumes. Every other
        // screen, including the login screen, leaves the login state alone.
        if(activity instanceof MainNewsActivity ||
                activity instanceof TUIC2CChatActivity ||
                activity instanceof TUIGroupChatActivity ||
                activity instanceof GroupInfoActivity ||
                activity instanceof UserHomeActivity ||
                activity instanceof GroupMemberActivity ||
                activity instanceof NewFriendActivity ||
                activity instanceof GroupListActivity ||
                activity instanceof BlackListActivity ||
                activity instanceof SearchMainActivity ||
                activity instanceof StartGroupChatActivity ){
            LoginWrapper.getInstance().tryToAutoLogin();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onAppBackground(Activity activity) {
        lastAppBackgroundedTimeStamp = System.currentTimeMillis();
        TUICallKit.createInstance(activity).enableIncomingBanner(true);
    }

    @Override
    public void onAppForeground(Activity activity) {
        /**
         * 如果上一次退到后台的时间大于10分钟
         */
        if(lastAppBackgroundedTimeStamp > 0 && System.currentTimeMillis() - lastAppBackgroundedTimeStamp > (10 * 60 * 1000) ) {
            BaseApplication.getInstance().restartApp();
        }
    }

    public void initWithAgreePrivacy(Runnable afterInitIMCore) {
        // TUILogin.init runs once. afterInitIMCore may be null. When it is given, it runs after
        // that init on the calling thread, on every call.
        if(!isInitWithAgreePrivacy){
            // The SDK id comes from getAppSdkId through the base instance. The later arguments are
            // passed as null.
            TUILogin.init(this, BaseApplication.getInstance().getAppSdkId(), null, null);
            isInitWithAgreePrivacy = true;
        }
        if(afterInitIMCore != null){
            afterInitIMCore.run();
        }
    }

    public static CustomApplication getInstance(){
        return instance;
    }

    public HttpProxyCacheServer getProxy() {
        if(proxy!=null)return proxy;
        // Holds at most 1 GiB and 30 files. The first call builds the server and later calls
        // return the same one.
        return proxy = new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 Gb for cache
                .maxCacheFilesCount(30)
                .build();
    }

    @Override
    public String getTUIImageDownloadDir() {
        return TUIConfig.getImageDownloadDir();
    }

    @Override
    public void getConversationDisplayString(Object o, ICallBackString iCallBackString) {
        // The cast comes before any type check, so callers must pass a TUIMessageBean or this
        // throws ClassCastException.
        TUIMessageBean message = (TUIMessageBean)o;
        if(o instanceof TipsMessageBean){
            TipsMessageBean tipsMessageBean = (TipsMessageBean) message;
            // For tip type 260 the answer comes later, from the profile listener: managers of the
            // group get the normal preview, and everyone else gets an empty string. The method
            // returns right after starting the load.
            if(tipsMessageBean.getTipType() == 260){
                GroupProfilePresenter presenter = new GroupProfilePresenter();
                presenter.setGroupProfileListener(new GroupProfileSimpleListener(){
                    @Override
                    public void onGroupProfileLoaded(GroupProfileBean profile) {
                        if (profile != null) {
                            if (profile.canManage()) {
                                iCallBackString.callback(ConversationPresenter.getMessageDisplayString(message));
                            }else{
                                iCallBackString.callback("");
                            }
                        }
                    }
                });
                presenter.loadGroupProfile(tipsMessageBean.getGroupId());
                return;
            }
            // Tip type 261 is always shown as an empty string.
            if(tipsMessageBean.getTipType() == 261){
                iCallBackString.callback("");
                return;
            }
            // isHandleMsgType accepts 261 and 263, but 261 has already returned above, so only 263
            // gets this far.
            if(isHandleMsgType(tipsMessageBean.getTipType())){
                V2TIMGroupTipsElem v2TIMGroupTipsElem = tipsMessageBean.getV2TIMMessage().getGroupTipsElem();
                int type = v2TIMGroupTipsElem.getType();
                // Group tip type 4 always qualifies. Type 8 qualifies only when its member change
                // list is not empty.
                if(isHandleTipType(type)
                        &&
                        (v2TIMGroupTipsElem.getMemberChangeInfoList().size()>0
                                || type != 8)
                ){
                    // The operator id is read from the element's private "message" field by
                    // reflection. If that message is missing, empty or not a GroupTipsElement, the
                    // default preview below is used.
                    Message tipsMessage = (Message) ReflectionUtils.getValue(v2TIMGroupTipsElem, "message");
                    if(tipsMessage!= null &&  tipsMessage.getMessageBaseElements().size() > 0){
                        MessageBaseElement messageBaseElement = tipsMessage.getMessageBaseElements().get(0);
                        if(messageBaseElement instanceof GroupTipsElement){
                            GroupTipsElement groupTipsElement = (GroupTipsElement) messageBaseElement;
                            // The preview is hidden unless the current user performed the group
                            // change.
                            if(!TextUtils.equals(UserInfo.getInstance().getTxUserName(), groupTipsElement.getOperatorUserID())){
                                iCallBackString.callback("");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Default path for non-tip messages and for tips the checks above let through.
        iCallBackString.callback(ConversationPresenter.getMessageDisplayString(message));
    }

    @Override
    public int getAppSdkId() {
        return 1600114708;
    }

    @Override
    public String getDomainUrl() {
        return "https://api.chat-service.example/";
    }

    @Override
    public boolean isHandleMsgType(int msgType) {
        // Message types 261 and 263 are accepted; getConversationDisplayString uses this to pick
        // tips for the operator check.
        if(msgType == 261 || msgType == 263){
            return true;
        }
        return false;
    }

    @Override
    public boolean isHandleTipType(int tipType) {
        // Group tip types 8 and 4 are accepted; any other type gets the normal preview in
        // getConversationDisplayString.
        if(tipType == 8 || tipType ==4 ){
            return true;
        }
        return false;
    }

}

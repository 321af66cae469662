/*
 * Hosts the main three-tab screen (conversations, contacts, profile) and reacts to chat connection
 * and sync events by restyling the title bar and updating tab badges. initView builds the tabs
 * through ExTabLayout, which calls bindFragment for each position. It then wires ChatMgr, the chat
 * bridge, an update check and a local broadcast receiver, while onResume drives a guarded
 * permission chain: notifications first, then overlay. Tab positions and TabType.type values are
 * used interchangeably, so the tab list from the view model must keep that order. The conversation
 * tab's search layout supplies the add button and notice banner that the popup menu and notice
 * query depend on, and scan results return through onActivityResult.
 */
package com.z048.android.im.main;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.king.camera.scan.CameraScan;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.bean.QRBean;
import com.tencent.qcloud.tuicore.dialog.QrDialog;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatConstants;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.ChatBridgeCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.TUIContactFragment;
import com.tencent.qcloud.tuikit.tuicontact.presenter.AddMorePresenter;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.components.ExDialog;
import com.z048.android.basekit.components.ExRecyclerViewHolder;
import com.z048.android.basekit.components.ExTabLayout;
import com.z048.android.basekit.components.FragmentAdapter;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.MmkvUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.basekit.utils.encrypt.AesUtil;
import com.z048.android.data.UserInfo;
import com.z048.android.data.app.NewVersion;
import com.z048.android.data.net.HttpApi;
import com.z048.android.data.net.base.ZSubscriber;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.data.net.bean.NoticeBeen;
import com.z048.android.im.R;
import com.z048.android.im.chat.TIMAppService;
import com.z048.android.im.chat.config.AppConfig;
import com.z048.android.im.chat.utils.SystemUtil;
import com.z048.android.im.chat.utils.TUIUtils;
import com.z048.android.im.databinding.ActivityMainNewsBinding;
import com.z048.android.im.main.profile.CollectActivity;
import com.z048.android.im.main.profile.MeFragment;
import com.z048.android.im.main.profile.OverlayDialogBuilder;
import com.z048.android.im.main.profile.VersionDownloadActvity;
import com.z048.android.im.main.tab.TabBean;
import com.z048.android.im.main.tab.TabType;
import com.z048.android.im.main.tab.TabViewHolder;
import com.z048.android.im.main.ui.activity.QRCodeScanActivity;
import com.z048.android.im.main.ui.activity.SplashActivity;
import com.z048.android.im.main.utils.OverlayPermissionUtils;
import com.z048.android.im.main.utils.TUIKit;
import com.z048.android.im.main.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own tab binder, ChatMgr listener and chat bridge callback, so all three kinds of
 * callbacks land on the same instance and share its title bar and tab state.
 */
public class MainNewsActivity extends BaseActivity<ActivityMainNewsBinding, MainVM> implements ExTabLayout.OnBindFragmentCallBack, ChatMgr.OnAppChatListener, ChatBridgeCallback {

    /**
     * Request code passed when starting the scan activity and matched in onActivityResult; any
     * other code only logs.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    /**
     * Add button from the conversation tab's search layout; stays null until that layout's init
     * callback runs.
     */
    private View btnAdd;
    /**
     * Popup menu anchored to btnAdd; it is rebuilt every time setConversationMenu runs, so the
     * latest build is the one shown.
     */
    private Menu menu;
    /**
     * Weak reference so finishMainActivity can reach the live screen statically without keeping a
     * finished activity in memory.
     */
    private static WeakReference<MainNewsActivity> instance;
    /**
     * Notices from the last queryData response; only the first entry is shown in the banner and
     * opened from it.
     */
    private List<NoticeBeen> dataNoticeList;
    ImageView iv_warn_close;
    TextView tv_warn_content;
    LinearLayout ll_warn;
    /**
     * Per-instance guards: notifyRequested stops a second notification prompt in the same
     * instance, and overlayChecked makes the overlay check run at most once per instance.
     */
    private boolean notifyRequested, overlayChecked;

    @Override
    public boolean isStatusDark() {
        return true;
    }

    /**
     * Tab data is looked up with TabType.type used as the adapter position; the new count is
     * written into that bean and onTabChanged redraws its badge.
     */
    @Override
    public void updateAddFriendUnreadCount(long count) {
        TabBean tab = (TabBean) binding.mTabLayout.getAdapterItemObject(TabType.CONTACTS.type);
        tab.unreadCount = count;
        binding.mTabLayout.onTabChanged(tab);
    }

    /**
     * Same lookup as the contacts badge, applied to the conversation tab.
     */
    @Override
    public void updateUnreadCount(long count) {
        TabBean tab = (TabBean) binding.mTabLayout.getAdapterItemObject(TabType.CONVERSATION.type);
        tab.unreadCount = count;
        binding.mTabLayout.onTabChanged(tab);
    }

    /**
     * Resets the conversation badge to zero without waiting for a new count.
     */
    @Override
    public void onCleanConversationUnreadMessageCount() {
        TabBean tab = (TabBean) binding.mTabLayout.getAdapterItemObject(TabType.CONVERSATION.type);
        tab.unreadCount = 0L;
        binding.mTabLayout.onTabChanged(tab);
    }

    /**
     * Title text only changes when the conversation tab is current; on other tabs the status is
     * read again in onChangeTabSelected through ChatMgr.getStatus.
     */
    @Override
    public void onConnecting() {
        Logger.e("onConnecting");
        if (((TabBean) binding.mTabLayout.getCurrentItemData()).type == TabType.CONVERSATION.type) {
            setConversationTitleConnecting();
        }
    }

    @Override
    public void onConnectSuccess() {
    }

    @Override
    public void onConnectFailed(int code, String error) {
        if (((TabBean) binding.mTabLayout.getCurrentItemData()).type == TabType.CONVERSATION.type) {
            setConversationTitleDisconnected();
        }
    }

    /**
     * An expired signature only closes this screen; unlike onNotLoggedIn, no login page is started
     * here.
     */
    @Override
    public void onUserSigExpired() {
        finishMainActivity();
    }

    @Override
    public void onSyncServerStart() {
        if (((TabBean) binding.mTabLayout.getCurrentItemData()).type == TabType.CONVERSATION.type) {
            setConversationTitleLoading();
        }
    }

    /**
     * After a sync, the contacts list reloads whichever tab is current; the cast relies on
     * bindFragment having placed a TUIContactFragment at the contacts position.
     */
    @Override
    public void onSyncServerFinish() {
        if (((TabBean) binding.mTabLayout.getCurrentItemData()).type == TabType.CONVERSATION.type) {
            setConversationTitleConnected();
        }
        ((TUIContactFragment) binding.mTabLayout.getFragmentList().get(TabType.CONTACTS.type)).reloadData();
    }

    /**
     * A failed sync still restores the connected title, so the loading text does not stay on
     * screen.
     */
    @Override
    public void onSyncServerFailed() {
        if (((TabBean) binding.mTabLayout.getCurrentItemData()).type == TabType.CONVERSATION.type) {
            setConversationTitleConnected();
        }
    }

    /**
     * Runs on every resume, so the ChatMgr registration and offline push handling repeat each time
     * the screen returns to the foreground, while the permission prompts are held back by their
     * guards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestPermissions();
        ChatMgr.get().registerUnreadListener();
        ChatMgr.get().handleOfflinePush(this);
    }

    /**
     * Every path ends in checkOverlayPermission, so the overlay step always follows the
     * notification step. When notifications are not granted and no prompt was made in this
     * instance, the persisted SHOW_NOTIFICATIONS flag decides: false means prompt now, true means
     * go straight to the overlay check. Example: a first launch without the permission asks once,
     * and later launches skip the prompt even if it is still denied.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !notifyRequested) {
            if (!MmkvUtil.getBoolean("SHOW_NOTIFICATIONS")) {
                notifyRequested = true;
                // In this branch the overlay check runs only from the grant or deny callback,
                // after the notification request has been answered.
                PermissionRequester.newInstance(Manifest.permission.POST_NOTIFICATIONS)
                        .top("提示")
                        .settingsTip("您的手机没有授权" + getString(R.string.app_name) + "获得通知权限，将会影响您的消息接收通知。请立即前往授权。")
                        .callback(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                checkOverlayPermission();
                            }

                            @Override
                            public void onDenied() {
                                super.onDenied();
                                checkOverlayPermission();
                            }
                        })
                        .request();
                // Set right after request() is issued, so the prompt counts as shown even before
                // the user answers it.
                MmkvUtil.put("SHOW_NOTIFICATIONS", true);
            } else {
                checkOverlayPermission();
            }
        } else {
            checkOverlayPermission();
        }
    }

    /**
     * Shows the overlay dialog only when the permission is missing and the overlay_again_v3 flag
     * is unset (false by default); the flag is read but not written here.
     */
    private void checkOverlayPermission() {
        if (overlayChecked) {
            return;
        }
        overlayChecked = true;
        if (!OverlayPermissionUtils.hasOverlayPermission(this) && !MmkvUtil.getBoolean("overlay_again_v3", false)) {
            ExDialog dialog = ExDialog.with(this, OverlayDialogBuilder.class);
            ((OverlayDialogBuilder) dialog.getViewBuilder()).setContent("您的手机没有授权" + getString(R.string.app_name) + "获得悬浮窗权限，将会影响音频通话通知。请立即前往授权。");
            ((OverlayDialogBuilder) dialog.getViewBuilder()).setPositiveButton("设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the overlay and background-start permissions by their
                    // PermissionRequester names when the positive button is tapped.
                    PermissionRequester.newInstance("PermissionOverlayWindows", "PermissionStartActivityFromBackground").request();
                }
            });
            dialog.show();
        }
    }

    /**
     * Order matters here. The instance is set first so finishMainActivity works from later
     * callbacks. The bind callback is set before setData so ExTabLayout can create fragments
     * through bindFragment, with tab 0 selected at start. ChatMgr.init receives this activity as
     * both context and listener, which routes connection and unread events to the methods above.
     */
    @Override
    public void initView() {
        instance = new WeakReference<>(this);
        initMenuAction();
        binding.mTabLayout.setOnBindFragmentCallBack(this);
        binding.mTabLayout.setData(mViewModel.onCreateTabList(), 0);
        setConversationTitleBar();
        ChatMgr.get().init(this, this);

        mViewModel.getAppConfig();

        mViewModel.getSettingConfig();
        // Registers this activity for favourite events raised from chat pages, which are handled
        // by onFavorite and onFavoriteOptionClicked.
        TUIChatService.getInstance().setChatBridgeCallback(this);
        // Only a mandatory update acts here, by opening the download screen; any other version
        // response is ignored.
        HttpApi.get().upgrade(new ZSubscriber<NewVersion>() {
            @Override
            public void accept(NewVersion version) throws Throwable {
                if (version.isMustUpdate()) {
                    VersionDownloadActvity.start(MainNewsActivity.this, version);
                }
            }
        });
        initRecentCallsReceiver();
    }
    private BroadcastReceiver recentCallsReceiver;

    /**
     * Listens on the app-local broadcast bus for recent_calls_enable_action and forwards the
     * boolean extra, false when missing, to onRecentCallsStatusChanged. The receiver is
     * unregistered in onDestroy.
     */
    private void initRecentCallsReceiver() {
        recentCallsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    boolean isRtcCallingRecentCalls = intent.getBooleanExtra("recent_calls_enable",false);
                    onRecentCallsStatusChanged(isRtcCallingRecentCalls);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("recent_calls_enable_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(recentCallsReceiver, filter);
    }


    @NonNull
    @Override
    public FragmentAdapter getPagerAdapter() {
        return new FragmentAdapter(this);
    }

    @NonNull
    @Override
    public Fragment bindFragment(int position) {

        if (position == TabType.CONVERSATION.type) {
            TUIConversationFragmentContainer fragment = new TUIConversationFragmentContainer();

            // Views inside the search layout exist only once this callback fires, so btnAdd, the
            // notice banner and the first notice query are all wired here rather than in initView.
            fragment.setSearchLayoutInitCallback(() -> {
                btnAdd = fragment.getSearchLayout().findViewById(siidlieluaz.fei.smtfwc.R.id.btnAdd);
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu.show();
                    }
                });

                // Rebuilt here because the menu built during initView had no anchor yet; this
                // build uses the btnAdd just found.
                setConversationMenu();

                ll_warn = fragment.getSearchLayout().findViewById(siidlieluaz.fei.smtfwc.R.id.ll_warn);
                tv_warn_content = fragment.getSearchLayout().findViewById(siidlieluaz.fei.smtfwc.R.id.tv_warn_content);
                iv_warn_close = fragment.getSearchLayout().findViewById(siidlieluaz.fei.smtfwc.R.id.iv_warn_close);

                iv_warn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the banner; the notices stay in dataNoticeList.
                        ll_warn.setVisibility(View.GONE);
                    }
                });
                ll_warn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail page for the first notice, the same one whose title is
                        // shown in the banner; nothing happens when the list is null or empty.
                        if (dataNoticeList != null && dataNoticeList.size() > 0) {
                            Bundle chatInfoBundle = new Bundle();
                            chatInfoBundle.putSerializable("notice", dataNoticeList.get(0));
                            TUICore.startActivity("NoticeDetailsActivty", chatInfoBundle);
                        }
                    }
                });


                // Runs after the banner views are found, because the response writes into them.
                queryData();
            });
            return fragment;
        } else if (position == TabType.CONTACTS.type) {
            return new TUIContactFragment();
        } else {
            return new MeFragment();
        }
    }

    /**
     * Closes this screen first and then starts the login page through TIMAppService.
     */
    @Override
    public void onNotLoggedIn() {
        finishMainActivity();
        TIMAppService.getInstance().startLoginActivity();
    }

    @Override
    public void onFavorite(TUIMessageBean messageBean) {
        mViewModel.favoriteMessage(messageBean);
    }

    /**
     * Opens the collect screen on the activity currently in the foreground, which may be a chat
     * page rather than this one.
     */
    @Override
    public void onFavoriteOptionClicked(String messageId, boolean result) {
        CollectActivity.start(BaseApplication.getInstance().getLifecycleCallbacks().current(), messageId, result);
    }

    /**
     * The banner becomes visible only when the response has at least one record; a null or empty
     * list leaves it as it was. Errors show the exception message in a short toast.
     */
    private void queryData() {
        HttpApi.get().chatNoticeList(new ZSubscriber<CustomListBeen<NoticeBeen>>() {
            @Override
            public void accept(CustomListBeen<NoticeBeen> been) throws Throwable {
                dataNoticeList = been.getRecords();

                if (dataNoticeList != null && dataNoticeList.size() > 0) {
                    ll_warn.setVisibility(View.VISIBLE);
                    // Selection and focus are applied to the title view, which a TextView needs
                    // before it will run a marquee.
                    tv_warn_content.setSelected(true);
                    tv_warn_content.setFocusable(true);
                    tv_warn_content.setFocusableInTouchMode(true);
                    tv_warn_content.setText(dataNoticeList.get(0).getTitle());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(MainNewsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public Class<? extends ExRecyclerViewHolder> onCreateViewHolder() {
        return TabViewHolder.class;
    }

    /**
     * The right title bar action opens the user search page with type 0 on any tab where that
     * action is visible.
     */
    private void initMenuAction() {
        binding.mainTitleBar.setOnRightClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            TUIUtils.startActivity("SearchUserActivity", bundle);
        });

    }

    /**
     * The status bar is set first: the profile tab gets a transparent bar with content laid out
     * beneath it, and other tabs use bg_color with dark icons. The title bar is then shown by
     * default and each tab restyles it, with the profile tab hiding it again.
     */
    @Override
    public void onChangeTabSelected(Object itemData, int currentIndex) {
        TabBean tabBean = (TabBean) itemData;
        if (tabBean == null) {
            return;
        }
        int visibility;
        if (currentIndex == TabType.ME.type) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.bg_color));
            visibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);

        binding.mainTitleBar.setVisibility(View.VISIBLE);
        if (currentIndex == TabType.CONVERSATION.type) {
            setConversationTitleBar();
            // Read after setConversationTitleBar has written 0 or 3 from the network check, so the
            // title follows whatever value ChatMgr now reports.
            int connectionStatus = ChatMgr.get().getStatus();
            // 1: connecting, 2: syncing, 3: disconnected, otherwise connected
            switch (connectionStatus) {
                case 1:
                    setConversationTitleConnecting();
                    break;
                case 2:
                    setConversationTitleLoading();
                    break;
                case 3:
                    setConversationTitleDisconnected();
                    break;
                default:
                    setConversationTitleConnected();
                    break;
            }
        } else if (currentIndex == TabType.CONTACTS.type) {
            setContactTitleBar();
        } else if (currentIndex == TabType.ME.type) {
            setProfileTitleBar();
        }
    }

    private void setProfileTitleBar() {
        binding.mainTitleBar.setVisibility(View.GONE);
    }

    private void setFoundTitleBar() {
        binding.mainTitleBar.setTitle(getResources().getString(R.string.tab_found), ITitleBarLayout.Position.MIDDLE);
        binding.mainTitleBar.getRightGroup().setVisibility(View.GONE);
        binding.mainTitleBar.getLeftGroup().setVisibility(View.GONE);
        binding.mainTitleBar.setBackgroundResource(R.color.bg_color);
    }

    /**
     * Network state seeds ChatMgr's status: connected gives 0 and hides the bar, offline gives 3
     * and shows the disconnected title. It then sizes the right icon to demo_title_bar_icon_size
     * and rebuilds the menu. During initView btnAdd is still null, so that build has no anchor
     * until the search layout callback rebuilds it.
     */
    private void setConversationTitleBar() {
        Logger.e("setConversationTitleBar");

        if (SystemUtil.isNetworkConnected(this)) {
            ChatMgr.get().changeStatus(0);
            setConversationTitleConnected();
        } else {
            ChatMgr.get().changeStatus(3);
            setConversationTitleDisconnected();
        }
        binding.mainTitleBar.setBackgroundResource(R.color.bg_color);

        binding.mainTitleBar.getLeftGroup().setVisibility(View.GONE);
        binding.mainTitleBar.getRightGroup().setVisibility(View.VISIBLE);
        binding.mainTitleBar.setRightIcon(TUIThemeManager.getAttrResId(this, R.attr.demo_title_bar_more));
        int iconSize = getResources().getDimensionPixelSize(R.dimen.demo_title_bar_icon_size);
        ViewGroup.LayoutParams layoutParams = binding.mainTitleBar.getRightIcon().getLayoutParams();
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        binding.mainTitleBar.getRightIcon().setLayoutParams(layoutParams);

        setConversationMenu();

        initTUIKitDemoUI();
    }

    /**
     * The contacts title bar has a middle title and right-side text, with the right icon set to 0.
     */
    private void setContactTitleBar() {
        Logger.e("setContactTitleBar");
        binding.mainTitleBar.setBackgroundResource(R.color.bg_color);

        binding.mainTitleBar.setTitle(getResources().getString(R.string.contact_title), ITitleBarLayout.Position.MIDDLE);
        binding.mainTitleBar.getLeftGroup().setVisibility(View.GONE);
        binding.mainTitleBar.getRightGroup().setVisibility(View.VISIBLE);
        binding.mainTitleBar.setTitle("添加好友", ITitleBarLayout.Position.RIGHT);
        binding.mainTitleBar.setRightIcon(0);

        initTUIKitDemoUI();
    }

    /**
     * One shared click listener handles every entry by comparing the tapped action's name with
     * literals or string resources, so entry names and these comparisons must match. Four actions
     * are added below: scan, add friend, create group chat and my QR code.
     */
    private void setConversationMenu() {
        menu = new Menu(this, btnAdd);
        PopActionClickListener popActionClickListener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Until the user has agreed, any tap shows the welcome dialog and returns, leaving
                // the menu open.
                if (!AppConfig.isAgree()) {
                    SplashActivity.showWelcomeDialog(MainNewsActivity.this, null, null);
                    return;
                }

                PopMenuAction menuAction = (PopMenuAction) data;
                if (TextUtils.equals(menuAction.getActionName(), "扫一扫")) {

                    // Camera permission gates the scan: when granted, QRCodeScanActivity starts
                    // for a result under REQUEST_CODE_SCAN_ONE; when denied, the app's settings
                    // page opens with a toast.
                    PermissionX.init(MainNewsActivity.this).permissions(Manifest.permission.CAMERA).request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                {
                                    Intent intent = new Intent(MainNewsActivity.this, QRCodeScanActivity.class);
                                    startActivityForResult(intent, REQUEST_CODE_SCAN_ONE);
                                }
                            } else {
                                Utils.gotoAppDetail(getApplicationContext());
                                Toast.makeText(MainNewsActivity.this, "您已拒绝权限,请打开", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }

                // Type 0 marks the add-friend search and type 1 the add-group search on the same
                // page.
                if (TextUtils.equals(menuAction.getActionName(), getResources().getString(R.string.add_friend))) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    TUICore.startActivity("SearchUserActivity", bundle);
                }
                if (TextUtils.equals(menuAction.getActionName(), getResources().getString(R.string.add_group))) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    TUICore.startActivity("SearchUserActivity", bundle);
                }
                if (TextUtils.equals(menuAction.getActionName(), getResources().getString(R.string.start_conversation))) {
                    TUICore.startActivity("StartC2CChatActivity", null);
                }
                // StartGroupChatActivity receives type 0, 1 or 2 for the private group, group chat
                // and chat room actions respectively.
                if (TextUtils.equals(menuAction.getActionName(), getResources().getString(R.string.create_private_group))) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    TUICore.startActivity("StartGroupChatActivity", bundle);
                }
                if (TextUtils.equals(menuAction.getActionName(), getResources().getString(R.string.create_group_chat))) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    TUICore.startActivity("StartGroupChatActivity", bundle);
                }
                if (TextUtils.equals(menuAction.getActionName(), getResources().getString(R.string.create_chat_room))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    TUICore.startActivity("StartGroupChatActivity", bundle);
                }


                // The QR dialog is built from the current UserInfo's username, nickname and
                // avatar.
                if (TextUtils.equals(menuAction.getActionName(), "我的二维码")) {
                    UserInfo userInfo = UserInfo.getInstance();
                    QrDialog dialog = new QrDialog(MainNewsActivity.this, userInfo.getUsername(), userInfo.getNickname(), userInfo.getAvatar(), 0);
                    dialog.show();
                }


                // Reached after any action that gets past the agreement check, matched or not, so
                // every permitted tap closes the menu.
                menu.hide();
            }
        };


        List<PopMenuAction> menuActionList = new ArrayList<>();

        PopMenuAction scan = new PopMenuAction();
        scan.setActionName("扫一扫");
        scan.setIconResId(R.mipmap.ic_scan_white);
        scan.setActionClickListener(popActionClickListener);
        menuActionList.add(scan);

        PopMenuAction addFriend = new PopMenuAction();
        addFriend.setActionName("添加好友");
        addFriend.setIconResId(R.mipmap.ic_add_friend_white);
        addFriend.setActionClickListener(popActionClickListener);
        menuActionList.add(addFriend);

        PopMenuAction startGroup = new PopMenuAction();
        startGroup.setActionName(getResources().getString(R.string.create_group_chat));
        startGroup.setIconResId(R.mipmap.ic_create_group_white);
        startGroup.setActionClickListener(popActionClickListener);
        menuActionList.add(startGroup);


        PopMenuAction myQr = new PopMenuAction();
        myQr.setActionName("我的二维码");
        myQr.setActionClickListener(popActionClickListener);
        myQr.setIconResId(R.mipmap.ic_qr_white);
        menuActionList.add(myQr);

        menu.setMenuAction(menuActionList);
    }

    /**
     * Shows a home button in the title bar when running inside the RTCube host.
     **/
    private void initTUIKitDemoUI() {
        if (TUIConfig.getTUIHostType() != 1) {
            binding.mainTitleBar.getLeftGroup().setVisibility(View.GONE);
        } else {
            binding.mainTitleBar.getLeftGroup().setVisibility(View.VISIBLE);
            ImageView icon = binding.mainTitleBar.getLeftIcon();
            icon.setBackgroundResource(siidlieluaz.fei.smtfwc.R.drawable.common_title_bar_home_icon);
            // The home icon is sized to 40 by 32 dp, converted to pixels.
            int width = ScreenUtil.dip2px(40);
            int height = ScreenUtil.dip2px(32);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            icon.setLayoutParams(layoutParams);

            // Tapping home opens TRTCMainActivity with the return key in its bundle, then closes
            // this screen.
            binding.mainTitleBar.setOnLeftClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("backToRTCubeDemoTypeKey", "backToRTCubeDemoTypeIM");
                TUICore.startActivity("TRTCMainActivity", bundle);
                finish();
            });
        }
    }

    /**
     * The connected state shows no title bar at all, while the other three states only change the
     * middle title text.
     */
    private void setConversationTitleConnected() {
        Logger.e("setConversationTitleConnected");
        binding.mainTitleBar.setVisibility(View.GONE);
    }

    private void setConversationTitleConnecting() {
        Logger.e("setConversationTitleConnecting");
        binding.mainTitleBar.setTitle(getResources().getString(R.string.conversation_title_connecting), ITitleBarLayout.Position.MIDDLE);
    }

    private void setConversationTitleLoading() {
        Logger.e("setConversationTitleLoading");
        binding.mainTitleBar.setTitle(getResources().getString(R.string.conversation_title_loading), ITitleBarLayout.Position.MIDDLE);
    }

    private void setConversationTitleDisconnected() {
        Logger.e("setConversationTitleDisconnected");
        binding.mainTitleBar.setTitle(getResources().getString(R.string.conversation_title_disconnected), ITitleBarLayout.Position.MIDDLE);
    }

    /**
     * Static so that chat callbacks and other screens can close the main screen; it does nothing
     * when no instance was set or the activity has been collected.
     */
    public static void finishMainActivity() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly; the event still reaches the base handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        // Removes ChatMgr's friend listener each time the screen leaves the foreground.
        super.onPause();
        ChatMgr.get().removeFriendListener();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * setIntent comes first because handleNoticeMsg reads getIntent, which would otherwise still
     * return the launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.e("onNewIntent");
        setIntent(intent);
        handleNoticeMsg();
    }

    /**
     * Only intents whose fromType is notice_msg are handled. Type 2 opens a group chat and type 1
     * a one-to-one chat, both using the id and name extras, while type 3 opens the new friends
     * page in a new task; any other type does nothing.
     */
    private void handleNoticeMsg() {
        if ("notice_msg".equals(getIntent().getStringExtra("fromType"))) {
            String chatId = getIntent().getStringExtra("id");
            String chatType = getIntent().getStringExtra("type");
            String groupName = getIntent().getStringExtra("name");
            if ("2".equals(chatType)) {
                TUIKit.startChat(chatId, groupName, TUIChatConstants.CHAT_TYPE_GROUP);
            } else if ("1".equals(chatType)) {
                TUIKit.startChat(chatId, groupName, TUIChatConstants.CHAT_TYPE_C2C);
            } else if ("3".equals(chatType)) {
                Intent intent = new Intent(this, NewFriendActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }
    }

    /**
     * Tears down ChatMgr for this activity and removes the local receiver registered in
     * initRecentCallsReceiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatMgr.get().onDestroy(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(recentCallsReceiver);
    }

    /**
     * Only RESULT_OK results are read. A scan result must start with bokeim; the prefix text is
     * stripped, the rest is AES-decrypted and parsed by Gson into a QRBean. Type 0 opens the
     * user's home page by username, type 1 fetches the group and opens its detail page, and any
     * other type does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_CODE_SCAN_ONE: {
                        // A null data intent throws here and ends in the catch block's toast.
                        String ret = data.getStringExtra(CameraScan.SCAN_RESULT);
                        if (ret != null) {
                            Logger.e("ac-->扫一扫-->code:" + ret);
                            // Results without the prefix, including empty ones, get the
                            // unknown-code toast; a null result shows nothing at all.
                            if (!StringUtils.isEmptyOrNull(ret) && ret.startsWith("bokeim")) {

                                String codeStr = AesUtil.aesDecrypt(ret.replace("bokeim", ""), "YOUR_AES_KEY_16B");
                                Logger.e("ac-->扫一扫-->codeJsonStr:" + codeStr);
                                QRBean qrBean = new Gson().fromJson(codeStr, QRBean.class);
                                if (qrBean.getType() == 0) {//个人
                                    Bundle bundle = new Bundle();
                                    bundle.putString("username", qrBean.getId());
                                    TUICore.startActivity("UserHomeActivity", bundle);
                                } else if (qrBean.getType() == 1) {//群
                                    AddMorePresenter presenter = new AddMorePresenter();
                                    // Group details are fetched asynchronously; the detail screen
                                    // opens only on success, and a failure shows the unknown-code
                                    // toast.
                                    presenter.getGroupInfo(qrBean.getId(), new IUIKitCallback<GroupInfo>() {
                                        @Override
                                        public void onSuccess(GroupInfo data) {
                                            Intent intent = new Intent(MainNewsActivity.this, AddMoreDetailActivity.class);
                                            intent.putExtra("content", data);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            ToastUtil.toastShortMessage("未知二维码");
                                        }
                                    });
                                }

                            } else {
                                ToastUtil.toastShortMessage("未知二维码");
                            }
                        }
                        break;
                    }
                    default:
                        Log.e("scan", "wrong request code");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a prefixed code that does not decrypt or parse
                ToastUtil.toastShortMessage("未知二维码");
            }
        }
    }

    @Override
    public void onRecentCallsStatusChanged(boolean isEnable) {
    }
}

/*
 * Connects conversation grouping to the TUI core and keeps its state in step with the IM SDK. init
 * registers themes, the service, the object factory, login and SDK-init events, UI extensions and
 * a language receiver. Group callbacks from the SDK are passed on to registered
 * ConversationGroupListener objects and then mirrored into a shared ConversationGroupManager. The
 * supportAbility flag gates most entry points and is set asynchronously from
 * ConversationGroupUtils.checkSupportAbility. The syncFinished and dataReady flags decide which of
 * three paths (sync finish, login success, SDK init) loads group data, and logout-type events
 * clear it again.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUIThemeManager;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerDependency;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIObjectFactory;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.classicui.page.ConversationGroupSettingDialog;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.interfaces.ConversationGroupListener;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.ui.factory.ConversationGroupFactory;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.ConversationGroupUtils;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.GroupLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The declared dependency on TUIConversation matches the calls into
 * TUIConversationService.getInstance() made when listeners are added or removed.
 */
@TUIInitializerID("TUIConversationGroupPlugin")
@TUIInitializerDependency("TUIConversation")
public class TUIConversationGroupService implements TUIInitializer, ITUIService, ITUINotification, ITUIExtension,
        ITUIObjectFactory {
    public static final String TAG = TUIConversationGroupService.class.getSimpleName();

    /**
     * Both constants are used only as the UIStyleType and UIComponentType fields of the usage
     * report sent by reportComponentUsage.
     */
    public static final long UI_STYLE_TYPE = 0;
    public static final long UI_COMPONENT_TYPE = 12;

    /**
     * Assigned in init; until then getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    private static TUIConversationGroupService sInstance;
    /**
     * True only between onSyncServerFinish and the next sync start or failure; the login-success
     * path reads it so it does not load group data before the server sync ends.
     */
    private boolean syncFinished = false;
    private Context                 appContext;
    /**
     * Soft references let listeners be collected under memory pressure, so a caller must keep its
     * own strong reference; cleared entries are pruned by getConversationListeners.
     */
    private List<SoftReference<ConversationGroupListener>>  listeners = new ArrayList<>();
    private ConversationGroupManager dataManager = new ConversationGroupManager();
    private BroadcastReceiver       languageReceiver;
    /**
     * Starts false and becomes true only when checkSupportAbility reports true; the logout branch
     * of onNotifyEvent leaves it unchanged.
     */
    private boolean                 supportAbility = false;
    /**
     * Marks that initGroupData has already run, so the login and SDK-init paths skip it; init and
     * the logout branch set it back to false.
     */
    private boolean                 dataReady = false;

    /**
     * appContext and sInstance must be set before registerLanguageReceiver, which reads the
     * context through the static getAppContext().
     */
    @Override
    public void init(Context context) {
        appContext = context;
        sInstance = this;
        dataReady = false;
        registerThemes();
        registerServices();
        addConversationListeners();
        registerLanguageReceiver();
    }

    public static TUIConversationGroupService getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.appContext;
    }

    public List<String> getGroupNames() {
        return dataManager.getGroupNameList();
    }

    public List<String> getHiddenGroupNames() {
        return dataManager.getHiddenGroupNameList();
    }

    /**
     * Returns a snapshot of the live listeners and removes cleared references as it goes. For
     * example, with three references where the middle one was collected, two listeners are
     * returned and the stored list shrinks to two. Callers iterate the copy, so a listener that
     * removes itself during a callback does not modify the list being iterated.
     */
    public List<ConversationGroupListener> getConversationListeners() {
        List<ConversationGroupListener> localListeners = new ArrayList<>();
        Iterator<SoftReference<ConversationGroupListener>> iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            SoftReference<ConversationGroupListener> reference = iterator.next();
            ConversationGroupListener listener = reference.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            localListeners.add(listener);
        }
        return localListeners;
    }

    /**
     * Registers one conversation listener and one SDK listener for the life of the process. The
     * first four conversation callbacks are left empty because this plugin reacts only to group,
     * unread-by-filter and sync events.
     */
    private void addConversationListeners() {
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
            }

            @Override
            public void onConversationDeleted(List<String> conversationIDList) {
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            }

            @Override
            public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
                // Every group-related callback returns early when the ability is unsupported, so
                // nothing is forwarded to listeners or stored in dataManager.
                if (!supportAbility) {
                    return;
                }
                // Listeners are notified before dataManager is updated, so a listener that reads
                // the manager inside its callback still sees the previous count.
                List<ConversationGroupListener> localListeners = getConversationListeners();
                for (ConversationGroupListener item : localListeners) {
                    item.onUnreadCountChanged(filter, totalUnreadCount);
                }
                // data sync
                dataManager.updateUnreadCount(filter, totalUnreadCount);
            }

            @Override
            public void onConversationGroupCreated(String groupName, List<V2TIMConversation> conversationList) {
                if (!supportAbility) {
                    return;
                }
                List<ConversationGroupListener> localListeners = getConversationListeners();
                // The SDK conversations are converted once, and the same list is handed to every
                // listener.
                List<ConversationInfo> changeList = ConversationGroupUtils.convertConversationList(conversationList);
                for (ConversationGroupListener item : localListeners) {
                    item.onGroupCreated(groupName, changeList);
                }
                // data sync
                dataManager.addGroup(groupName, true);
            }

            @Override
            public void onConversationsAddedToGroup(String groupName, List<V2TIMConversation> conversationList) {
                if (!supportAbility) {
                    return;
                }
                // Adding conversations to a group or removing them is only forwarded to listeners;
                // dataManager is not changed here.
                List<ConversationGroupListener> localListeners = getConversationListeners();
                List<ConversationInfo> changeList = ConversationGroupUtils.convertConversationList(conversationList);
                for (ConversationGroupListener item : localListeners) {
                    item.onConversationsAdded(groupName, changeList);
                }
            }

            @Override
            public void onConversationsDeletedFromGroup(String groupName, List<V2TIMConversation> conversationList) {
                if (!supportAbility) {
                    return;
                }
                List<ConversationGroupListener> localListeners = getConversationListeners();
                List<ConversationInfo> changeList = ConversationGroupUtils.convertConversationList(conversationList);
                for (ConversationGroupListener item : localListeners) {
                    item.onConversationsDeleted(groupName, changeList);
                }
            }

            @Override
            public void onConversationGroupDeleted(String groupName) {
                if (!supportAbility) {
                    return;
                }
                List<ConversationGroupListener> localListeners = getConversationListeners();
                for (ConversationGroupListener item : localListeners) {
                    item.onGroupDeleted(groupName);
                }
                // data sync
                dataManager.deleteGroup(groupName);
            }

            @Override
            public void onConversationGroupNameChanged(String oldName, String newName) {
                if (!supportAbility) {
                    return;
                }
                List<ConversationGroupListener> localListeners = getConversationListeners();
                for (ConversationGroupListener item : localListeners) {
                    item.onGroupNameChanged(oldName, newName);
                }
                // data sync
                dataManager.renameGroup(oldName, newName);
            }

            @Override
            public void onSyncServerStart() {
                // Clearing the flag makes a login success that arrives during a sync leave data
                // loading to onSyncServerFinish.
                syncFinished = false;
            }

            @Override
            public void onSyncServerFinish() {
                // Unlike the login and SDK-init paths, this one does not check dataReady, so each
                // finished sync reloads group data when the ability is supported.
                syncFinished = true;
                GroupLog.d(TAG, "onSyncServerFinish initConversationGroupData");
                if (supportAbility) {
                    dataManager.initGroupData();
                    dataReady = true;
                }
            }

            @Override
            public void onSyncServerFailed() {
                syncFinished = false;
            }
        });
        V2TIMManager.getInstance().addIMSDKListener(new V2TIMSDKListener() {
            @Override
            public void onExperimentalNotify(String key, Object param) {
                if (!supportAbility) {
                    return;
                }
                // Only this experimental key is handled; its parameter is cast to String and
                // passed to the manager as the new group order.
                if ("onConversationGroupOrderDataChanged".equals(key)) {
                    String orderData = (String) param;
                    dataManager.onGroupOrderChanged(orderData);
                }
            }
        });
    }

    /**
     * Ignored until supportAbility is true, so listeners added before the ability check completes
     * are neither registered nor stored. The call to TUIConversationService is made before the
     * duplicate check, so adding the same listener twice registers it there twice but stores it
     * here only once, compared by identity.
     */
    public void addConversationListener(ConversationGroupListener listener) {
        if (!supportAbility) {
            return;
        }
        if (listener == null) {
            return;
        }
        TUIConversationService.getInstance().addConversationEventListener(listener);

        for (SoftReference<ConversationGroupListener> softRef : listeners) {
            ConversationGroupListener currentListener = softRef.get();
            if (currentListener == listener) {
                return;
            }
        }
        listeners.add(new SoftReference<>(listener));
    }

    /**
     * Not gated by supportAbility, so removal always reaches TUIConversationService. The loop
     * breaks right after removing an element because continuing the for-each over the modified
     * list would throw ConcurrentModificationException.
     */
    public void removeConversationListener(ConversationGroupListener listener) {
        if (listener == null) {
            return;
        }
        TUIConversationService.getInstance().removeConversationEventListener(listener);
        for (SoftReference<ConversationGroupListener> softRef : listeners) {
            ConversationGroupListener currentListener = softRef.get();
            if (currentListener == listener) {
                listeners.remove(softRef);
                break;
            }
        }
    }

    /**
     * The service, factory and extension IDs registered here are the same strings matched in
     * onCreateObject, onGetExtension, onRaiseExtension and onNotifyEvent.
     */
    private void registerServices() {
        TUICore.registerService("TUIConversationGroupService", this);
        TUICore.registerObjectFactory("objectConversationGroup", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserKickedOffline", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserSigExpired", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", this);
        TUICore.registerEvent("eventIMSDKInitStateChanged", "eventSubKeyStartInit", this);

        TUICore.registerExtension("ProfileSettingsViewClassicID", this);
        TUICore.registerExtension("extensionGroupSettingMenu", this);
        TUICore.registerExtension("ConversationPopMenuExtensionClassicID", this);
        TUICore.registerExtension("ConversationGroupPopMenuExtensionClassicID", this);
        TUICore.registerExtension("ConversationGroupBeanExtensionClassicID", this);
    }

    /**
     * Listens on the local broadcast manager for the language-change action and hands each
     * broadcast to dataManager.onLanguageChanged.
     */
    private void registerLanguageReceiver() {
        languageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dataManager.onLanguageChanged();
            }
        };
        IntentFilter lanIntentFilter = new IntentFilter();
        lanIntentFilter.addAction("demoLanguageChangedAction");
        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(languageReceiver,
                lanIntentFilter);
    }

    private void registerThemes() {
        TUIThemeManager.addLightTheme(R.style.TUIConversationGroupLightTheme);
        TUIThemeManager.addLivelyTheme(R.style.TUIConversationGroupLivelyTheme);
        TUIThemeManager.addSeriousTheme(R.style.TUIConversationGroupSeriousTheme);
    }

    /**
     * Plain delegation with no supportAbility check, unlike the SDK callbacks.
     */
    public void updateUnreadCount(V2TIMConversationListFilter filter, long unreadCount) {
        dataManager.updateUnreadCount(filter, unreadCount);
    }

    public void updateGroupOrder(List<String> groupList, List<String> groupHideList) {
        dataManager.setGroupOrder(groupList, groupHideList);
    }

    /**
     * Returns null when the ability is unsupported or param is null, and a fragment when the group
     * name is non-empty. Any other object name, and a null or empty group name, falls through to a
     * fresh plain Object, so callers never receive null in those cases.
     */
    @Override
    public Object onCreateObject(String objectName, Map<String, Object> param) {
        Object object = new Object();
        if ("objectConversationGroupFragment".equals(objectName)) {
            if (!supportAbility) {
                return null;
            }
            if (param == null) {
                GroupLog.e(TAG, "onCreateObject OBJECT_CONVERSATION_GROUP_FRAGMENT,  param is null");
                return null;
            }
            String groupName = (String) param.get("conversationGroupNameKey");
            if (!TextUtils.isEmpty(groupName)) {
                return ConversationGroupFactory.createFragment(groupName);
            }
            GroupLog.e(TAG, "onCreateObject OBJECT_CONVERSATION_GROUP_FRAGMENT,  groupName is null");
        }
        return object;
    }

    /**
     * Handles three extension points and returns null for the others or when the ability is
     * unsupported. The settings entry gets weight 550 and the pop-menu item gets weight 500.
     */
    @Override
    public List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param) {
        if (TextUtils.equals(extensionID, "ProfileSettingsViewClassicID")) {
            if (!supportAbility) {
                return null;
            }
            // Inflated with the application context and no parent. A click on the row opens the
            // conversation group settings activity with an empty Bundle.
            View view = LayoutInflater.from(getAppContext()).inflate(R.layout.conversation_group_setting_extention_layout, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TUICore.startActivity("ConversationGroupSettingActivity", new Bundle());
                }
            });
            LineControllerView groupSetting = view.findViewById(R.id.group_setting);
            groupSetting.setCanNav(true);

            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("view", view);
            TUIExtensionInfo tuiExtensionInfo = new TUIExtensionInfo();
            tuiExtensionInfo.setData(dataMap);
            tuiExtensionInfo.setWeight(550);
            return Collections.singletonList(tuiExtensionInfo);
        } else if (TextUtils.equals(extensionID, "ConversationPopMenuExtensionClassicID")
                || TextUtils.equals(extensionID, "ConversationGroupPopMenuExtensionClassicID")) {
            if (!supportAbility) {
                return null;
            }
            if (param == null) {
                GroupLog.e(TAG, "onGetExtension CLASSIC_EXTENSION_ID, param is null");
                return null;
            }

            // Both the context and the conversation are required; if either is missing, an error
            // is logged and no menu item is offered.
            Context context = (Context) param.get("context");
            if (context == null) {
                GroupLog.e(TAG,"onGetExtension CLASSIC_EXTENSION_ID, context is null");
                return null;
            }
            ConversationInfo conversationInfo = (ConversationInfo) param.get("keyConversationInfo");
            if (conversationInfo == null) {
                GroupLog.e(TAG,"onGetExtension CLASSIC_EXTENSION_ID, info is null");
                return null;
            }

            TUIExtensionInfo tuiExtensionInfo = new TUIExtensionInfo();
            tuiExtensionInfo.setText(getAppContext().getString(R.string.conversation_add_group));
            // The click listener captures the context and conversation from this request, so the
            // dialog opens for that conversation on the screen that asked for the menu.
            tuiExtensionInfo.setExtensionListener(new TUIExtensionEventListener() {
                @Override
                public void onClicked(Map<String, Object> param) {
                    ConversationGroupSettingDialog settingDialog = new ConversationGroupSettingDialog(true);
                    settingDialog.setConversation(conversationInfo);
                    settingDialog.showConversationMoreActionDialog(context);
                }
            });
            tuiExtensionInfo.setWeight(500);
            return Collections.singletonList(tuiExtensionInfo);
        } else if (TextUtils.equals(extensionID, "ConversationGroupBeanExtensionClassicID")) {
            if (!supportAbility) {
                return null;
            }
            TUIExtensionInfo tuiExtensionInfo = new TUIExtensionInfo();
            Map<String, Object> groupData = new HashMap<>();
            // Exposes the manager's current group beans under a fixed key; no weight or text is
            // set for this entry.
            groupData.put("conversationGroupBeanData", dataManager.getGroupBeanList());
            tuiExtensionInfo.setData(groupData);
            return Collections.singletonList(tuiExtensionInfo);
        }
        return null;
    }

    /**
     * The three checks are independent ifs, not else-ifs, although each key and subKey pair
     * matches at most one of them.
     */
    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        GroupLog.d(TAG, "onNotifyEvent key = " + key + "subKey = " + subKey);
        if (TextUtils.equals(key, "eventLoginStateChanged")
                && TextUtils.equals(subKey, "eventSubKeyUserLoginSuccess")) {
            // Loads data only if the server sync has already finished; otherwise
            // onSyncServerFinish does it. Usage is reported on every successful login while the
            // ability is supported.
            ConversationGroupUtils.checkSupportAbility(new IUIKitCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    supportAbility = data;
                    GroupLog.d(TAG, "isSupportAbility = " + supportAbility);
                    if (supportAbility && syncFinished && !dataReady) {
                        dataManager.initGroupData();
                        dataReady = true;
                    }

                    if (supportAbility) {
                        reportComponentUsage();
                    }
                }
            });
            GroupLog.i(TAG, "TUIConversationGroup version:" + VersionInfo.VERSION);
        }

        if (TextUtils.equals(key, "eventIMSDKInitStateChanged")
                && TextUtils.equals(subKey, "eventSubKeyStartInit")) {
            // The ability check is posted to the main looper 200 ms after SDK init starts. This
            // path does not wait for syncFinished and loads data whenever the ability is supported
            // and data is not yet ready.
            int delay = 200;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                ConversationGroupUtils.checkSupportAbility(new IUIKitCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        supportAbility = data;
                        GroupLog.d(TAG, "isSupportAbility = " + supportAbility);
                        if (supportAbility && !dataReady) {
                            dataManager.initGroupData();
                            dataReady = true;
                        }
                    }
                });
            } , delay);
        }

        if (TextUtils.equals(key, "eventLoginStateChanged")
                && (TextUtils.equals(subKey, "eventSubKeyUserKickedOffline")
                    || TextUtils.equals(subKey, "eventSubKeyUserSigExpired")
                    || TextUtils.equals(subKey, "eventSubKeyUserLogoutSuccess"))) {
            // Clears and resets the manager and sets dataReady to false so the next login, SDK
            // init or sync loads data again; supportAbility and the registered listeners are kept.
            dataManager.clearGroups();
            dataManager.reset();
            dataReady = false;
        }
    }

    /**
     * Handles only the group setting menu and needs a ViewGroup parent and a context in param. The
     * menu view is added only when the container is empty, so raising the extension again does not
     * stack duplicate rows, but it still makes the container visible and returns true.
     */
    @Override
    public boolean onRaiseExtension(String extensionID, View parentView, Map<String, Object> param) {
        if (TextUtils.equals(extensionID, "extensionGroupSettingMenu")) {
            if (!supportAbility) {
                return false;
            }
            ViewGroup viewGroup = null;
            if (parentView instanceof ViewGroup) {
                viewGroup = (ViewGroup) parentView;
            }

            if (viewGroup == null || param == null) {
                GroupLog.e(TAG,"onRaiseExtension EXTENSION_GROUP_SETTING_MENU, viewGroup or param is null");
                return false;
            }
            Context context = (Context) param.get("context");
            if (context == null) {
                GroupLog.e(TAG,"onRaiseExtension EXTENSION_GROUP_SETTING_MENU, context is null");
                return false;
            }
            View view = LayoutInflater.from(context).inflate(R.layout.conversation_group_setting_menu, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConversationGroupSettingDialog(context);
                }
            });
            viewGroup.setVisibility(View.VISIBLE);
            if (viewGroup.getChildCount() == 0) {
                viewGroup.addView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the dialog constructed with false and no conversation, unlike the pop-menu item, which
     * passes true and sets the selected conversation.
     */
    private void showConversationGroupSettingDialog(Context context) {
        ConversationGroupSettingDialog dialog = new ConversationGroupSettingDialog(false);
        dialog.showConversationMoreActionDialog(context);
    }

    /**
     * Builds the JSON report from the two type constants and sends it through an experimental SDK
     * call. Success and failure are only logged, and any exception from building the JSON or
     * making the call is caught and logged.
     */
    private void reportComponentUsage() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UIComponentType", UI_COMPONENT_TYPE);
            jsonObject.put("UIStyleType", UI_STYLE_TYPE);
            V2TIMManager.getInstance().callExperimentalAPI("reportTUIComponentUsage", jsonObject.toString(), new V2TIMValueCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    GroupLog.i(TAG, "reportTUIConversationGroupComponentUsage success");
                }

                @Override
                public void onError(int code, String desc) {
                    GroupLog.e(TAG, "reportTUIConversationGroupComponentUsage err = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                }
            });
        } catch (Exception e) {
            GroupLog.i(TAG, "reportTUIConversationGroupComponentUsage exception = " + e);
        }
    }
}

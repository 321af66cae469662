package com.z048.android.im.main;

import android.app.Activity;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Hands the IM service's connection, sync and unread counts to the home screen. status: 0
 * connected, 1 connecting, 2 syncing, 3 disconnected.
 */
public class ChatMgr {

    /** What the home screen hears. */
    public interface OnAppChatListener {
        void updateAddFriendUnreadCount(long count);

        void updateUnreadCount(long count);

        void onCleanConversationUnreadMessageCount();

        void onConnecting();

        void onConnectSuccess();

        void onConnectFailed(int code, String error);

        void onUserSigExpired();

        void onSyncServerStart();

        void onSyncServerFinish();

        void onSyncServerFailed();

        void onRecentCallsStatusChanged(boolean isEnable);
    }

    private static final ChatMgr INSTANCE = new ChatMgr();

    private OnAppChatListener listener;
    private int status;
    private Intent pendingNotice;

    private final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            changeStatus(1);
            listener.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            changeStatus(0);
            listener.onConnectSuccess();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            changeStatus(3);
            listener.onConnectFailed(code, error);
        }

        @Override
        public void onUserSigExpired() {
            listener.onUserSigExpired();
        }
    };

    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onSyncServerStart() {
            changeStatus(2);
            listener.onSyncServerStart();
        }

        @Override
        public void onSyncServerFinish() {
            changeStatus(0);
            listener.onSyncServerFinish();
        }

        @Override
        public void onSyncServerFailed() {
            changeStatus(0);
            listener.onSyncServerFailed();
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            listener.updateUnreadCount(totalUnreadCount);
        }
    };

    private final V2TIMFriendshipListener friendshipListener = new V2TIMFriendshipListener() {
        @Override
        public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
            refreshFriendApplicationCount();
        }

        @Override
        public void onFriendApplicationListDeleted(List<String> userIDList) {
            refreshFriendApplicationCount();
        }

        @Override
        public void onFriendApplicationListRead() {
            refreshFriendApplicationCount();
        }
    };

    public static ChatMgr get() {
        return INSTANCE;
    }

    /** Starts handing the IM's events to listener; a notice the activity was started with waits for handleOfflinePush. */
    public void init(Activity activity, OnAppChatListener listener) {
        this.listener = listener;
        Intent intent = activity.getIntent();
        pendingNotice = intent != null && "notice_msg".equals(intent.getStringExtra("fromType")) ? intent : null;
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    /** Listens to friend requests and reads both unread counts now. */
    public void registerUnreadListener() {
        if (listener == null) {
            return;
        }
        V2TIMManager.getFriendshipManager().addFriendListener(friendshipListener);
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                listener.updateUnreadCount(count);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        refreshFriendApplicationCount();
    }

    public void removeFriendListener() {
        V2TIMManager.getFriendshipManager().removeFriendListener(friendshipListener);
    }

    /**
     * Hands the notice the home screen was started with (a tap on a notification while the app was
     * closed) back to it once, as a notice tapped while it runs: it opens that chat.
     */
    public void handleOfflinePush(Activity activity) {
        if (pendingNotice != null) {
            Intent notice = new Intent(pendingNotice).setClass(activity, activity.getClass());
            pendingNotice = null;
            activity.startActivity(notice.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    public int getStatus() {
        return status;
    }

    public void changeStatus(int status) {
        this.status = status;
    }

    /** Marks every conversation read; the home screen then clears its badge. */
    public void triggerClearAllUnreadMessage() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onCleanConversationUnreadMessageCount();
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Stops handing events to the activity's listener. */
    public void onDestroy(Activity activity) {
        if (listener != activity) {
            return;
        }
        listener = null;
        pendingNotice = null;
        V2TIMManager.getInstance().removeIMSDKListener(sdkListener);
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        removeFriendListener();
    }

    private void refreshFriendApplicationCount() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                if (listener != null) {
                    listener.updateAddFriendUnreadCount(result.getUnreadCount());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}

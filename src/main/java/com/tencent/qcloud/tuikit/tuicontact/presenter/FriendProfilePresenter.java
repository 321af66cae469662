/*
 * Wraps the IM SDK's friendship and message managers for a profile page. Do-not-disturb and the
 * blacklist changes are sent without reporting a result, while the lookups report through kit
 * callbacks. getFriendList first scans the friend list and asks for a plain user profile only when
 * the id is not a friend, so both paths end in fill, which completes the shared bean and reports
 * it. Lookup errors go through UIKitValueCallback, which tags them with MODULE and turns IM codes
 * into readable text.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.Collections;
import java.util.List;

/** A user's relation to the logged-in user: friendship, remark, blacklist and do-not-disturb. */
public class FriendProfilePresenter {
    /**
     * The module tag that UIKitValueCallback passes with every error it forwards.
     */
    private static final String MODULE = "FriendProfilePresenter";
    /**
     * The code passed to the error path when the profile query answers with an empty list.
     */
    private static final int ERR_USER_NOT_FOUND = 6020;

    /** Do not disturb (messages come without notice) on or off for the users' one-to-one chats. */
    public void setC2CReceiveMessageOpt(List<String> userIds, boolean notDisturb) {
        // The callback is null, so the outcome is neither reported nor logged here; the flag only
        // chooses between the SDK's no-notify and normal receive options.
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(userIds,
                notDisturb ? V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE : V2TIMMessage.V2TIM_RECEIVE_MESSAGE, null);
    }

    public void addToBlackList(List<String> userIds) {
        // Passes no callback, so the caller learns of neither success nor failure.
        V2TIMManager.getFriendshipManager().addToBlackList(userIds, null);
    }

    public void deleteFromBlackList(List<String> userIds) {
        // Like addToBlackList, this reports no result to the caller.
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIds, null);
    }

    /** Fills bean with the user's friend flag, remark, nickname and avatar; an error for an unknown user. */
    public void getFriendList(String id, ContactItemBean bean, IUIKitCallback<ContactItemBean> callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new UIKitValueCallback<List<V2TIMFriendInfo>>(MODULE, callback) {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                // Linear search over the whole friend list; a match already carries its profile,
                // so no second request is needed.
                for (V2TIMFriendInfo friend : friends) {
                    if (TextUtils.equals(friend.getUserID(), id)) {
                        // Only friends get a remark set; for a non-friend the bean keeps whatever
                        // remark it already held.
                        bean.setFriend(true);
                        bean.setRemark(friend.getFriendRemark());
                        fill(bean, friend.getUserProfile(), callback);
                        // Returning here keeps the fallback query below from also running and
                        // reporting a second time.
                        return;
                    }
                }
                bean.setFriend(false);
                // Only non-friends reach this second request, and its failure reaches the same
                // callback through UIKitValueCallback.
                V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(id), new UIKitValueCallback<List<V2TIMUserFullInfo>>(MODULE, callback) {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> users) {
                        if (users.isEmpty()) {
                            // Calls the wrapper's own onError, so an empty answer is reported like
                            // an IM error, with ERR_USER_NOT_FOUND.
                            onError(ERR_USER_NOT_FOUND, "user not found");
                        } else {
                            fill(bean, users.get(0), callback);
                        }
                    }
                });
            }
        });
    }

    /**
     * The shared last step of both paths of getFriendList: it copies nickname and avatar into the
     * bean and hands that same bean instance to the callback.
     */
    private static void fill(ContactItemBean bean, V2TIMUserFullInfo profile, IUIKitCallback<ContactItemBean> callback) {
        bean.setNickName(profile.getNickName());
        bean.setAvatarUrl(profile.getFaceUrl());
        UIKitValueCallback.success(callback, bean);
    }

    /** Whether the logged-in user blocked the user. */
    public void getBlackList(String id, IUIKitCallback<Boolean> callback) {
        V2TIMManager.getFriendshipManager().getBlackList(new UIKitValueCallback<List<V2TIMFriendInfo>>(MODULE, callback) {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> blocked) {
                // Scans the whole list without stopping early; the OR keeps found true once any
                // entry matches, and an empty blacklist yields false.
                boolean found = false;
                for (V2TIMFriendInfo info : blocked) {
                    found |= TextUtils.equals(info.getUserID(), id);
                }
                UIKitValueCallback.success(callback, found);
            }
        });
    }

    public void modifyFriendRemark(String id, String remark, TUICallback callback) {
        // A fresh info object that holds only the user id and the new remark.
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(id);
        info.setFriendRemark(remark);
        V2TIMManager.getFriendshipManager().setFriendInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // Uses the same conversion as UIKitValueCallback, but TUICallback's error
                    // takes no module tag.
                    callback.onError(code, ErrorMessageConverter.convertIMError(code, desc));
                }
            }
        });
    }
}

/*
 * Connects a ContactListView to the IM SDK. loadDataSource picks the SDK query for a list kind,
 * converts each SDK record into a ContactItemBean and pushes the list to the linked view. The
 * friend application and group creation methods answer their own callbacks instead of the view.
 * UIKitValueCallback, given the module name, is the base of every SDK callback here.
 * setContactListView must be called before results arrive, or the results are dropped.
 */
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import java.util.ArrayList;
import java.util.List;

/** Loads the contact lists for a ContactListView and answers friend applications. */
public class ContactPresenter {
    private static final String MODULE = "ContactPresenter";
    /**
     * May stay null; show then discards the loaded lists.
     */
    private ContactListView contactListView;

    public void setContactListView(ContactListView contactListView) {
        this.contactListView = contactListView;
    }

    /** Loads a ContactListView.DataSource kind (groupId for the group members) into the view. */
    public void loadDataSource(int dataSource, String groupId) {
        // The view's stored group id is passed for every kind, but only the member query uses it.
        switch (dataSource) {
            case ContactListView.DataSource.BLACK_LIST:
                // Blacklist entries are friend-info records, so they use the same conversion as
                // friends, with friend set to false.
                V2TIMManager.getFriendshipManager().getBlackList(friends(false));
                break;
            case ContactListView.DataSource.GROUP_LIST:
                // No caller callback is given; the results reach only the view.
                V2TIMManager.getGroupManager().getJoinedGroupList(new UIKitValueCallback<List<V2TIMGroupInfo>>(MODULE, null) {
                    @Override
                    public void onSuccess(List<V2TIMGroupInfo> groups) {
                        List<ContactItemBean> list = new ArrayList<>();
                        for (V2TIMGroupInfo group : groups) {
                            // A group row stores the group id, name and face URL in the id,
                            // nickname and avatar fields.
                            list.add(bean(group.getGroupID(), group.getGroupName(), group.getFaceUrl()));
                        }
                        show(list);
                    }
                });
                break;
            case ContactListView.DataSource.GROUP_MEMBER_LIST:
                V2TIMManager.getGroupManager().getGroupMemberList(groupId, new UIKitValueCallback<List<V2TIMGroupMemberFullInfo>>(MODULE, null) {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
                        List<ContactItemBean> list = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo member : members) {
                            // Member rows use the member's nickname; getDisplayName falls back to
                            // the user id when it is empty.
                            list.add(bean(member.getUserID(), member.getNickName(), member.getFaceUrl()));
                        }
                        show(list);
                    }
                });
                break;
            default:
                // CONTACT_LIST and any unmatched value, such as 4, load the friend list.
                V2TIMManager.getFriendshipManager().getFriendList(friends(true));
                break;
        }
    }

    /**
     * The same converter serves the friend list and the blacklist, and the flag is copied into
     * every row.
     */
    private V2TIMValueCallback<List<V2TIMFriendInfo>> friends(boolean friend) {
        return new UIKitValueCallback<List<V2TIMFriendInfo>>(MODULE, null) {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> infos) {
                List<ContactItemBean> list = new ArrayList<>();
                for (V2TIMFriendInfo info : infos) {
                    V2TIMUserFullInfo profile = info.getUserProfile();
                    // A record without a profile still gives a row, with a null nickname and
                    // avatar, so its display name becomes the remark or the id.
                    ContactItemBean bean = bean(info.getUserID(), profile == null ? null : profile.getNickName(),
                            profile == null ? null : profile.getFaceUrl());
                    // The remark is set on friend and blacklist rows alike and takes first place
                    // in getDisplayName.
                    bean.setRemark(info.getFriendRemark());
                    bean.setFriend(friend);
                    list.add(bean);
                }
                show(list);
            }
        };
    }

    private static ContactItemBean bean(String id, String nickName, String avatarUrl) {
        ContactItemBean bean = new ContactItemBean();
        bean.setId(id);
        bean.setNickName(nickName);
        bean.setAvatarUrl(avatarUrl);
        return bean;
    }

    /**
     * Replaces the view's whole list; results are dropped when no view was ever set.
     */
    private void show(List<ContactItemBean> list) {
        if (contactListView != null) {
            contactListView.onDataSourceChanged(list);
        }
    }

    /** The applications others sent the logged-in user, which then count as read. */
    public void getFriendApplicationList(IUIKitCallback<List<V2TIMFriendApplication>> callback) {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new UIKitValueCallback<V2TIMFriendApplicationResult>(MODULE, callback) {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult result) {
                List<V2TIMFriendApplication> incoming = new ArrayList<>();
                // Keeps only the applications whose type is the incoming kind and drops the
                // others.
                for (V2TIMFriendApplication application : result.getFriendApplicationList()) {
                    if (application.getType() == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                        incoming.add(application);
                    }
                }
                // Called without waiting for its result, so success follows at once whatever it
                // returns.
                V2TIMManager.getFriendshipManager().setFriendApplicationRead(null);
                success(callback, incoming);
            }
        });
    }

    /** Accepts (both become friends) or refuses an incoming application. */
    public void answerFriendApplication(V2TIMFriendApplication application, boolean accept, IUIKitCallback<Void> callback) {
        // One callback serves both accept and refuse; the SDK answers with a result code for the
        // operation.
        UIKitValueCallback<V2TIMFriendOperationResult> result = new UIKitValueCallback<V2TIMFriendOperationResult>(MODULE, callback) {
            @Override
            public void onSuccess(V2TIMFriendOperationResult operation) {
                // A nonzero result code becomes an error carrying the code and its info text, even
                // though the SDK call itself succeeded.
                if (operation.getResultCode() == 0) {
                    success(callback, null);
                } else {
                    onError(operation.getResultCode(), operation.getResultInfo());
                }
            }
        };
        // The application object received from getFriendApplicationList identifies which
        // application is answered.
        if (accept) {
            V2TIMManager.getFriendshipManager().acceptFriendApplication(application, result);
        } else {
            V2TIMManager.getFriendshipManager().refuseFriendApplication(application, result);
        }
    }

    /** Creates a group of the IM group type with the members; answers its id. */
    public void createGroupChat(String groupType, String groupName, List<String> memberIds, IUIKitCallback<String> callback) {
        // Only the type and name are set here; the group id the caller receives is the one the SDK
        // returns in onSuccess.
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupType(groupType);
        info.setGroupName(groupName);
        // memberIds holds only the users passed in; the creator is not added to the list here.
        V2TIMManager.getGroupManager().createGroup(info, memberIds, new UIKitValueCallback<String>(MODULE, callback) {
            @Override
            public void onSuccess(String groupId) {
                success(callback, groupId);
            }
        });
    }
}

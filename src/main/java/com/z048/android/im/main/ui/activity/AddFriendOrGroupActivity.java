/*
 * Lets the user either send a friend request or join an IM group, chosen by the "type" intent
 * extra, using a greeting typed into etWording. initView reads the target id and type, then the
 * add button sends type 0 to sendFriendRequest and type 1 to addGroup. A friend request goes to
 * the backend as an HTTP request, while a group join goes straight through V2TIMManager.joinGroup.
 * Each path shows a progress dialog first, closes it when the call ends, and finishes the activity
 * on success. The other helpers add a friend directly through the SDK friendship manager and send
 * a greeting text message carrying CloudCustomData.
 */
package com.z048.android.im.main.ui.activity;

import android.view.View;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.ErrorBean;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.data.net.bean.CloudCustomData;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityAddFriendOrGroupBinding;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.utils.BokeImCodeUtil;

import java.util.HashMap;
import java.util.Map;

public class AddFriendOrGroupActivity extends BaseActivity<ActivityAddFriendOrGroupBinding, EmptyViewModel> {
  /**
   * Target read from the "id" extra: for type 0 it is the other user's username, sent as
   * refUserName; for type 1 it is the group ID passed to joinGroup.
   */
  private String id;
  /**
   * Defaults to 0 when the extra is absent; any value other than 0 or 1 makes the add button do
   * nothing.
   */
  private int type;//0添加好友   1添加群组

  @Override
  public void initView() {
    setStateBgColor(R.color.theme_grey_bg, true);


    id = getIntent().getStringExtra("id");
    type = getIntent().getIntExtra("type", 0);
    // Prefilled greeting; whatever the field holds at click time is sent, so the user may edit it.
    binding.etWording.setText("我是" + UserInfo.getInstance().getNickname());

    binding.btnAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (type == 0) {
          sendFriendRequest();
        } else if (type == 1) {
          addGroup();
        }
      }
    });
  }

  /**
   * 添加群聊
   */
  private void addGroup() {
    // The dialog is closed in both callbacks; on error the activity stays open so the user can try
    // again.
    ProgressUtil.showProgress(this);
    String wording = binding.etWording.getText().toString();
    V2TIMManager.getInstance().joinGroup(id, wording, new V2TIMCallback() {

      @Override
      public void onError(int errCode, String desc) {
        ProgressUtil.closeProgress();
        Logger.e("code:" + errCode + " desc:" + desc);
        // The SDK code and description are turned into display text by BokeImCodeUtil rather than
        // shown raw.
        ToastUtil.toastShortMessage(BokeImCodeUtil.getCodeStr(errCode, desc));
      }

      @Override
      public void onSuccess() {
        ProgressUtil.closeProgress();
        ToastUtil.toastShortMessage("成功");
        finish();
      }
    });
  }

  private void sendFriendRequest() {
    ProgressUtil.showProgress(this);
    String wording = binding.etWording.getText().toString();

    // The sender's username, the target and the greeting go out as request parameters of a GET
    // through OkUtil.
    String url = BaseApplication.getInstance().getBaseUrl() + "sys/userReferee/addFriend";
    Map<String, String> map = new HashMap<>();
    map.put("userName", UserInfo.getInstance().getUsername());
    map.put("refUserName", id);
    map.put("addWording", wording);
    OkUtil.getRequets(url, "加好友", map, new JsonCallback<ResponseBean<String>>() {
      @Override
      public void onSuccess(Response<ResponseBean<String>> response) {
        try {
          // The server's data string is shown as the toast; any exception while reading the body
          // is printed and the activity stays open.
          ToastUtil.toastShortMessage(response.body().getData());
          finish();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Response<ResponseBean<String>> response) {
        super.onError(response);
        // The toast text comes from ErrorBean.parse applied to the exception message.
        ToastUtil.toastShortMessage(ErrorBean.parse(response.getException().getMessage()));
      }

      @Override
      public void onFinish() {
        // onFinish runs after either success or error, so the dialog is closed in one place for
        // both outcomes.
        super.onFinish();
        try {
          ProgressUtil.closeProgress();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Builds an SDK friend application with the greeting and source "android"; no progress dialog is
   * shown here.
   */
  private void addFriend(String userID, String wording) {

    V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userID);
    application.setAddWording(wording);
    application.setAddSource("android");
    V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
      @Override
      public void onError(int code, String desc) {
        ToastUtil.toastShortMessage("异常：" + desc + "--" + code);
      }

      @Override
      public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
        // Result code 0 sends the greeting message to the returned user; any other code only shows
        // a toast, and both cases finish the activity.
        if (v2TIMFriendOperationResult.getResultCode() == 0)
          sendMessage(v2TIMFriendOperationResult.getUserID());
        else
          ToastUtil.toastShortMessage("发送成功");
        finish();
      }
    });
  }

  /**
   * Sends a one-to-one text message to userID with the current user's work number attached as JSON
   * cloud custom data; the group ID and offline push info are null, and all three callbacks are
   * empty, so send failures are silent.
   */
  public void sendMessage(String userID) {
    V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage("你们已经成为好友，开始聊天吧");
    CloudCustomData cloudCustomData = new CloudCustomData();
    cloudCustomData.setWorkNo(UserInfo.getInstance().getWorkNo());
    v2TIMMessage.setCloudCustomData(new Gson().toJson(cloudCustomData));
    V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userID, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
      @Override
      public void onError(int code, String desc) {

      }

      @Override
      public void onSuccess(V2TIMMessage message) {

      }

      @Override
      public void onProgress(int progress) {

      }
    });
  }

  /**
   * Same join as addGroup, but without a progress dialog and with the raw SDK description and code
   * in the error toast.
   */
  public void joinGroup(String groupID, String wording) {

    V2TIMManager.getInstance().joinGroup(groupID, wording, new V2TIMCallback() {

      @Override
      public void onError(int errCode, String desc) {
        ToastUtil.toastShortMessage("异常：" + desc + "--" + errCode);
      }

      @Override
      public void onSuccess() {
        ToastUtil.toastShortMessage("发送成功");
        finish();
      }
    });
  }
}

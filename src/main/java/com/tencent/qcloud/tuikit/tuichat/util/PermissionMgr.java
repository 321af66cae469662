/*
 * Gates camera and audio features behind Android runtime permissions using the PermissionX
 * library. Callers pass an IGranted callback to a show method. The method calls granted() at once
 * when the permissions are already held. Otherwise it requests them and calls granted() only if
 * all are approved, showing a short toast if not. Public static fields hold icon, title and
 * description text for camera, sound and location alerts.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.tencent.qcloud.tuicore.dialog.CommonDialog;
import com.tencent.qcloud.tuicore.util.AppUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;

public class PermissionMgr {

    public static int ALERT_ICON_CAMERA = R.drawable.ic_permission_camera;

    public static String ALERT_TITLE_CAMERA = "访问该设备的相机,照片、媒体和文件权限";
    public static String ALERT_DESCRIPTION_CAMERA = "允许后，您可以视频通话、拍摄照片或视频发表到朋友圈、设置头像。";


    public static int ALERT_ICON_SOUND = R.drawable.ic_permission_sound;

    public static String ALERT_TITLE_SOUND = "访问该设备的录音权限";
    public static String ALERT_DESCRIPTION_SOUND = "如果不允许，您将无法在邮信中发送语音消息，使用音视频通话、拍摄视频。";

    public static int ALERT_ICON_LOCATE = R.drawable.ic_permission_position;

    public static String ALERT_TITLE_LOCATE = "访问该设备的定位权限";
    public static String ALERT_DESCRIPTION_LOCATE = "获取当前位置，提供位置相关的功能，如帮助用户推荐默认省市区。";


    /**
     * Callback handed to the show methods; granted() runs once the needed permissions are held,
     * and refuseGranted() does nothing unless an implementer overrides it.
     */
    public interface IGranted {
        void granted();
        default void refuseGranted(){

        }
    }

    private static Dialog gotoAppSetting(@NonNull Context context, String title){
        final CommonDialog dialog = new CommonDialog(context, "帮助", "当前应用缺少【" + title + "】权限。\n请点击“设置”-“应用权限”-打开【" + title + "】权限", "确定", "取消");
        dialog.setListener(new CommonDialog.OnListener() {
            @Override
            public void onClickOk() {
                AppUtil.gotoAppDetail(context,context.getPackageName());
            }

            @Override
            public void onClickNo() {

            }
        });
        dialog.show();
        return dialog;
    }

    public static void showCamera(@NonNull Context context, IGranted granted){
        // If any one of the three permissions is missing, all three are requested together, so a
        // missing storage permission alone still leads to a request naming the camera.
        if(!PermissionX.isGranted(context, Manifest.permission.CAMERA)
        || !PermissionX.isGranted(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)
        || !PermissionX.isGranted(context,Manifest.permission.READ_EXTERNAL_STORAGE)){
            // The cast requires context to be a FragmentActivity, but it runs only on this request
            // path, so other contexts fail only when a permission is missing.
            PermissionX.init((FragmentActivity)context).permissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                // allGranted is false if even one permission is denied, so a partial grant ends in
                // the toast and granted() is not called.
                if(allGranted){
                    granted.granted();
                }else {
                    ToastUtil.toastShortMessage(context.getString(R.string.ac_permission_need_authorization_to_use_it));
                }
            });
        }else {
            // When everything is already held, the callback runs before showCamera returns; on the
            // request path it runs only after the user answers.
            granted.granted();
        }
    }

    public static Dialog showSound(@NonNull Context context, IGranted granted){
        // Same flow as showCamera, but it checks and requests only the audio recording permission.
        if(!PermissionX.isGranted(context, Manifest.permission.RECORD_AUDIO)){
            PermissionX.init((FragmentActivity)context).permissions(Manifest.permission.RECORD_AUDIO)
                    .request((allGranted, grantedList, deniedList) -> {
                        if(allGranted){
                            granted.granted();
                        }else {
                            ToastUtil.toastShortMessage(context.getString(R.string.ac_permission_need_authorization_to_use_it));
                        }
                    });
        }else {
            granted.granted();
        }
        return null;
    }

}

/*
 * Maps IM error codes to Chinese messages for the user, and returns desc unchanged for any code it
 * does not list.
 */
package com.z048.android.im.main.utils;

/** The text to show for an IM error code. */
public class BokeImCodeUtil {

    /** The message of code, or desc for a code it doesn't know. */
    public static String getCodeStr(int code, String desc) {
        // E.g. getCodeStr(6014, d) gives "IM 未登录", and getCodeStr(1, d) gives d.
        switch (code) {
            case 0:
                return "成功";
            case 6013:
                return "IM 未初始化";
            case 6014:
                return "IM 未登录";
            case 6017:
                return "参数无效";
            case 6020:
                return "用户或群组不存在";
            case 6021:
                return "没有权限或不是成员";
            case 6022:
                return "已被拉黑";
            case 6023:
                return "已经是好友或成员";
            case 6024:
                return "对方拒绝了申请";
            case 6025:
                return "申请已发出，等待对方同意";
            case 8006:
                return "修改冲突，请重试";
            default:
                return desc;
        }
    }
}

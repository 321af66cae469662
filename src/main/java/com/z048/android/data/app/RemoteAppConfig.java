/*
 * Plain holder of the settings that HttpService.getAppConfig returns, kept for the whole process
 * by RemoteAppConfigMgr. Every value is a String, even awards, amounts and counts, so callers
 * parse numbers themselves and must handle null when the server leaves an item out.
 */
package com.z048.android.data.app;

/** The app settings the server gives, one field per item name HttpApi.getAppConfig asks for. */
public class RemoteAppConfig {
    /**
     * Field names mirror the item names exactly, mixed case included (kf_url,
     * pyq_background_image), so renaming a field breaks that match.
     */
    public String INVITE_USER_REGEDIT_AWARD;
    public String BIND_INVITE_CODE_AWARD;
    public String REAL_AUTH_AWARD;
    public String CONSECUTIVE_SIGN_DAY_AWARD;
    public String FOCUS_USER_AWARD;
    public String LOOK_VIDEO_AWARD;
    public String LOOK_VIDEO_MORE_AWARD;
    public String HORSE_RACE_LAMP_PARAM_CHANGE_TYPE;
    public String CAN_GET_MONEY_AMOUNT;
    public String GET_MONEY_NOTICE;
    public String GROUP_CHAT_REMIND;
    public String SINGLE_CHAT_REMIND;
    public String INVITE_USER_REGEDIT_AWARD_NUM;
    public String LOOK_VIDEO_AWARD_NUM;
    public String LOOK_VIDEO_MORE_AWARD_NUM;
    public String H5_YONGHUXIEYI;
    public String H5_YINSITIAOKUAN;
    public String H5_FULIZHONGXINGUIZE;
    public String H5_GUANYUBOKE;
    public String H5_QIANBAOGUIZE;
    public String H5_APP_DOWNLOAD;
    public String pyq_background_image;
    public String IM_URL;
    public String kf_url;
}

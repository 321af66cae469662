package com.tencent.qcloud.tuikit.tuichat.bean;

/** Offline push settings of a message to send; this app sends none. */
public class OfflinePushInfo {
}

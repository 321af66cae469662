package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

/** The conversation-group plugin's version, logged at each login. */
public class VersionInfo {
    public static final String VERSION = "1.0.0";
}

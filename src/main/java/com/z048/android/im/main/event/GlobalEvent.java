package com.z048.android.im.main.event;

/** A change every screen may show: "add_friend", "add_attention" or "delete_attention" of user msg. */
public class GlobalEvent {

    private final String code;
    private final String msg;

    public GlobalEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

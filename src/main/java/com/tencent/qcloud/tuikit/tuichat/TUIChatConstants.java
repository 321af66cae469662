/*
 * String keys and small ints that the chat pages share for intent extras, activity results and
 * events, so senders and receivers agree on names and values.
 */
package com.tencent.qcloud.tuikit.tuichat;

/** Extras, result codes and event names of the chat pages. */
public class TUIChatConstants {
    /** Version of the custom message payloads this app writes. */
    public static final int version = 1;

    public static final String CHAT_ID = "chatId";
    public static final String CHAT_NAME = "chatName";
    /** 1 for a one-to-one chat, 2 for a group. */
    public static final String CHAT_TYPE = "chatType";
    /**
     * The two values stored under CHAT_TYPE.
     */
    public static final int CHAT_TYPE_C2C = 1;
    public static final int CHAT_TYPE_GROUP = 2;
    /**
     * Written in snake case, unlike CHAT_ID, so the two keys cannot be used in place of each
     * other.
     */
    public static final String GROUP_ID = "group_id";

    /** The forward picker's answer: chat id (user or group id) to true for a group. */
    public static final String FORWARD_SELECT_CONVERSATION_KEY = "forward_select_conversation_key";
    /** The forward picker's result code once conversations were chosen. */
    public static final int FORWARD_SELECT_RESULT = 101;

    /** TUICore event raised for each message the chat service sends, with the message under MESSAGE. */
    public static final String EVENT_KEY_MESSAGE_SEND = "eventKeyMessageSend";
    public static final String EVENT_SUB_KEY_SEND_SUCCESS = "eventSubKeySendSuccess";
    public static final String EVENT_SUB_KEY_SEND_FAILED = "eventSubKeySendFailed";
    public static final String MESSAGE = "message";
}

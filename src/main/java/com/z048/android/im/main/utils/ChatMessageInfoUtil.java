/*
 * Creates V2TIM messages through the message manager and wraps each in the search kit's
 * MessageInfo, so callers get that bean with the SDK message inside.
 */
package com.z048.android.im.main.utils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuisearch.bean.MessageInfo;

import java.nio.charset.StandardCharsets;

/** IM messages the app builds to send. */
public class ChatMessageInfoUtil {

    /** A custom message: data (JSON) for the chat to draw, description as its text, extension bytes. */
    public static MessageInfo buildCustomMessage(String data, String description, byte[] extension) {
        // data becomes UTF-8 bytes; a null data throws a NullPointerException.
        return wrap(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, extension));
    }

    /** A video message of the file at videoPath (duration in ms) with its first frame at imgPath. */
    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        // The type is the text after the last dot: "/a/clip.mp4" gives "mp4".
        String type = videoPath.substring(videoPath.lastIndexOf('.') + 1);
        // Duration goes from ms to whole seconds, truncated: 2900 ms becomes 2.
        return wrap(V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, (int) (duration / 1000), imgPath));
    }

    private static MessageInfo wrap(V2TIMMessage message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        return info;
    }
}

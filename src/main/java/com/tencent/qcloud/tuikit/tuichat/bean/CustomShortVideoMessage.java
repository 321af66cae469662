/*
 * Holds a shared short video payload as public fields, with no checks and no defaults beyond
 * Java's zero and null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

/** The JSON payload of a shared short video message. */
public class CustomShortVideoMessage {
    public int version;
    public String title;
    public String content;
    public String videoId;
    public String imgUrl;
    public String description;
}

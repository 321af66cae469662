/*
 * Mutable holder an extension fills through setters and the host page reads: weight orders
 * entries, text labels one, data carries extra values and the listener hears clicks. Fields start
 * unset, weight 0 and the others null.
 */
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/** One entry an extension gives a host page; entries of a higher weight come first. */
public class TUIExtensionInfo {
    private int weight;
    private String text;
    private Map<String, Object> data;
    /**
     * May stay null when the entry needs no click handling.
     */
    private TUIExtensionEventListener extensionListener;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }

    public TUIExtensionEventListener getExtensionListener() {
        return extensionListener;
    }

    public void setExtensionListener(TUIExtensionEventListener extensionListener) {
        this.extensionListener = extensionListener;
    }
}

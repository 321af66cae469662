package com.tencent.qcloud.tuikit.tuiconversation.bean;

/** A conversation group as the list's group tabs show it; lower weights come first. */
public class ConversationGroupBean {
    private String title;
    private int weight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

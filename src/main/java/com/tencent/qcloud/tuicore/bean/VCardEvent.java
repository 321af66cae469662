/*
 * Immutable event carrying a card's JSON, with a random UUID fixed at construction so each posted
 * event can be told apart.
 */
package com.tencent.qcloud.tuicore.bean;

import java.util.UUID;

/** EventBus event: a contact card (JSON of nick, avatar and userID) picked to be sent in the chat. */
public class VCardEvent {
    private final String uuid = UUID.randomUUID().toString();
    private final String cardJson;

    public VCardEvent(String cardJson) {
        this.cardJson = cardJson;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCardJson() {
        return cardJson;
    }
}

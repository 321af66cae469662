package com.tencent.qcloud.tuikit.tuichat.config;

/** The chat's settings for messages this app sends. */
public class TUIChatConfigs {
    private static final TUIChatConfigs CONFIGS = new TUIChatConfigs();
    private final GeneralConfig generalConfig = new GeneralConfig();

    public static TUIChatConfigs getConfigs() {
        return CONFIGS;
    }

    public static GeneralConfig getGeneralConfig() {
        return CONFIGS.generalConfig;
    }

    public static class GeneralConfig {
        private boolean excludedFromUnreadCount;
        private boolean excludedFromLastMessage;

        /** True when sent messages don't count as unread for the receivers. */
        public boolean isExcludedFromUnreadCount() {
            return excludedFromUnreadCount;
        }

        public void setExcludedFromUnreadCount(boolean excluded) {
            excludedFromUnreadCount = excluded;
        }

        /** True when sent messages don't become their conversation's last message. */
        public boolean isExcludedFromLastMessage() {
            return excludedFromLastMessage;
        }

        public void setExcludedFromLastMessage(boolean excluded) {
            excludedFromLastMessage = excluded;
        }
    }
}

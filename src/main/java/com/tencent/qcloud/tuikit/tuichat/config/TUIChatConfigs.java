/*
 * Holds one shared config object, created when the class loads and reached through the static
 * getters. The general config answers fixed false values, so nothing is excluded whatever is
 * asked.
 */
package com.tencent.qcloud.tuikit.tuichat.config;

/** The chat's settings for messages this app sends. */
public class TUIChatConfigs {
    private static final TUIChatConfigs CONFIGS = new TUIChatConfigs();
    /**
     * One per CONFIGS, so getGeneralConfig hands out this same object every time.
     */
    private final GeneralConfig generalConfig = new GeneralConfig();

    public static TUIChatConfigs getConfigs() {
        return CONFIGS;
    }

    public static GeneralConfig getGeneralConfig() {
        return CONFIGS.generalConfig;
    }

    /** Nothing changes these settings: sent messages count as unread and become the last message. */
    public static class GeneralConfig {
        /** True when sent messages don't count as unread for the receivers. */
        public boolean isExcludedFromUnreadCount() {
            return false;
        }

        /** True when sent messages don't become their conversation's last message. */
        public boolean isExcludedFromLastMessage() {
            return false;
        }
    }
}

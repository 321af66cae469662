/*
 * An immutable event that carries one code string, set in the constructor.
 */
package com.z048.android.im.main.ui.activity.bean;

/** Tells the main video screen to change tab: code "tab_2" is the recommended tab. */
public class VideoMainFragmentEvent {

    /**
     * Final, so a posted event cannot be changed by a receiver.
     */
    private final String code;

    public VideoMainFragmentEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

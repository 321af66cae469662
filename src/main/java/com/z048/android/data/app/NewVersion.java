/*
 * Carries the reply of HttpService.upgrade, which is asked with the app's version code. The
 * private fields are filled from the reply's result and only getters are offered, so callers read
 * a NewVersion but never change it.
 */
package com.z048.android.data.app;

import java.io.Serializable;

/** A newer app version. type 2: download fileUrl in the app; otherwise open url. */
public class NewVersion implements Serializable {

    private boolean mustUpdate;
    private String versionNum;
    private String showVersionNum;
    private String versionContent;
    /**
     * Checked against 2 to choose between fileUrl and url.
     */
    private int type;
    private String fileUrl;
    private String url;

    public boolean isMustUpdate() {
        return mustUpdate;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public String getShowVersionNum() {
        return showVersionNum;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public int getType() {
        return type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUrl() {
        return url;
    }
}

// Stand-in for camera-scan's CameraScan (com.king.camera.scan): the camera is a device that can't be had here.
package com.king.camera.scan;

/** Settings of a camera scan. No camera runs, so no frame is analysed and the settings change nothing. */
public class CameraScan<T> {

    /** Extra under which a scan screen returns the decoded text. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        return this;
    }
}

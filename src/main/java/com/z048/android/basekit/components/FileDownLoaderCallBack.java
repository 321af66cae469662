/*
 * Listener for one download task's completion, failure and progress, with progress given as int
 * byte counts so far and in total.
 */
package com.z048.android.basekit.components;

import com.liulishuo.filedownloader.BaseDownloadTask;

/** Download events, on the main thread. */
public interface FileDownLoaderCallBack {
    void downLoadCompleted(BaseDownloadTask task);

    void downLoadError(BaseDownloadTask task, Throwable e);

    void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
}

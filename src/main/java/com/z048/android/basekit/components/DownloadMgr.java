/*
 * Wraps FileDownloader in a lazily created singleton. The first getInstance call runs setup with
 * the application, so BaseApplication must have finished onCreate before then. A download reports
 * progress, completion or error to the caller's callback. The id it returns is what cancel needs.
 */
package com.z048.android.basekit.components;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.z048.android.basekit.BaseApplication;

/** File downloads on FileDownloader. */
public class DownloadMgr {

    private static DownloadMgr instance;

    private DownloadMgr() {
        FileDownloader.setup(BaseApplication.getInstance());
    }

    public static synchronized DownloadMgr getInstance() {
        if (instance == null) {
            instance = new DownloadMgr();
        }
        return instance;
    }

    /** Downloads url to path; returns the task id. */
    public int startDownLoadFileSingle(String url, String path, FileDownLoaderCallBack callBack) {
        // callBack is called without a null check, so it must not be null.
        return FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                callBack.downLoadProgress(task, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                callBack.downLoadCompleted(task);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                callBack.downLoadError(task, e);
            }
        }).start();
    }

    /** Stops the task and deletes what it wrote. */
    public void cancel(int taskId, String path) {
        // The running task is paused before clear is called with the same id and path.
        FileDownloader.getImpl().pause(taskId);
        FileDownloader.getImpl().clear(taskId, path);
    }
}

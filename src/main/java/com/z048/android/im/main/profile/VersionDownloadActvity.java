/*
 * Shows an available app update passed in the intent and, on tap, either downloads the APK inside
 * the app or opens a link in another app. initView reads the NewVersion that start put in the
 * intent, fixes one cache file path for this screen instance and wires the download button. The
 * DownloadMgr callbacks then update the progress text and call install once the file is complete.
 * install gives the APK to the system installer, first sending the user to the unknown-sources
 * setting on platforms that require it. A mandatory update blocks back navigation, and destroying
 * the screen cancels the download task.
 */
package com.z048.android.im.main.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.components.DownloadMgr;
import com.z048.android.basekit.components.FileDownLoaderCallBack;
import com.z048.android.basekit.utils.DirectoryUtils;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.app.NewVersion;
import com.z048.android.im.databinding.ActivityAboutVersionBinding;
import com.z048.android.im.main.EmptyViewModel;

import java.io.File;
import java.io.IOException;

public class VersionDownloadActvity extends BaseActivity<ActivityAboutVersionBinding, EmptyViewModel> {

    /**
     * Set once in initView, so every retry and install on this screen uses the same file; the
     * timestamp keeps paths from different screen instances apart.
     */
    String filePath;
    /**
     * Read in initView; if the extra is missing the screen finishes at once, so the click handlers
     * never see it null.
     */
    NewVersion data;

    /**
     * Holds the id returned by DownloadMgr; it stays at its default until a download has started,
     * and onDestroy passes it to cancel either way.
     */
    int taskId;

    @Override
    public void onBackPressed() {
        // A mandatory update swallows back presses, so the user can leave only by updating.
        if (data != null && data.isMustUpdate()) {
            ToastUtil.toastShortMessage("当前版本较低，请更新新版本");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isStatusDark() {
        return true;
    }

    @Override
    public void initView() {
        // Reads the extra under the key that start uses.
        data = (NewVersion) getIntent().getSerializableExtra("data");
        if (data == null) {
            finish();
            return;
        }
        binding.iv1.setText(data.getVersionContent());
        // Falls back to the raw version number when no display version is given.
        binding.tvVersion.setText("V " + (TextUtils.isEmpty(data.getShowVersionNum()) ? data.getVersionNum() : data.getShowVersionNum()));
        filePath = DirectoryUtils.getApplicationExternalCacheDir(getApplicationContext()) + "/" + data.getVersionNum() + "_" + System.currentTimeMillis() + ".apk";
        binding.tvDownload.setOnClickListener(view -> {

            // This check runs before the type branch, so even the link-opening path needs a
            // fileUrl that starts with http and ends with .apk.
            if (StringUtils.isEmptyOrNull(data.getFileUrl()) || !data.getFileUrl().startsWith("http") || !data.getFileUrl().endsWith(".apk")) {
                ToastUtil.toastShortMessage("下载链接异常");
                return;
            }

            // Only type 2 downloads in the app; every other type opens data.getUrl() through
            // ACTION_VIEW instead.
            if (data.getType() == 2) {
                // The button stays disabled while downloading so a second tap cannot start another
                // task; only downLoadError enables it again.
                binding.tvDownload.setEnabled(false);
                binding.tvDownload.setText("");
                binding.tvProgressValue.setText("0%");
                taskId = DownloadMgr.getInstance().startDownLoadFileSingle(data.getFileUrl(), filePath, new FileDownLoaderCallBack() {
                    @Override
                    public void downLoadCompleted(BaseDownloadTask task) {
                        binding.tvProgressValue.setText("安装");
                        // The progress view becomes a retry point for installing, for example
                        // after the user returns from the unknown-sources setting without the
                        // installer having opened.
                        binding.progress.setOnClickListener(v -> install(getApplicationContext(), new File(filePath)));
                        install(getApplicationContext(), new File(filePath));
                    }

                    @Override
                    public void downLoadError(BaseDownloadTask task, Throwable e) {
                        // The button takes a new tap, which downloads again.
                        binding.tvDownload.setEnabled(true);
                        binding.tvProgressValue.setText("重试");
                        ToastUtil.toastShortMessage("下载失败，请重试");
                    }

                    @Override
                    public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The 0.1f factors cancel out, and the float math keeps soFarBytes * 100
                        // from overflowing an int; for example, 512 of 1024 bytes gives
                        // 0.1*512*100/(0.1*1024) = 50, shown as "50%".
                        binding.tvProgressValue.setText(((int) (0.1f * soFarBytes * 100f / (0.1f * totalBytes))) + "%");
                    }
                });
            } else {
                Uri uri = Uri.parse(data.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when no download was started, passing the default taskId with this screen's
        // path.
        DownloadMgr.getInstance().cancel(taskId, filePath);
    }

    /**
     * The NewVersion goes in as the "data" extra that initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, NewVersion data) {
        Intent starter = new Intent(context, VersionDownloadActvity.class);
        starter.putExtra("data", data);
        context.startActivity(starter);
    }

    /**
     * 安装apk
     */
    private void install(Context context, File apkFile) {
        try {
            String command = "chmod 777 " + apkFile;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // From Android N on, the APK is shared as a content URI with a read grant, because a file
        // URI cannot be passed to another app there; the authority must match the FileProvider
        // declared as the package name plus ".fileProvider".
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O on, an app without permission to request installs first opens
                    // the settings screen; the installer intent is still started right after.
                    boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                    if (!haveInstallPermission) {
                        try {
                            startInstallPermissionSettingActivity(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the settings screen cannot be opened, the intent falls back to a
                            // plain file URI for the APK.
                            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                        }
                    }
                }
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any failure here, such as no matching installer, is only printed, so the user just
            // sees nothing happen.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到设置-允许安装未知来源-页面
     */
    private void startInstallPermissionSettingActivity(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is needed because install passes the application context, not an
        // Activity.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}

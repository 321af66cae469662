/*
 * Drives the upgrade screen end to end against the test backend. A forced version is published in
 * the shared store, fetched through the upgrade call and handed to the screen as its "data" extra.
 * The downloader's separate-process service is built by hand and registered for binding, so the
 * screen's download reaches a real service. The test covers four steps: back press is refused, a
 * download fails, a retry reaches the installer, and the saved file is compared byte for byte with
 * what the server serves. After each test the store's versions are emptied, so no published
 * version leaks into the next one.
 */
package com.z048.android.im.main.profile;

import static com.z048.android.im.AppTestSupport.started;
import static com.z048.android.im.main.ui.VideoTestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.data.app.NewVersion;
import com.z048.android.data.net.HttpApi;
import com.z048.android.im.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import backend.Store;

/** The upgrade screen: the package downloads from the backend replacement and goes to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class VersionDownloadActvityTest {

    /**
     * One store object backs the test server for every test; it is locked while it is cleared in
     * unpublish.
     */
    private static final Store STORE = TestBackend.server().store;

    /** The downloader's service, which the system would start and bind. */
    private static void startDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Class<?> type = FileDownloadService.SeparateProcessService.class;
        Intent intent = new Intent(app, type);
        // The service is created under the same intent that the binding below answers, so its
        // onBind result is the binder the app receives.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        // Any bindService for this component name now gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
    }

    @After
    public void unpublish() {
        // Clearing under the store's monitor keeps the clear from interleaving with other code
        // that locks the same store.
        synchronized (STORE) {
            STORE.versions.clear();
        }
    }

    @Test
    public void aForcedUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        // The last argument marks the update as forced, which is why the back press below is
        // refused.
        STORE.publishVersion(900, "9.0.0", "修复问题", true);
        NewVersion version = TestBackend.call(s -> HttpApi.get().upgrade(s));
        startDownloadService();
        VersionDownloadActvity screen = Robolectric.buildActivity(VersionDownloadActvity.class,
                new Intent(RuntimeEnvironment.getApplication(), VersionDownloadActvity.class).putExtra("data", version)).setup().get();
        assertEquals("V 9.0.0", ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());

        // On a forced update, back only shows the "version too low" toast and the screen stays
        // open.
        screen.onBackPressed();
        assertEquals("当前版本较低，请更新新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        STORE.versions.clear(); // the package is gone from the server: the download fails, and says so
        screen.findViewById(R.id.tv_download).performClick();
        // The button turning enabled again is the sign that the failed download has ended and its
        // toast is up.
        until(() -> screen.findViewById(R.id.tv_download).isEnabled());
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
        STORE.publishVersion(900, "9.0.0", "修复问题", true);

        TextView progress = screen.findViewById(R.id.tv_progress_value);
        screen.findViewById(R.id.tv_download).performClick(); // tried again
        // While a download runs the button stays disabled, so a second click cannot start another
        // one.
        assertFalse(screen.findViewById(R.id.tv_download).isEnabled());
        until(() -> "安装".equals(progress.getText().toString())); // the downloader posts its events delayed
        Intent install = started();
        // Earlier started intents, such as the unknown-sources settings, are skipped until the
        // ACTION_VIEW install intent turns up.
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = started(); // after the unknown-sources settings
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The package is expected in the app's external cache directory, under the URI's last path
        // segment as its name.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), apk.getLastPathSegment());
        // The install URI must be the one the app's file provider gives for that file, using the
        // authority package name plus ".fileProvider".
        assertEquals(apk, FileProvider.getUriForFile(screen, screen.getPackageName() + ".fileProvider", file));
        byte[] served = new URL(version.getFileUrl()).openStream().readAllBytes();
        // Requiring a non-empty body stops two empty byte arrays from passing the comparison
        // below.
        assertTrue(served.length > 0);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }
}

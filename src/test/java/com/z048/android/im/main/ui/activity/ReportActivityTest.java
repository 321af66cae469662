/*
 * Walks the report screen end to end. Submitting with nothing filled is refused with a toast, a
 * tapped cause turns blue, and the picture comes from a simulated content picker and is uploaded.
 * The final submit then stores a report on the backend replacement, whose fields and uploaded file
 * are checked. The test waits on the screen's private imgUrl field, read by reflection, so it
 * submits only after the upload has answered.
 */
package com.z048.android.im.main.ui.activity;

import static com.z048.android.basekit.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** Reporting a user: a cause, a description and a picture reach the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class ReportActivityTest {

    @Test
    public void aReportWithItsCausePictureAndDescriptionReachesTheServer() throws Exception {
        Store store = TestBackend.server().store;
        String me = TestBackend.register("13700000001");
        // id is the reported object, and fromType 2 comes back as the stored report's type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("id", "10009").putExtra("fromType", 2);
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        // The first tap has no content yet, so the screen only shows a toast.
        screen.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // The seventh cause turns blue while the first keeps another color; with this choice the
        // stored cause is "255".
        screen.findViewById(R.id.tv_type7).performClick();
        int blue = ContextCompat.getColor(screen, R.color.blue_txt_ac);
        assertEquals(blue, ((TextView) screen.findViewById(R.id.tv_type7)).getCurrentTextColor());
        assertTrue(blue != ((TextView) screen.findViewById(R.id.tv_type1)).getCurrentTextColor());

        // Grants the permissions before the tap, so the picture tap is not held up by a permission
        // request and starts the picker.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.iv_img).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = new File(screen.getFilesDir(), "proof.png");
        // Writes only four bytes, so the stored file's length of exactly 4 shows this file was the
        // one uploaded.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Hands the file's URI back as the picker's result, the way a content picker answers.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the screen has set its private imgUrl field.
        idleUntil(() -> ReflectionHelpers.getField(screen, "imgUrl") != null);

        // et_content is a container, and its first child is the text field that receives the
        // description.
        ViewGroup content = screen.findViewById(R.id.et_content);
        ((EditText) content.getChildAt(0)).setText("发广告");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700000002");
        screen.findViewById(R.id.btn_ok).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // Takes the first stored report, so this test expects no report stored before it.
        Store.Report report = store.reports.get(0);
        assertEquals("255", report.cause);
        assertEquals("发广告", report.content);
        assertEquals("13700000002", report.phone);
        assertEquals("2", report.type);
        assertEquals("10009", report.refId);
        assertEquals(me, report.userName);
        // The name after the last slash of picture1 is the key in store.files, and the stored
        // length proves the picture's bytes arrived.
        String stored = report.picture1.substring(report.picture1.lastIndexOf('/') + 1);
        assertEquals(4, store.files.get(stored).bytes.length);
    }
}

/*
 * Checks how PermissionMgr gates an action behind runtime permissions inside a Robolectric
 * activity. First, with audio and camera already granted, the sound action runs during the call
 * itself. The camera action then raises one request for three permissions, and a single denied
 * result keeps the action from running and shows a toast. A second request, with everything
 * granted, runs it. The final loop only checks that the alert icon ids resolve to drawables.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.Im;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class PermissionMgrTest {

    @Test
    public void heldPermissionsRunTheActionAtOnceAndADenialOnlyTellsTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // Done before any PermissionMgr call, so the kit's global context is the same application
        // whose shadow is granted permissions below.
        TUIConfig.setAppContext(app);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> ran = new ArrayList<>();
        // Only these two are granted, so the storage permissions that showCamera also needs are
        // still missing when it is first called.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // A null return, together with "sound" already being in ran before any Im.idle(), shows
        // that held permissions run the action inside the call.
        assertNull(PermissionMgr.showSound(activity, () -> ran.add("sound")));
        assertEquals(List.of("sound"), ran);

        // the camera also needs both storage permissions: all three are asked for
        PermissionMgr.showCamera(activity, () -> ran.add("camera"));
        Im.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // The results match requestedPermissions by position: the first is granted and the other
        // two denied. One denial is enough to keep the camera action from running.
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Im.idle();
        assertEquals(List.of("sound"), ran);
        assertEquals("需要授权才可以使用", ShadowToast.getTextOfLatestToast());

        PermissionMgr.showCamera(activity, () -> ran.add("camera"));
        Im.idle();
        request = shadowOf(activity).getLastRequestedPermission();
        // The shadow grant lets a later check of held permissions agree with the result array. new
        // int[3] is all zeros, and zero is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[3]);
        Im.idle();
        assertEquals(List.of("sound", "camera"), ran);

        // Each alert icon constant must name a drawable the activity can load. A wrong id fails
        // here with an exception instead of a failed assertion.
        for (int icon : new int[] {PermissionMgr.ALERT_ICON_CAMERA, PermissionMgr.ALERT_ICON_SOUND, PermissionMgr.ALERT_ICON_LOCATE}) {
            assertNotNull(activity.getDrawable(icon));
        }
    }
}

/*
 * Exercises TUICore's registries and TUILogin under Robolectric. TUILogin.init runs the
 * initializers declared in the app's meta-data, and services, events, object factories and
 * extensions are registered and then dispatched by name. startActivity resolves activities by
 * simple name, the QrDialog code decodes back to the user id, and login changes raise the
 * login-state events. log is static because the nested initializers are created from their class
 * names and so can report only through a shared field. heard is per instance and collects listener
 * and callback calls in the order they arrive.
 */
package com.tencent.qcloud.tuicore;

import static com.z048.android.im.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.king.zxing.util.CodeUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerDependency;
import com.tencent.qcloud.tuicore.annotations.TUIInitializerID;
import com.tencent.qcloud.tuicore.bean.QRBean;
import com.tencent.qcloud.tuicore.dialog.QrDialog;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuicore.interfaces.TUIInitializer;
import com.tencent.qcloud.tuikit.timcommon.component.activities.SelectionActivity;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.basekit.utils.encrypt.AesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class TUICoreTest {
    /**
     * Written by Conversation and TUIVoiceEngine, which the test never creates itself; cleared at
     * the start of the initializer test because it is static and outlives earlier tests.
     */
    static final List<String> log = new ArrayList<>();
    /**
     * The three sub keys of eventLoginStateChanged that the login test listens for; in that test a
     * login, a kick-off and a logout each raise one of them.
     */
    private static final String[] SUB_KEYS = {"eventSubKeyUserLoginSuccess", "eventSubKeyUserKickedOffline",
            "eventSubKeyUserLogoutSuccess"};
    private final List<String> heard = new ArrayList<>();

    /** Its dependency sorts after it: only the dependency order puts that first. */
    @TUIInitializerID("TUIConversation")
    @TUIInitializerDependency({"TUIVoiceEngine", "TUINotDeclared"})
    public static class Conversation implements TUIInitializer {
        // Runs inside TUILogin.init and registers for the SDK's start-init event. Each later SDK
        // start then adds one startInit: the expected log has two, one per init call, while this
        // method itself runs once.
        @Override
        public void init(Context context) {
            log.add("TUIConversation");
            TUICore.registerEvent("eventIMSDKInitStateChanged", "eventSubKeyStartInit", (k, s, p) -> log.add("startInit"));
        }
    }

    /**
     * Has no TUIInitializerID, yet it must run first because Conversation depends on
     * TUIVoiceEngine, the name this class carries.
     */
    public static class TUIVoiceEngine implements TUIInitializer {
        @Override
        public void init(Context context) {
            log.add("TUIVoiceEngine");
        }
    }

    /**
     * Both classes go into the meta-data with the value TUIInitializer, Conversation first, so
     * only the dependency order can put TUIVoiceEngine ahead. TUINotDeclared is named as a
     * dependency but never declared, and the expected log shows it is passed over without failing.
     * The two init calls show that initializers run once while the start event fires per call.
     */
    @Test
    public void declaredInitializersInitOnceInDependencyOrderBeforeTheSdkStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        for (Class<?> c : new Class<?>[] {Conversation.class, TUIVoiceEngine.class}) {
            meta.putString(c.getName(), "TUIInitializer");
        }
        // The meta-data is written straight into the shadow package manager's application info for
        // this package, where TUILogin.init finds the declared initializers.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        log.clear();

        TUILogin.init(app, 1400000001, null, null);
        TUILogin.init(app, 1400000001, null, null);

        assertEquals(List.of("TUIVoiceEngine", "TUIConversation", "startInit", "startInit"), log);
    }

    @Test
    public void registriesDispatchByNameAndExtensionsComeByWeight() {
        // The service answers by method name, and callService passes the map through unchanged, so
        // chatId g1 gives msg-g1.
        TUICore.registerService("TUIChatService", new ITUIService() {
            @Override
            public Object onCall(String method, Map<String, Object> param) {
                return "sendMessage".equals(method) ? "msg-" + param.get("chatId") : null;
            }
        });
        assertEquals("msg-g1", TUICore.callService("TUIChatService", "sendMessage", Collections.singletonMap("chatId", "g1")));

        // The same listener is registered twice but is heard once, a different sub key reaches
        // nobody, and after unregistering the third notify is not heard. heard therefore holds one
        // entry, with the param map printed as {id=u1}.
        ITUINotification listener = (key, subKey, param) -> heard.add(subKey + param);
        TUICore.registerEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", listener);
        TUICore.registerEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", listener);
        TUICore.notifyEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", Collections.singletonMap("id", "u1"));
        TUICore.notifyEvent("eventFriendInfoChanged", "otherSubKey", null);
        TUICore.unregisterEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", listener);
        TUICore.notifyEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", null);
        assertEquals(List.of("eventFriendRemarkChanged{id=u1}"), heard);

        // Unregistering first means the null answer does not depend on any factory registered
        // earlier. createObject then returns whatever the registered factory builds for the name.
        TUICore.unregisterObjectFactory("PrivacyPermissionsFactory");
        assertNull(TUICore.createObject("PrivacyPermissionsFactory", "CameraPermissions", null));
        TUICore.registerObjectFactory("PrivacyPermissionsFactory",
                (name, param) -> "CameraPermissions".equals(name) ? "camera reason" : null);
        assertEquals("camera reason", TUICore.createObject("PrivacyPermissionsFactory", "CameraPermissions", null));

        // Two extensions under one id are listed heaviest first, 550 before 500. raiseExtension
        // answers true, and of the two only the 550 extension's onRaiseExtension gives true.
        TUICore.registerExtension("ConversationPopMenuExtensionClassicID", extension(500));
        TUICore.registerExtension("ConversationPopMenuExtensionClassicID", extension(550));
        List<TUIExtensionInfo> list = TUICore.getExtensionList("ConversationPopMenuExtensionClassicID", null);
        assertEquals(550, list.get(0).getWeight());
        assertEquals(500, list.get(1).getWeight());
        assertTrue(TUICore.raiseExtension("ConversationPopMenuExtensionClassicID", new FrameLayout(RuntimeEnvironment.getApplication()), null));
    }

    /**
     * Each extension offers one info carrying its weight and raises only when the weight is above
     * 500, so the two registered above differ in both answers.
     */
    private static ITUIExtension extension(int weight) {
        return new ITUIExtension() {
            @Override
            public List<TUIExtensionInfo> onGetExtension(String id, Map<String, Object> param) {
                TUIExtensionInfo info = new TUIExtensionInfo();
                info.setWeight(weight);
                return Collections.singletonList(info);
            }

            @Override
            public boolean onRaiseExtension(String id, View parent, Map<String, Object> param) {
                return weight > 500;
            }
        };
    }

    @Test
    public void startActivityFindsTheManifestActivityBySimpleName() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("title", "t");
        // The simple name is matched to a manifest activity. The bundle's title reaches the
        // intent, and FLAG_ACTIVITY_NEW_TASK is set.
        TUICore.startActivity("SelectionActivity", bundle);
        Intent intent = started();
        assertEquals(SelectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("t", intent.getStringExtra("title"));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // An unknown name starts nothing, so started() returns null.
        TUICore.startActivity("NoSuchActivity", null);
        assertNull(started());
    }

    /** The code the dialog shows reads back as the home screen's scan result decodes it. */
    @Test
    public void userCodeDecodesToTheUsername() throws Exception {
        // The dialog draws the code into tuicore_qr_code when it is constructed, so the bitmap can
        // be read without showing the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QrDialog dialog = new QrDialog(activity, "alice", "Alice", null, 0);
        ImageView code = dialog.findViewById(R.id.tuicore_qr_code);
        String ret = CodeUtils.parseQRCode(((BitmapDrawable) code.getDrawable()).getBitmap());

        // The decoded text is passed as the failure message so that a mismatch shows it. After the
        // leading marker is removed, AES decryption with the same key gives JSON for a QRBean of
        // type 0 whose id is the user id.
        assertTrue(ret, ret.startsWith("bokeim"));
        QRBean bean = new Gson().fromJson(AesUtil.aesDecrypt(ret.replace("bokeim", ""), "YOUR_AES_KEY_16B"), QRBean.class);
        assertEquals(0, bean.getType());
        assertEquals("alice", bean.getId());
    }

    /**
     * Records ok on success and the error message on failure into heard, so the login test sees
     * callbacks interleaved with events.
     */
    private TUICallback callback() {
        return new TUICallback() {
            @Override
            public void onSuccess() {
                heard.add("ok");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                heard.add("error " + errorMessage);
            }
        };
    }

    @Test
    public void loginLogoutAndKickOffRaiseTheLoginStateEvents() {
        Application app = RuntimeEnvironment.getApplication();
        ITUINotification listener = (key, subKey, param) -> heard.add(subKey);
        for (String subKey : SUB_KEYS) {
            TUICore.registerEvent("eventLoginStateChanged", subKey, listener);
        }

        TUILogin.login(app, 1400000002, "alice", "", callback());
        // The main looper is idled after each call so that the callbacks and events posted there
        // have arrived before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TUILogin.isUserLogined());
        TUILogin.login(app, 1400000002, "alice", "sig", callback());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("alice", TUILogin.getUserId());
        assertTrue(TUILogin.isUserLogined());
        V2TIMManager.getInstance().kickOffline("alice");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TUILogin.getUserId());
        TUILogin.login(app, 1400000002, "bob", "sig", null);
        TUILogin.logout(callback());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error 参数无效", "eventSubKeyUserLoginSuccess", "ok", "eventSubKeyUserKickedOffline",
                "eventSubKeyUserLoginSuccess", "eventSubKeyUserLogoutSuccess", "ok"), heard);
        assertNull(TUILogin.getLoginUser());
    }
}

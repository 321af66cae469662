package com.z048.android.data.net;

import static com.z048.android.basekit.TestBackend.call;
import static com.z048.android.basekit.TestBackend.fail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;
import com.z048.android.data.app.RemoteAppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;

/** HttpApi follows the server line the app sets after it was built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class HttpApiLineTest {

    @After
    public void restoreLine() {
        TestBaseApplication.baseUrl = null;
    }

    @Test
    public void callsGoToTheLineSetLast() throws IOException {
        HttpApi api = HttpApi.get();
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String backend = TestBackend.server().url();
        TestBaseApplication.baseUrl = backend.replace(":" + backend.split(":")[2], ":" + closedPort + "/");
        assertTrue(fail(s -> api.getAppConfig(s)) instanceof ConnectException);

        TestBaseApplication.baseUrl = backend.substring(0, backend.length() - 1);
        RemoteAppConfig config = call(s -> api.getAppConfig(s));
        assertEquals(backend + "h5/yonghuxieyi.html", config.H5_YONGHUXIEYI);
    }
}

/*
 * Exercises MmkvUtil's write and read helpers for every supported value type, the callback form of
 * a boolean write, and a value that cannot be serialized. Before each test, the io scheduler is
 * replaced by trampoline, so writes that would go to a background thread run in place and can be
 * read at once. The original scheduler is restored after each test. The callback test undoes the
 * swap itself to get a real io thread.
 */
package com.z048.android.basekit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.TestBackend;
import com.z048.android.basekit.TestBaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class MmkvUtilTest {

    @Before
    public void writeAtOnce() {
        // main-thread writes go to the io scheduler; run them in place
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Restores the default schedulers so the replacement never leaks into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void everyValueTypeComesBackFromTheFile() {
        Set<String> set = new HashSet<>(Arrays.asList("a", "b"));
        HashMap<String, Integer> map = new HashMap<>();
        map.put("k", 1);
        MmkvUtil.put("bool", true);
        MmkvUtil.put("int", 7);
        MmkvUtil.put("float", 1.5f);
        MmkvUtil.put("long", 1L << 40);
        MmkvUtil.put("string", "text");
        MmkvUtil.put("double", 2.25);
        MmkvUtil.put("set", set);
        MmkvUtil.put("parcelable", new Rect(1, 2, 3, 4));
        // The cast makes the call resolve to the Serializable form of put.
        MmkvUtil.put("list", (Serializable) new ArrayList<>(Arrays.asList("x", "y")));
        MmkvUtil.put("map", map);
        MmkvUtil.put("gone", "soon");
        // A removed key reads back like a missing one: getString gives the empty string, as
        // asserted below.
        MmkvUtil.remove("gone");

        MMKV.initialize(BaseApplication.getInstance()); // forget what is loaded: read the file again

        assertTrue(MmkvUtil.getBoolean("bool"));
        assertEquals(7, MmkvUtil.getInt("int"));
        assertEquals(1.5f, MmkvUtil.getFloat("float"), 0);
        assertEquals(1L << 40, MmkvUtil.getLong("long"));
        assertEquals("text", MmkvUtil.getString("string"));
        assertEquals(2.25, MmkvUtil.getDouble("double"), 0);
        assertEquals(set, MmkvUtil.getStringSet("set"));
        assertEquals(new Rect(1, 2, 3, 4), MmkvUtil.getParcelable("parcelable"));
        assertEquals(new Rect(1, 2, 3, 4), MmkvUtil.getParcelable("parcelable", Rect.class));
        assertEquals(Arrays.asList("x", "y"), MmkvUtil.getSerializableList("list"));
        assertEquals(map, MmkvUtil.getSerializable("map"));
        assertEquals("", MmkvUtil.getString("gone"));
        // An explicit default comes back for a missing key, and the list getter gives an empty
        // list rather than null.
        assertEquals(3, MmkvUtil.getInt("missing", 3));
        assertEquals(0, MmkvUtil.getSerializableList("missing").size());
    }

    @Test
    public void aBooleanWritesConsumerRunsOnTheMainThread() {
        RxJavaPlugins.reset(); // a real io thread
        // A one-cell array so the lambda can write to it; null means the consumer has not run yet,
        // which is what idleUntil polls.
        Boolean[] onMain = new Boolean[1];
        // The consumer records whether it runs on the main looper, which it can only do once the
        // idle loop has run the queued work.
        MmkvUtil.put("flag", true, b -> onMain[0] = Looper.myLooper() == Looper.getMainLooper());
        TestBackend.idleUntil(() -> onMain[0] != null);
        assertTrue(onMain[0]);
        assertTrue(MmkvUtil.getBoolean("flag"));
    }

    @Test
    public void anObjectThatCannotBeSerializedIsLoggedOnEitherThread() throws Exception {
        // ArrayList is Serializable but a plain Object element is not, so serializing this value
        // throws NotSerializableException.
        Serializable bad = new ArrayList<>(Collections.singletonList(new Object()));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err goes to an auto-flushing buffer; the finally block puts it back even if a
        // write throws.
        System.setErr(new PrintStream(log, true));
        try {
            MmkvUtil.put("bad", bad);
            // The second write comes from a plain thread and is joined, so its trace is written
            // before System.err is restored.
            Thread worker = new Thread(() -> MmkvUtil.put("bad", bad));
            worker.start();
            worker.join();
        } finally {
            System.setErr(err);
        }
        // Splitting on the exception name gives n + 1 pieces for n occurrences with text after
        // each, so 3 means two traces, one per write.
        assertEquals("one trace per write", 3, log.toString().split("NotSerializableException").length);
    }
}

/*
 * Base for the Robolectric tests. Before each test it serves the sample JSON from the local API
 * server and resets PayService's test paid flag to false. Its helpers start activities, follow
 * started intents, read views, and wait for replies arriving from background threads.
 */
package com.solsabex.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import java.nio.file.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void serveSample() throws Exception {
        ApiServer.start(Files.readString(Paths.get("stubs/sample.json")));
        com.paystub.PayService.INSTANCE.setPaidForTest(false);
    }

    /** Runs the main looper, its clock moving on, until done holds. */
    static void waitFor(BooleanSupplier done) {
        // Each round advances looper time by 10 ms and sleeps 5 ms of real time so IO-thread
        // replies can post back; after 2000 rounds, 20 s of looper time, it fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            Assert.assertTrue("timed out", i < 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started intent targets cls, then starts that screen with it.
        Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(id)).getRecyclerView();
        // A manual layout makes the list create child views so their text can be read.
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static String rows(Activity activity, int id) {
        String rows = "";
        RecyclerView list = list(activity, id);
        // Only laid-out children are read, each text1 followed by a newline.
        for (int i = 0; i < list.getChildCount(); i++) rows += ((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText() + "\n";
        return rows;
    }
}

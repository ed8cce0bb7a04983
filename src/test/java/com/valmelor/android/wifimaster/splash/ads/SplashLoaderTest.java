/*
 * Robolectric tests for SplashLoader.showSplash, which shows a splash ad into a container and
 * calls back when it ends. A static first-load flag picks the path: the first call uses the ad SDK
 * with AdCodeIds.splashCodeId, and later calls take the "in_splash" placement. finished counts the
 * callbacks, so a double finish shows up as a count above one.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.common.ad.AdCodeIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static com.valmelor.android.wifimaster.splash.SplashFlowTest.findText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: SplashLoader's first-launch (ad SDK) and later (AutoConfigAdViewScope "in_splash") paths. */
@RunWith(RobolectricTestRunner.class)
public class SplashLoaderTest {
    /**
     * Counts completion callbacks; passed to showSplash as finished::incrementAndGet.
     */
    private final AtomicInteger finished = new AtomicInteger();
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private FrameLayout show() {
        FrameLayout container = new FrameLayout(activity);
        // The container becomes the content view so the ad's views are attached to a window.
        activity.setContentView(container);
        new SplashLoader().showSplash(activity, container, finished::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    @Test
    public void firstLaunchShowsSdkAdAndEndsOnSkip() {
        // The flag is static, so it holds across show() calls within a test.
        assertTrue(SplashLoader.isFirstLoad());
        FrameLayout container = show();
        assertFalse(SplashLoader.isFirstLoad());
        assertEquals(1, container.getChildCount());
        assertEquals(0, finished.get());
        // Skipping ends the ad and calls back at once.
        findText(container, "跳过").performClick();
        assertEquals(1, finished.get());
        // Six more seconds show that the ad's timer does not fire the callback a second time after
        // the skip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("ended once", 1, finished.get());
    }

    /** An empty code id ends the first path at once; the later path takes its id from "in_splash". */
    @Test
    public void emptyCodeIdEndsAtOnceAndLaterPathUsesInSplashConfig() {
        String id = AdCodeIds.splashCodeId;
        // A static field, so the finally block puts the old value back for other tests.
        AdCodeIds.splashCodeId = "";
        try {
            // With no code id the first path calls back at once and adds nothing, yet still clears
            // the first-load flag.
            FrameLayout first = show();
            assertEquals(1, finished.get());
            assertEquals(0, first.getChildCount());
            assertFalse(SplashLoader.isFirstLoad());

            FrameLayout later = show();
            // The second call is no longer a first load and shows its ad from the in_splash
            // placement despite the empty code id.
            assertNotNull("ad from the in_splash placement", findText(later, "跳过"));
            assertEquals(1, finished.get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            assertEquals("onComplete after time-over", 2, finished.get());
        } finally {
            AdCodeIds.splashCodeId = id;
        }
    }
}

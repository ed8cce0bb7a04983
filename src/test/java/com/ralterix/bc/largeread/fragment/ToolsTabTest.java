/*
 * Robolectric tests for the tools tiles: the SOS tile drives FlashHelper's torch while restyling
 * itself, the five light tiles start their activities, and the two page tiles open bundled HTML
 * pages in EatActivity. checkSosAndLights runs one shared sequence against any root view, so
 * ClassifyFragment inside ToolsMainActivity and MultiFunctionActivity are held to the same
 * behaviour. The placeholder fragment must show the same tiles with no listeners. Torch state is
 * read straight from FlashHelper's static camera field through flash(), and every test starts with
 * SOS stopped.
 */
package com.ralterix.bc.largeread.fragment;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.activity.AlarmLightActivity;
import com.ralterix.bc.largeread.activity.EatActivity;
import com.ralterix.bc.largeread.activity.FlashLightActivity;
import com.ralterix.bc.largeread.activity.MultiFunctionActivity;
import com.ralterix.bc.largeread.activity.MultiLightActivity;
import com.ralterix.bc.largeread.activity.ScreenLightActivity;
import com.ralterix.bc.largeread.activity.ToolsMainActivity;
import com.ralterix.bc.largeread.activity.WarningLightActivity;
import com.ralterix.bc.largeread.utils.FlashHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 14: the tools tiles in ClassifyFragment, MultiFunctionActivity and the placeholder. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    /**
     * The flash mode a lit torch reports; anything else flash() returns, null included, counts as
     * off.
     */
    public static final String ON = Camera.Parameters.FLASH_MODE_TORCH;
    /**
     * Paired by index with LIGHTS: the tile at position i must start the activity at position i,
     * so both arrays change together.
     */
    static final int[] LIGHT_TILES = {R.id.flash_lamp_layout, R.id.alarm_lamp_layout,
            R.id.screen_lamp_layout, R.id.illumination_layout, R.id.caution_lamp_layout};
    static final Class<?>[] LIGHTS = {FlashLightActivity.class, AlarmLightActivity.class,
            ScreenLightActivity.class, MultiLightActivity.class, WarningLightActivity.class};

    /** Flash mode of the camera FlashHelper holds; null while it holds none (off: released). */
    public static String flash() {
        // Read by reflection, so renaming FlashHelper's static camera field breaks every flash()
        // check.
        Camera camera = ReflectionHelpers.getStaticField(FlashHelper.class, "camera");
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    public static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs each task due in that span, which is how
        // the SOS blink timing is stepped through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * FlashHelper keeps its camera in a static field, so stopping SOS before each test keeps a
     * torch left on by an earlier test from leaking in.
     */
    @Before
    public void flashOff() {
        FlashHelper.stopSos();
    }

    /** SOS tile: flash signals and the tile turns black; a second tap stops both; the light tiles. */
    private static void checkSosAndLights(Activity activity, View root) {
        View sos = root.findViewById(R.id.sos_layout);
        ImageView image = root.findViewById(R.id.sos_img);
        TextView text = root.findViewById(R.id.sos_tv);
        // performClick returns true only when a click listener is set, so this also proves the
        // tile is wired.
        assertTrue(sos.performClick());
        // Runs the work the click posted, after which the torch is on.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ON, flash());
        // Background and icon are compared by the resource id they were created from, which the
        // shadow records.
        assertEquals(R.drawable.bg_black_10dp, shadowOf(sos.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_multifunction_sos_on, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(0xFFF3F3F3, text.getCurrentTextColor());
        // Within 300 ms of signalling the camera is released again, so flash() reads null rather
        // than just a non-torch mode.
        idleFor(300);
        assertNull(flash());

        // The second tap stops the signal: the torch stays off and the tile returns to its white
        // background, default icon and darker text colour.
        sos.performClick();
        assertNull(flash());
        assertEquals(R.drawable.bg_white_10dp, shadowOf(sos.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_multifunction_sos_default, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF333333, text.getCurrentTextColor());
        // Steps through 8 seconds in 100 ms slices to prove no delayed blink task survives the
        // stop and relights the torch.
        for (int i = 0; i < 80; i++) {
            idleFor(100);
            assertNotEquals(ON, flash());
        }

        for (int i = 0; i < LIGHT_TILES.length; i++) {
            assertTrue(root.findViewById(LIGHT_TILES[i]).performClick());
            // getNextStartedActivity also consumes the intent it returns, so each pass sees only
            // the start caused by its own tile.
            assertEquals(LIGHTS[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void toolsTabTilesRunSosOpenLightsAndPages() throws Exception {
        ToolsMainActivity main = Robolectric.buildActivity(ToolsMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_classify);
        shadowOf(Looper.getMainLooper()).idle();
        View root = ((ClassifyFragment) main.getSupportFragmentManager().findFragmentById(R.id.content)).getView();
        checkSosAndLights(main, root);

        // Pairs of asset folder and expected page title; the loop steps by 2, taking the folder at
        // i and its title at i + 1.
        String[] pages = {"jiaotongbiaozhi", "交通标志", "ershisijieqi", "二十四节气"};
        for (int i = 0; i < pages.length; i += 2) {
            // i == 0 clicks the jiaotong tile and i == 2 the jieqi tile, matching the folder order
            // in pages.
            root.findViewById(i == 0 ? R.id.jiaotong_layout : R.id.jieqi_layout).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(EatActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("file:///android_asset/game/" + pages[i] + "/index.html", started.getStringExtra("KEY"));
            // The page must exist in the APK assets, be longer than 600 characters and carry the
            // paired title, so a missing or stub page fails here.
            try (InputStream in = main.getAssets().open("game/" + pages[i] + "/index.html")) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.length() > 600 && html.contains("<title>" + pages[i + 1] + "</title>"));
            }
        }
    }

    @Test
    public void multiFunctionActivityRunsSosAndOpensLights() {
        MultiFunctionActivity activity = Robolectric.buildActivity(MultiFunctionActivity.class).setup().get();
        // The decor view is the root because the tiles sit in the activity's own layout rather
        // than in a fragment.
        checkSosAndLights(activity, activity.getWindow().getDecorView());
        // The first commit wires no listeners to these two tiles on this screen.
        assertFalse(activity.findViewById(R.id.jiaotong_layout).performClick());
        assertFalse(activity.findViewById(R.id.jieqi_layout).performClick());
        // Neither ignored click started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void placeholderShowsTilesWithoutListeners() {
        // A bare AppCompatActivity hosts the placeholder, so no host code can attach listeners to
        // its tiles.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClassifyPlaceholderFragment fragment = new ClassifyPlaceholderFragment();
        // commitNow creates the fragment's view synchronously, so getView() is ready in the loop
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        int[] tiles = {R.id.sos_layout, R.id.flash_lamp_layout, R.id.alarm_lamp_layout, R.id.screen_lamp_layout,
                R.id.illumination_layout, R.id.caution_lamp_layout, R.id.jiaotong_layout, R.id.jieqi_layout};
        for (int id : tiles) {
            View tile = fragment.getView().findViewById(id);
            // isShown requires the tile and all its ancestors to be visible and attached to a
            // window.
            assertTrue(tile.isShown());
            assertFalse(tile.performClick());
        }
        // Runs anything the clicks might have posted before checking that nothing started and the
        // torch stayed off.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertNotEquals(ON, flash());
    }
}

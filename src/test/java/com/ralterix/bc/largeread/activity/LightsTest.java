/*
 * Robolectric tests for the flash strobe and the four screen-light activities. Each test moves
 * time forward with idleFor and then reads the flash state, background colours, drawables or
 * visibility at chosen moments. The tap, idleFor, flash and ON helpers come from the fragment
 * tests, so this file's timing follows their clock. Before each test the FlashHelper strobe is
 * stopped, so a strobe left over from an earlier test cannot change what flash() reports. Each of
 * the four light screens must also finish when its close layout is clicked.
 */
package com.ralterix.bc.largeread.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.utils.FlashHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.ralterix.bc.largeread.fragment.CalendarFragmentTest.tap;
import static com.ralterix.bc.largeread.fragment.ToolsTabTest.ON;
import static com.ralterix.bc.largeread.fragment.ToolsTabTest.flash;
import static com.ralterix.bc.largeread.fragment.ToolsTabTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: the flash strobe and the four screen lights. */
@RunWith(RobolectricTestRunner.class)
public class LightsTest {
    /**
     * Reads the solid colour a view paints behind itself. The cast throws ClassCastException if
     * the background is anything other than a ColorDrawable.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * performClick returns true only when a click listener ran, so the first assertion proves the
     * close layout is wired to something. The second proves that the listener finishes the
     * activity.
     */
    private static void assertCloses(Activity activity) {
        assertTrue(activity.findViewById(R.id.layout_close).performClick());
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs before each test and resets the shared FlashHelper strobe.
     */
    @Before
    public void flashOff() {
        FlashHelper.stopSos();
    }

    @Test
    public void flashStrobesAtTheSliderIntervalAndStopsOff() {
        // At the starting interval, the first flash comes after 400 ms but by 500 ms. By 1000 ms,
        // flash() reads null again.
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
        idleFor(400);
        assertNotEquals(ON, flash());
        idleFor(100);
        assertEquals(ON, flash());
        idleFor(500);
        assertNull(flash());

        View bar = controller.get().findViewById(R.id.flash_progress);
        tap(bar, bar.getWidth() / 2f, bar.getHeight() + 100); // below the bottom: the shortest interval, 100 ms
        // With the 100 ms interval, the light is on 100 ms after the tap and reads null 100 ms
        // later.
        idleFor(100);
        assertEquals(ON, flash());
        idleFor(100);
        assertNull(flash());
        tap(bar, bar.getWidth() / 2f, -100); // above the top: the longest interval, 1000 ms
        // With the 1000 ms interval, nothing shows at 950 ms and the flash arrives by 1000 ms.
        idleFor(950);
        assertNull(flash());
        idleFor(50);
        assertEquals(ON, flash());

        // Pausing and stopping must cancel the pending strobe steps. Otherwise flash() would turn
        // on again during the following 2.5 s.
        controller.pause().stop();
        assertNull(flash());
        idleFor(2500);
        assertNull(flash());
    }

    @Test
    public void alarmLightAlternatesRedAndBlue() {
        ActivityController<AlarmLightActivity> controller = Robolectric.buildActivity(AlarmLightActivity.class).setup();
        AlarmLightActivity activity = controller.get();
        ImageView image = activity.findViewById(R.id.img_alarm);
        // The 100 ms start offset puts the checks at 300, 500, 700 and 900 ms. There both the
        // background colour and the lights image must read red, blue, red, blue.
        idleFor(100);
        for (int i = 0; i < 4; i++) {
            idleFor(200);
            boolean red = i % 2 == 0;
            assertEquals(red ? 0xFFFF0000 : 0xFF0000FF, color(activity.findViewById(R.id.layout_alarm)));
            assertEquals(red ? R.mipmap.img_multifunction_police_lights_red : R.mipmap.img_multifunction_police_lights_blue,
                    shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertCloses(activity);
        // After the close click and destroy, one more 200 ms passes. Blue, the colour of the last
        // check, must still be showing, so no further switch ran.
        controller.pause().stop().destroy();
        idleFor(200);  // closed: the colours stop
        assertEquals(0xFF0000FF, color(activity.findViewById(R.id.layout_alarm)));
    }

    @Test
    public void screenLightShowsLampThenTogglesBlackAndWhite() {
        ScreenLightActivity activity = Robolectric.buildActivity(ScreenLightActivity.class).setup().get();
        View layout = activity.findViewById(R.id.screen_lamp_layout);
        View text = activity.findViewById(R.id.screen_lamp_tv);
        View lamp = activity.findViewById(R.id.screen_lamp_img);
        // The lamp starts hidden. Tapping the text swaps the lamp in and the text out.
        assertEquals(View.GONE, lamp.getVisibility());
        text.performClick();
        assertEquals(View.VISIBLE, lamp.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        // Lamp taps alternate the layout between black and white. The white state also brings the
        // text back, and that text can be tapped again before the close check.
        lamp.performClick();
        assertEquals(0xFF000000, color(layout));
        lamp.performClick();
        assertEquals(0xFFFFFFFF, color(layout));
        assertEquals(View.VISIBLE, text.getVisibility());
        text.performClick();
        assertCloses(activity);
    }

    /**
     * A fixed 360 x 640 dp screen gives the width check a known window width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void multiLightSwatchesPaintTheBackground() {
        MultiLightActivity activity = Robolectric.buildActivity(MultiLightActivity.class).setup().get();
        int screen = activity.findViewById(R.id.multi_layout).getWidth();
        int[] ids = {R.id.type_yellow, R.id.type_cyan, R.id.type_purple, R.id.type_blue,
                R.id.type_orange, R.id.type_green, R.id.type_red};
        int[] colors = {0xFFFFFF00, 0xFF00FFFF, 0xFF8B00FF, 0xFF0000FF, 0xFFFF7F00, 0xFF00FF00, 0xFFFF0000};
        // previous starts at red, the last swatch, so the first loop pass also checks that the red
        // swatch shows the black oval before anything is tapped.
        View previous = activity.findViewById(R.id.type_red);
        for (int i = 0; i < ids.length; i++) {
            View swatch = activity.findViewById(ids[i]);
            int[] at = new int[2];
            swatch.getLocationInWindow(at);
            assertTrue(at[0] >= 0 && at[0] + swatch.getWidth() <= screen); // all seven show whole
            assertTrue(swatch.performClick());
            assertEquals(colors[i], color(activity.findViewById(R.id.multi_layout)));
            // The tapped swatch must take the white oval and the previously tapped one must fall
            // back to black, so only one swatch is marked at a time.
            assertEquals(R.drawable.bg_oval_white, shadowOf(swatch.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.bg_oval_black, shadowOf(previous.getBackground()).getCreatedFromResId());
            previous = swatch;
        }
        assertCloses(activity);
    }

    @Test
    public void warningLightAlternatesItsMasks() {
        ActivityController<WarningLightActivity> controller = Robolectric.buildActivity(WarningLightActivity.class).setup();
        WarningLightActivity activity = controller.get();
        View top = activity.findViewById(R.id.caution_top_mask);
        View bottom = activity.findViewById(R.id.caution_bottom_mask);
        // With the 100 ms offset the checks land at 300, 500, 700 and 900 ms. The top mask shows
        // on the first and third, and the bottom mask on the second and fourth.
        idleFor(100);
        for (int i = 0; i < 4; i++) {
            idleFor(200);
            assertEquals(i % 2 == 0 ? View.VISIBLE : View.GONE, top.getVisibility());
            assertEquals(i % 2 == 0 ? View.GONE : View.VISIBLE, bottom.getVisibility());
        }
        assertCloses(activity);
        controller.pause().stop().destroy();
        idleFor(200);  // closed: the blinking stops
        // The bottom mask, visible at the last check, stays visible after destroy, so the blinking
        // stopped.
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }
}

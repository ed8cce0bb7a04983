/*
 * Checks that RulerActivity draws its ticks from the display's physical dpi, not from the density
 * bucket, and that its back view finishes the page. The test forces 254 dpi, draws the ruler into
 * a white bitmap with native graphics, and reads pixels at the expected millimetre, 5 mm and
 * centimetre tick positions.
 */
package com.ralterix.bc.largeread.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.ralterix.bc.largeread.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RulerTest {

    @Test
    public void ticksFollowDisplayDpiAndBackFinishes() {
        RulerActivity a = Robolectric.buildActivity(RulerActivity.class).setup().get();
        View ruler = a.findViewById(R.id.ruler_view);
        // a panel of 254 dpi (10 px per mm) in the 320 dpi density bucket: the ruler must use the real dpi
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        // 254 dpi divided by 25.4 mm per inch gives exactly 10 px per mm. This is set after setup
        // but before draw, so the drawing code must read xdpi or ydpi at draw time.
        dm.xdpi = dm.ydpi = 254f;
        Bitmap b = Bitmap.createBitmap(ruler.getWidth(), ruler.getHeight(), Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        ruler.draw(new Canvas(b));

        // Tick mm sits at y = mm × 10. At x = 15 every mm tick is dark. At x = 40 only every fifth
        // is, and at x = 65 only every tenth. For example, mm 10 is dark at all three x positions,
        // while mm 7 is dark only at x = 15.
        for (int mm = 1; mm <= 60; mm++) {
            int y = mm * 10;
            assertTrue("mm tick " + mm, dark(b, 15, y));
            // y + 5 is half a millimetre from a tick, so that row must be blank.
            assertFalse("between ticks " + mm, dark(b, 15, y + 5));
            assertEquals("5 mm tick " + mm, mm % 5 == 0, dark(b, 40, y));
            assertEquals("cm tick " + mm, mm % 10 == 0, dark(b, 65, y));
        }
        a.findViewById(R.id.ruler_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * A pixel counts as dark when its red channel is below 128 on the white background. Row y − 1
     * is checked too, so a line drawn one pixel higher still counts.
     */
    private static boolean dark(Bitmap b, int x, int y) {
        return Color.red(b.getPixel(x, y)) < 128 || Color.red(b.getPixel(x, y - 1)) < 128;
    }
}

/*
 * Tests the main tools screen. Bottom-navigation choices must swap the fragment in the content
 * container and the top title. A camera permission result must reach whichever magnifier fragment
 * is showing. The navigation labels are laid out in native graphics mode, and their text is
 * measured to make sure it sits whole below each icon. content idles the main looper before each
 * lookup, so fragment transactions queued by a tab change are committed first.
 */
package com.ralterix.bc.largeread.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.fragment.ClassifyFragment;
import com.ralterix.bc.largeread.fragment.MagnifierFragment;
import com.ralterix.bc.largeread.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void bottomNavigationSwapsFragmentAndTitle() {
        ToolsMainActivity a = Robolectric.buildActivity(ToolsMainActivity.class).setup().get();
        BottomNavigationView nav = a.findViewById(R.id.navigation);
        TextView title = a.findViewById(R.id.top_text);
        assertTrue(content(a) instanceof MagnifierFragment);
        // The magnifier tab is selected at start. The classify tab's title is the top_calendar
        // string, not a classify one.
        assertEquals(a.getString(R.string.top_magnifier), title.getText().toString());

        nav.setSelectedItemId(R.id.navigation_classify);
        assertTrue(content(a) instanceof ClassifyFragment);
        assertEquals(a.getString(R.string.top_calendar), title.getText().toString());
        nav.setSelectedItemId(R.id.navigation_my);
        assertTrue(content(a) instanceof MineFragment);
        assertEquals(a.getString(R.string.top_my), title.getText().toString());
        nav.setSelectedItemId(R.id.navigation_magnifier);
        assertTrue(content(a) instanceof MagnifierFragment);
        assertEquals(a.getString(R.string.top_magnifier), title.getText().toString());
        assertEquals(R.id.navigation_magnifier, nav.getSelectedItemId());

        // permission results reach the magnifier now on screen (a new instance): the camera opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Result code PERMISSION_GRANTED plus a granted shadow permission make the fragment start
        // SurfaceCameraActivity. The intent is read back from the activity's started-activity
        // queue.
        a.onRequestPermissionsResult(MagnifierFragment.CAMERA_REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SurfaceCameraActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void navigationLabelsShowWholeBelowTheirIcons() {
        // visible() attaches the window, so the views are laid out and getLocationInWindow returns
        // real positions.
        ToolsMainActivity a = Robolectric.buildActivity(ToolsMainActivity.class).setup().visible().get();
        // The first child of the BottomNavigationView is taken as the menu view that holds one
        // item view per tab.
        ViewGroup menu = (ViewGroup) ((ViewGroup) a.findViewById(R.id.navigation)).getChildAt(0);
        for (int i = 0; i < menu.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) menu.getChildAt(i);
            View icon = item.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
            // Item 0 is the selected tab, so its visible label is the large one. The other items
            // show their small label.
            TextView label = item.findViewById(i == 0 ? com.google.android.material.R.id.navigation_bar_item_large_label_view
                    : com.google.android.material.R.id.navigation_bar_item_small_label_view);
            Rect ink = new Rect();
            // getTextBounds gives the glyph ink relative to the baseline, so ink.top is negative
            // and ink.bottom is at or just below zero.
            label.getPaint().getTextBounds(label.getText().toString(), 0, label.length(), ink);
            int[] iconAt = new int[2], labelAt = new int[2];
            icon.getLocationInWindow(iconAt);
            label.getLocationInWindow(labelAt);
            int baseline = labelAt[1] + label.getBaseline();
            // The top of the ink, in window coordinates, must not rise above the bottom edge of
            // the icon.
            assertTrue(label.getText() + " overlaps its icon", baseline + ink.top >= iconAt[1] + icon.getHeight());
            // The bottom of the ink must still fall inside the label view's height, or descenders
            // would be clipped.
            assertTrue(label.getText() + " is cut off", baseline + ink.bottom <= labelAt[1] + label.getHeight());
        }
    }

    private static Fragment content(ToolsMainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}

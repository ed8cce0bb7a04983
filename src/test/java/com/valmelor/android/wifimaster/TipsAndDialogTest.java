/*
 * Robolectric tests for three screens: TipsSettingActivity finishing on the first touch of its
 * layout, SplashActivity routing an "outpage:tips" OpenApi extra to TipsSettingActivity after the
 * consent dialog is refused, and FingerTipsDialog sizing its layout to the full display with both
 * of its buttons dismissing it.
 */
package com.valmelor.android.wifimaster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralterix.bc.largeread.activity.SplashActivity;
import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.wifimaster.utils.FingerTipsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TipsAndDialogTest {

    @Test
    public void tipsClosesOnTouch() {
        TipsSettingActivity a = Robolectric.buildActivity(TipsSettingActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.dialog_tips_finger));
        assertFalse(a.isFinishing());
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at (10, 10), with down time and event time both now, is enough; no
        // ACTION_UP follows.
        a.findViewById(R.id.tips_layout).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashOpensTipsForOutPageKey() {
        // Marks the privacy agreement as given so the splash skips its protocol dialog and goes
        // straight to the consent request; commit() writes before the activity is built and reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("OpenApi", "outpage:tips");
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is the consent request, and its negative button carries the refuse
        // label.
        assertEquals("拒绝", consent.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Refusing consent still lets the flow go on, and the OpenApi key then picks the next
        // screen.
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(TipsSettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void fingerTipsFillsScreenAndBothButtonsDismiss() {
        Context a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The expected size is the whole display in pixels, read from the host's resources.
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        // Each button gets a fresh dialog, since the first click leaves the earlier one dismissed.
        for (int button : new int[]{R.id.to_commit, R.id.to_cancel}) {
            FingerTipsDialog d = new FingerTipsDialog(a);
            d.show();
            View layout = d.findViewById(R.id.dialog_finger_layout);
            assertEquals(w, layout.getLayoutParams().width);
            assertEquals(h, layout.getLayoutParams().height);
            assertTrue(d.isShowing());
            d.findViewById(button).performClick();
            assertFalse(d.isShowing());
        }
    }
}

package com.ralterix.bc.largeread;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ralterix.bc.largeread.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AllSHFragment").getChildFragmentManager().findFragmentByTag("privice");
        assertNotNull(d);
        d.getDialog().findViewById(R.id.agreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog c = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(c);
        System.out.println("consent: " + c.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        c.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("next: " + next);
    }
}

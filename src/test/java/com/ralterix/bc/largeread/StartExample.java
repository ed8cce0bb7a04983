/*
 * Drives a first launch under Robolectric with a paused main looper, so each step is followed by
 * idle() to run what the UI posted before the next lookup. Each screen is found through fragment
 * tags, the latest AlertDialog or the next started intent, and is drawn into a PNG.
 */
package com.ralterix.bc.largeread;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ralterix.bc.largeread.activity.SplashActivity;
import com.ralterix.bc.largeread.activity.ToolsMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (see README): the launcher as a new user meets it, splash -> privacy dialog ->
 * consent -> splash ad -> main screen, with a screenshot of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     * With the xhdpi qualifier, a full 360x640 dp window gives a 720x1280 bitmap.
     */
    private static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // mkdirs returns false when the directory already exists; the result is not checked, so
        // repeated runs overwrite the same files.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void firstLaunchToMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy dialog is a child of the fragment tagged "AllSHFragment", so it is looked up
        // in that fragment's child manager.
        DialogFragment privacy = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag("AllSHFragment").getChildFragmentManager().findFragmentByTag("privice");
        shot(privacy.getDialog().getWindow().getDecorView(), "1-privacy");
        privacy.getDialog().findViewById(R.id.agreen).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The consent dialog is expected to be the latest AlertDialog shown once agreement has
        // been clicked and the looper idled.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        shot(consent.getWindow().getDecorView(), "2-consent");
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(splash.getWindow().getDecorView(), "3-splash-ad");

        // Advances the looper's clock four seconds so delayed tasks due by then run; the splash is
        // expected to have started the main screen by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ToolsMainActivity.class.getName(), next.getComponent().getClassName());
        // The main activity is built from the captured intent, so it receives the same extras the
        // splash sent.
        Activity main = Robolectric.buildActivity(ToolsMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(main.getWindow().getDecorView(), "4-main");
    }
}

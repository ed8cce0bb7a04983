/*
 * Robolectric tests for SplashActivity's start flow: the protocol dialog, the consent request, the
 * splash ad and the hand-off to ToolsMainActivity or an out page. Each test launches the activity,
 * idles the main looper so posted work runs, then drives the dialogs by clicking their buttons. It
 * reads the results from started intents, SharedPreferences files and "JEventTj" log lines.
 * AuditConfig.approved is a static switch that picks the consent source, so it is reset after
 * every test. findText is public and shared by the ad tests.
 */
package com.valmelor.android.wifimaster.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.activity.SplashActivity;
import com.ralterix.bc.largeread.activity.ToolsMainActivity;
import com.valmelor.android.common.PrivacyPrefs;
import com.valmelor.android.common.config.AuditConfig;
import com.valmelor.android.wifimaster.TipsSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: splash -> protocol dialog -> consent -> splash ad -> main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    /**
     * Depth-first search of a view tree for the first TextView whose text equals text;
     * contentEquals compares any CharSequence, styled text included. Returns null when nothing
     * matches, which the tests use to assert that an ad is absent.
     */
    public static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() runs create, start and resume; the idle afterwards lets posted fragment and dialog
     * work run before the test looks.
     */
    private static SplashActivity launch(Intent intent) {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * The protocol dialog is a child of the "AllSHFragment" fragment, tagged "privice"; null when
     * the host has no such child, as on a launch after agreement.
     */
    private static DialogFragment protocol(SplashActivity a) {
        Fragment host = a.getSupportFragmentManager().findFragmentByTag("AllSHFragment");
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag("privice");
    }

    private static boolean logged(String msg) {
        // Matches whole messages only, not prefixes.
        return ShadowLog.getLogsForTag("JEventTj").stream().anyMatch(l -> l.msg.equals(msg));
    }

    private static boolean pref(String file, String key) {
        // A missing file or key reads as false.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    @After
    public void resetAudit() {
        AuditConfig.approved = false;
    }

    @Test
    public void firstLaunchAgreeAcceptAllShowsAdThenMain() {
        AuditConfig.approved = true; // else the consent source is "client_audit" off-device
        // Robolectric starts each test with empty preferences, so this is a first launch and the
        // protocol dialog appears.
        SplashActivity a = launch(new Intent());
        DialogFragment d = protocol(a);
        assertTrue(d.getDialog().isShowing());
        assertEquals(a.getString(R.string.agree), ((TextView) d.getDialog().findViewById(R.id.agreen)).getText().toString());
        d.getDialog().findViewById(R.id.agreen).performClick();
        idle();
        // Agreeing stores the agreement and moves on to the consent request with the first-launch
        // source.
        assertTrue(pref("privacy_prefs", "agreed"));
        assertTrue(logged("step: consent_request_from_welcom_first"));
        AlertDialog c = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(c.isShowing());
        assertEquals("全部接受", c.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Accepting all is recorded before the splash ad appears.
        c.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(pref("consent_prefs", "accepted_all"));
        View content = a.findViewById(android.R.id.content);
        // The ad is found by its skip label.
        assertNotNull("splash ad shown", findText(content, "跳过"));
        // While the ad shows, nothing has been started yet.
        assertNull(shadowOf(a).getNextStartedActivity());
        // By 3100 ms the ad has run out, the main screen has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(ToolsMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // a later launch: no protocol dialog, straight to the consent request
        SplashActivity b = launch(new Intent());
        // Preferences written above persist within the test, so the second launch finds the
        // agreement, shows no protocol dialog and logs the later source.
        assertNull(protocol(b));
        assertTrue(logged("step: consent_request_from_welcom_later"));
        // A new consent dialog is built for each launch rather than the first one being reused.
        assertNotSame(c, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void notAgreeClosesTheApp() {
        SplashActivity a = launch(new Intent());
        // Declining closes the activity without ever building a consent dialog, and the agreement
        // stays required.
        protocol(a).getDialog().findViewById(R.id.not_agreen).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(PrivacyPrefs.getInstance().needsAgreement());
    }

    @Test
    public void consentDeniedGoesToMainWithoutAd() {
        // AuditConfig.approved is false here, so the consent request logs the client_audit source.
        SplashActivity a = launch(new Intent());
        protocol(a).getDialog().findViewById(R.id.agreen).performClick();
        idle();
        assertTrue(logged("step: consent_request_client_audit"));
        // Denying consent skips the ad: no skip label, no event starting with "ad_req", and the
        // main screen starts at once.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(findText(a.findViewById(android.R.id.content), "跳过"));
        assertTrue(ShadowLog.getLogsForTag("JEventTj").stream().noneMatch(l -> l.msg.startsWith("ad_req")));
        assertEquals(ToolsMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The accepted flag stays false after a denial.
        assertFalse(pref("consent_prefs", "accepted"));
    }

    /** A splash recreated with saved state (rotation) keeps one splash fragment, and the flow goes on. */
    @Test
    public void recreatedSplashKeepsOneSplashFragment() {
        // recreate() destroys and rebuilds the activity from saved state, as a rotation does; the
        // counts below catch a second splash fragment or protocol dialog added on top of the
        // restored ones.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        c.recreate();
        idle();
        SplashActivity a = c.get();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        // One child: the restored protocol dialog.
        assertEquals(1, a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size());
        // The restored dialog still works: agreeing leads on to the consent request.
        protocol(a).getDialog().findViewById(R.id.agreen).performClick();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** OpenApi "outpage:<key>" opens the out page; an unknown key the main screen (consent cancelled each time). */
    @Test
    public void openApiOpensOutPage() {
        // With the agreement recorded there is no protocol dialog, so the consent dialog is the
        // only one to cancel in openWith.
        PrivacyPrefs.getInstance().setAgreed();
        assertEquals(TipsSettingActivity.class.getName(), openWith("outpage:tips"));
        assertEquals(ToolsMainActivity.class.getName(), openWith("outpage:nope"));
    }

    private static String openWith(String api) {
        Activity a = launch(new Intent().putExtra("OpenApi", api));
        // Cancelling the consent dialog still lets the OpenApi routing run.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertTrue(a.isFinishing());
        // Returns the class the splash started, after checking that the splash finished.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }
}

/*
 * Robolectric tests for the splash fragments hosted in a plain AppCompatActivity:
 * PrivacyAdFragment, SunWelcomFragment and CommonAdFragment each go from privacy agreement or the
 * phone-state permission to the splash ad and then to the main screen. setUp registers the privacy
 * dialog and main activity in ApiFactory's static slots, which the fragments read, before the host
 * is built. The tests also pin which consent flags each fragment records and how ConsentRequest
 * derives accepted and partially accepted from ConsentRecorder's records.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.activity.ToolsMainActivity;
import com.ralterix.bc.largeread.dialog.ProtocolDialog;
import com.valmelor.android.base_api_factory.ApiFactory;
import com.valmelor.android.core.consent.ConsentRecorder;
import com.valmelor.android.core.consent.ConsentRequest;
import com.valmelor.android.core.util.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.valmelor.android.wifimaster.splash.SplashFlowTest.findText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the splash fragments no activity hosts, in a plain AppCompatActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentsTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Set again before every test, so clearing it in noPrivacyDialogNavigatesStraightOn does
        // not carry into the next test of this class.
        ApiFactory.setPrivacyDialog(new ProtocolDialog());
        ApiFactory.setMainActivity(ToolsMainActivity.class);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With READ_PHONE_STATE granted up front the fragments load the ad without asking for it.
     */
    private void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * commitNow builds the fragment and its view synchronously; the idle then runs anything the
     * fragment posted, such as showing its dialog.
     */
    private <T extends ModuleBaseFragment> T add(T f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return f;
    }

    /**
     * The privacy dialog is a child of the fragment, tagged "privice".
     */
    private void agree(ModuleBaseFragment f) {
        DialogFragment d = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("privice");
        d.getDialog().findViewById(R.id.agreen).performClick();
        idle();
    }

    private View ad() {
        return findText(host.findViewById(android.R.id.content), "跳过");
    }

    /**
     * Consumes the next started intent, so it can be checked only once per test.
     */
    private void assertWentToMain() {
        assertEquals(ToolsMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    private static boolean consent(String key) {
        // consent_prefs flags read false when never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("consent_prefs", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    @Test
    public void privacyAdFragmentAgreeShowsAdThenMain() {
        grantPhoneState();
        agree(add(new PrivacyAdFragment()));
        // PrivacyAdFragment records plain acceptance only, not accept-all.
        assertTrue(consent("accepted"));
        assertFalse(consent("accepted_all"));
        assertNotNull("splash ad shown", ad());
        assertNull(shadowOf(host).getNextStartedActivity());
        // The ad ends on its own by 3100 ms and the host moves to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertWentToMain();
    }

    @Test
    public void sunWelcomFragmentAgreeRecordsAllShowsAdThenMain() {
        grantPhoneState();
        SunWelcomFragment f = add(new SunWelcomFragment());
        agree(f);
        // SunWelcomFragment records accept-all on agreement; clicking the skip label ends the ad
        // early.
        assertTrue(consent("accepted_all"));
        ad().performClick();
        assertWentToMain();
    }

    /** Content ready with the default choice, before any agreement: the splash ad shows. */
    @Test
    public void sunWelcomFragmentContentReadyShowsAdByDefault() {
        SunWelcomFragment f = add(new SunWelcomFragment());
        // A granted phone-state result, 0 being PackageManager.PERMISSION_GRANTED, reaches the
        // fragment before any agreement click, and the ad still shows.
        f.handlePermissionResult(PermissionUtils.REQUEST_CODE, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        idle();
        assertNotNull("splash ad shown", ad());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void commonAdFragmentLoadsWhenPermitted() {
        grantPhoneState();
        add(new CommonAdFragment());
        ad().performClick();
        assertWentToMain();
    }

    @Test
    public void commonAdFragmentAsksPermissionThenLoads() {
        CommonAdFragment f = add(new CommonAdFragment());
        // Without the permission no ad loads; the fragment asks for READ_PHONE_STATE with
        // PermissionUtils.REQUEST_CODE instead.
        assertNull(ad());
        ShadowActivity.PermissionsRequest req = shadowOf(host).getLastRequestedPermission();
        assertEquals(PermissionUtils.REQUEST_CODE, req.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, req.requestedPermissions);
        // The request's own code and permissions are fed back with a grant result, as the activity
        // would deliver them.
        f.handlePermissionResult(req.requestCode, req.requestedPermissions, new int[]{0});
        idle();
        assertNotNull(ad());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertWentToMain();
    }

    /** Without a registered privacy dialog the fragment navigates straight on (no ad). */
    @Test
    public void noPrivacyDialogNavigatesStraightOn() {
        // Cleared for this test only; setUp sets it again.
        ApiFactory.setPrivacyDialog(null);
        add(new PrivacyAdFragment());
        assertNull(ad());
        assertWentToMain();
    }

    @Test
    public void consentStateRules() {
        Context c = RuntimeEnvironment.getApplication();
        // Both flags start false.
        assertFalse(ConsentRequest.isAccepted() || ConsentRequest.isPartiallyAccepted());
        ConsentRecorder.recordAccepted(c);
        // recordAccepted alone counts as partial, not full, acceptance.
        assertFalse(ConsentRequest.isAccepted());
        assertTrue(ConsentRequest.isPartiallyAccepted());
        // recordAcceptedAll replaces the partial state with full acceptance.
        ConsentRecorder.recordAcceptedAll(c);
        assertTrue(ConsentRequest.isAccepted());
        assertFalse(ConsentRequest.isPartiallyAccepted());
        // recordDenied clears both.
        ConsentRecorder.recordDenied(c);
        assertFalse(ConsentRequest.isAccepted() || ConsentRequest.isPartiallyAccepted());
    }
}

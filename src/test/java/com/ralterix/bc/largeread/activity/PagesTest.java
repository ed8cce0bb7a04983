/*
 * Tests the pages that show web content. EatActivity must load the URL passed under the "KEY"
 * extra. The mine tab's privacy and user-agreement rows must open PolicyActivity with the right
 * title and URL, and the about row must open AboutToolActivity with the logo, app name and
 * version. Robolectric only records started intents, so each page is built from the captured
 * intent and then checked. Every page must also finish when its title bar's back word is tapped.
 */
package com.ralterix.bc.largeread.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.AboutToolActivity;
import com.ralterix.bc.PolicyActivity;
import com.ralterix.bc.largeread.R;
import com.ralterix.bc.largeread.fragment.MineFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ralterix.bc.largeread.fragment.CalendarFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 and 12: the asset page screen, and the mine tab's policy and about pages. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Reads the last URL the shadow WebView was asked to load. Nothing is fetched, so this is the
     * requested address only.
     */
    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** A tap on the title bar's word 返回, which lies over the back image, finishes the page. */
    private static void assertBackFinishes(Activity activity) {
        // The back image's parent is taken as the title bar that also holds the back word.
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.backIv).getParent();
        ArrayList<View> words = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view under the bar whose text contains the word. The
        // first match is used.
        bar.findViewsWithText(words, "返回", View.FIND_VIEWS_WITH_TEXT);
        View word = words.get(0);
        assertTrue(word.isShown());
        // The word's left and top are relative to its own parent, so the tap lands on the word
        // only while the word is a direct child of the bar.
        tap(bar, word.getLeft() + word.getWidth() / 2f, word.getTop() + word.getHeight() / 2f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eatActivityLoadsTheKeyPageAndGoesBack() {
        String url = "file:///android_asset/game/ershisijieqi/index.html";
        Intent intent = new Intent().putExtra("KEY", url);
        EatActivity activity = Robolectric.buildActivity(EatActivity.class, intent).setup().get();
        assertEquals(url, loadedUrl(activity));
        assertBackFinishes(activity);
    }

    @Test
    public void mineRowsOpenPolicyPagesAndAbout() {
        ToolsMainActivity main = Robolectric.buildActivity(ToolsMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_my);
        shadowOf(Looper.getMainLooper()).idle();
        // rows, titles and urls are parallel arrays. Entry i pairs the privacy row with "隐私政策" and
        // PRIVACY_URL, and the user-agreement row with its title and URL.
        int[] rows = {R.id.mine_3, R.id.mine_ggmm};
        String[] titles = {"隐私政策", "用户协议"};
        String[] urls = {MineFragment.PRIVACY_URL, MineFragment.USER_AGREEMENT_URL};
        for (int i = 0; i < rows.length; i++) {
            // The click only queues an intent. Getting the next started activity removes it from
            // the queue, so each pass sees only its own intent.
            assertTrue(main.findViewById(rows[i]).performClick());
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
            PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) policy.findViewById(R.id.title_tv)).getText().toString());
            assertEquals(urls[i], loadedUrl(policy));
            assertBackFinishes(policy);
        }

        assertTrue(main.findViewById(R.id.mine_gywm).performClick());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutToolActivity.class.getName(), intent.getComponent().getClassName());
        AboutToolActivity about = Robolectric.buildActivity(AboutToolActivity.class, intent).setup().get();
        ImageView logo = about.findViewById(R.id.logo);
        // The about page must show the launcher icon, the name "大字阅读" and the version text exactly
        // as written.
        assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
        assertEquals("大字阅读", ((TextView) about.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.versionTv)).getText().toString());
        assertBackFinishes(about);
    }
}

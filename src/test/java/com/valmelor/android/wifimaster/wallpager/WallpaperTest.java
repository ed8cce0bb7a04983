/*
 * Robolectric tests for the live wallpaper and WallpaperHelper. The engine from MWallpaperService
 * is attached through its binder interface as the system would, then made visible, and the frame
 * it draws into a bitmap-backed canvas is checked: the preview image while previewing, otherwise
 * the system wallpaper scaled to the screen. Other tests check that reading the system wallpaper
 * needs storage permission and that ensureLiveWallpaper opens the live-wallpaper picker only when
 * the feature is on and the component is not yet set. Native graphics mode makes drawing and
 * getPixel work on real pixels.
 */
package com.valmelor.android.wifimaster.wallpager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.valmelor.android.common.config.FeatureConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperTest.SystemWallpaper.class)
public class WallpaperTest {
    /** Robolectric's getDrawable() never reads what setBitmap stored: hand it back as the system does. */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper extends ShadowWallpaperManager {
        @Implementation
        protected Drawable getDrawable() {
            // Only the FLAG_SYSTEM bitmap is handed back; null when none was set.
            Bitmap b = getBitmap(WallpaperManager.FLAG_SYSTEM);
            return b == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), b);
        }
    }

    /** The real engine, with a canvas over a bitmap: Robolectric gives the engine's surface no buffer. */
    public static class Probe extends MWallpaperService {
        /**
         * Kept so the test can check isPreview and make the engine visible.
         */
        Engine engine;
        /**
         * Must be set before the engine draws; each lockCanvas call wraps it in a new Canvas.
         */
        Bitmap frame;

        @Override
        public Engine onCreateEngine() {
            return engine = new WallpaperEngine() {
                @Override
                public SurfaceHolder getSurfaceHolder() {
                    // Every SurfaceHolder method other than lockCanvas returns null, so unlocking
                    // and posting the canvas do nothing and the pixels stay in frame.
                    return (SurfaceHolder) Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                            (p, m, a) -> m.getName().equals("lockCanvas") ? new Canvas(frame) : null);
                }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final DisplayMetrics dm = app.getResources().getDisplayMetrics();

    private void setSystemWallpaper() throws Exception {
        // A small 40 × 60 image, so checks at the screen corners also prove it was scaled up.
        Bitmap red = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        WallpaperManager.getInstance(app).setBitmap(red);
    }

    /** Attaches the engine as the system does (preview flag from the attach info), shows it, returns the frame. */
    private Bitmap show(boolean preview) throws Exception {
        // create() runs onCreate; onBind with SERVICE_INTERFACE hands back the binder the system
        // would connect to.
        Probe s = Robolectric.buildService(Probe.class).create().get();
        IWallpaperService w = IWallpaperService.Stub.asInterface(s.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        // The connection answers every call with null, so the engine's calls back to it are
        // ignored.
        IWallpaperConnection c = (IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IWallpaperConnection.class}, (p, m, a) -> null);
        // Arguments: the wallpaper window type, the preview flag, the screen size as requested
        // width and height, empty padding, the default display and FLAG_SYSTEM as the wallpaper to
        // show.
        w.attach(c, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, dm.widthPixels, dm.heightPixels,
                new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        // The engine is created and attached on the main looper, so it exists only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preview, s.engine.isPreview());
        // The frame is sized to the screen before visibility triggers drawing.
        s.frame = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        // Robolectric's display never commits the ON state, so the framework itself does not report visibility.
        s.engine.onVisibilityChanged(true);
        return s.frame;
    }

    @Test
    public void engineDrawsPreviewImageInPreviewElseSystemWallpaper() throws Exception {
        setSystemWallpaper();
        // Reading the system wallpaper needs this permission, as the next test shows; without it
        // the non-preview frame could not show the red image.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap preview = show(true);
        // wallpaper_preview: a plain blue fill, stretched over the screen
        assertEquals(0xff1565c0, preview.getPixel(2, 2));
        // Both corners are checked so the image must cover the whole screen.
        assertEquals(0xff1565c0, preview.getPixel(dm.widthPixels - 2, dm.heightPixels - 2));
        Bitmap system = show(false);
        // The 40 × 60 red wallpaper fills the screen edge to edge when not previewing.
        assertEquals(Color.RED, system.getPixel(2, 2));
        assertEquals(Color.RED, system.getPixel(dm.widthPixels - 2, dm.heightPixels - 2));
    }

    @Test
    public void systemWallpaperNeedsStoragePermissionAndIsScaledToTheScreen() throws Exception {
        setSystemWallpaper();
        // Without READ_EXTERNAL_STORAGE the helper returns null even though a wallpaper is set.
        assertNull(WallpaperHelper.loadSystemWallpaper());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Bitmap b = WallpaperHelper.loadSystemWallpaper();
        assertEquals(dm.widthPixels, b.getWidth());
        // Width comes from the display metrics, height from DisplayUtils.getRealScreenHeight.
        assertEquals(DisplayUtils.getRealScreenHeight(app), b.getHeight());
        // The bottom-right pixel is still red, so the scaled image reaches the last row and
        // column.
        assertEquals(Color.RED, b.getPixel(b.getWidth() - 1, b.getHeight() - 1));
    }

    @Test
    public void ensureLiveWallpaperOpensPickerOnlyWhenNotSetAndEnabled() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        ComponentName ours = new ComponentName(app, MWallpaperService.class);
        // A static feature switch, set back to true in finally so the checks below and later tests
        // see it on.
        FeatureConfig.wallpaperEnabled = false;
        try {
            // Disabled: false, and no picker is started.
            assertFalse(WallpaperHelper.ensureLiveWallpaper(a));
            assertNull(sa.getNextStartedActivityForResult());
        } finally {
            FeatureConfig.wallpaperEnabled = true;
        }
        // Nothing is set yet, so ensureLiveWallpaper returns true and opens the picker
        // preselecting MWallpaperService with the helper's request code.
        assertFalse(WallpaperHelper.isLiveWallpaperSet(a));
        assertTrue(WallpaperHelper.ensureLiveWallpaper(a));
        ShadowActivity.IntentForResult picker = sa.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(ours, picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(WallpaperHelper.REQUEST_CODE_LIVE_WALLPAPER, picker.requestCode);

        // Granted so setWallpaperComponent is allowed to set the component here.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(ours);
        assertTrue(WallpaperHelper.isLiveWallpaperSet(a));
        // Once the component is set, ensureLiveWallpaper still returns true but starts no picker.
        assertTrue(WallpaperHelper.ensureLiveWallpaper(a));
        assertNull(sa.getNextStartedActivityForResult());
    }
}

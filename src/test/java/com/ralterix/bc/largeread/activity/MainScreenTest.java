package com.ralterix.bc.largeread.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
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
        a.onRequestPermissionsResult(MagnifierFragment.CAMERA_REQUEST_CODE,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SurfaceCameraActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment content(ToolsMainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}

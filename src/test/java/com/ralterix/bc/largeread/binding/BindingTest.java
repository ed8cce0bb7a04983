/*
 * Finds every generated view binding class in two packages by listing class files on the class
 * path. Each one is inflated through its static inflate method by reflection, and the root and
 * every public instance field must be non-null. A second test binds an empty layout and expects
 * the NullPointerException from the generated bind to name the missing view's ID.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.base_api_keep.databinding.LayoutWelcomFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Job 20: every view binding inflates and binds its layout; a missing view is named. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /** The binding classes' names in the package of each given class (class path folders). */
    private static Set<String> bindings(Class<?>... inPackages) throws Exception {
        // A TreeSet keeps the names sorted and drops duplicates when one package appears in
        // several class path roots.
        Set<String> found = new TreeSet<>();
        for (Class<?> inPackage : inPackages) {
            String pkg = inPackage.getPackage().getName();
            for (URL url : Collections.list(BindingTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
                // new File(url.toURI()) only works for file: URLs, so the binding classes must sit
                // in a folder on the class path, not inside a jar.
                for (String name : new File(url.toURI()).list()) {
                    if (name.endsWith("Binding.class")) {
                        found.add(pkg + "." + name.replace(".class", ""));
                    }
                }
            }
        }
        return found;
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        Set<String> all = bindings(EatBinding.class, LayoutWelcomFragmentBinding.class);
        // Exactly 20 bindings are expected across both packages. Adding or removing a layout
        // changes this count.
        assertEquals(20, all.size());
        for (String name : all) {
            Class<?> type = Class.forName(name);
            ViewBinding binding;
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class);
                // Layouts with a merge root get only inflate(LayoutInflater, ViewGroup). For
                // those, the single-argument lookup throws NoSuchMethodException and a FrameLayout
                // parent is supplied instead.
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (NoSuchMethodException mergeRoot) {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(activity));
            }
            assertNotNull(type.getName(), binding.getRoot());
            // The public instance fields of a binding are its bound views. Static fields are
            // skipped, and any null field is reported as Type.field.
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void bindNamesTheMissingView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            // An empty LinearLayout has none of the dialog's views. bind fails on the first
            // missing required one, and its message ends with the resource name id/agreen.
            DialogProtocolBinding.bind(new LinearLayout(activity));
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/agreen"));
        }
    }
}

/*
 * Inflates every data-binding class the build produced, found by file name in the compiled classes
 * directory and called through reflection. Each binding whose inflate throws is collected, so one
 * run reports all broken layouts. A second test sets the splash-screen layout on a plain activity
 * and checks its fragment root, its header text and its background binding.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each layout holds every view its binding class binds, with the type the binding casts it to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyCompiledBindingInflatesItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Every binding class of the app, as compiled.
        File dir = new File("target/classes/com/bosch/boschlevellingremoteapp/databinding");
        // The path is relative to the working directory, so the test expects to run from the
        // module root after compilation; dir.list returns null if the directory is absent.
        String[] names = dir.list((d, name) -> name.endsWith("Binding.class"));
        assertNotNull(names);
        // A lower bound on the count, so a wrong or nearly empty directory cannot pass with only a
        // few bindings.
        assertTrue(names.length >= 73);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> binding = Class.forName(getClass().getPackage().getName() + "."
                    + name.substring(0, name.length() - ".class".length()));
            try {
                // Only exceptions thrown inside inflate are caught; a class without
                // inflate(LayoutInflater), or a null root, ends the test at once.
                Object bound = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(binding.getMethod("getRoot").invoke(bound));
            } catch (InvocationTargetException e) {
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        // Compared with an empty list, so the failure message names every binding that threw, with
        // its cause.
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void splashScreenInflatesWithItsFragment() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_splash_screen);

        // The fragment's root view takes the fragment's id, and the activity finds it as a
        // FrameLayout (SplashScreenActivity.onCreate).
        FrameLayout splashFragment = activity.findViewById(R.id.splashFragment);
        assertNotNull(splashFragment);
        TextView header = activity.findViewById(R.id.splash_Power_label);
        assertEquals(activity.getString(R.string.levelling), header.getText().toString());
        assertNotNull(ActivitySplashScreenBinding.bind(activity.findViewById(R.id.container)).backgroundSplash);
    }
}

/*
 * Inflates the layout of every generated ViewBinding class in this package under the app theme and
 * collects each failure, so one run lists all broken layouts instead of stopping at the first. The
 * classes are found by listing the compiled class directory that holds FragmentCountryBinding.
 */
package com.syvivel.dimecuba.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import com.syvivel.dimecuba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates the layout of every ViewBinding class: each bind() must find all of its views, with the
 * types it casts them to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // A known binding's class file locates the directory of all of them; this needs the
        // classes loaded from a directory, since a jar URI cannot become a File.
        File dir = new File(FragmentCountryBinding.class.getResource("FragmentCountryBinding.class").toURI())
                .getParentFile();
        List<String> failures = new ArrayList<>();
        int count = 0;
        // The AppTheme wrapper lets views that read theme attributes while inflating resolve them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> cls = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            count++;
            try {
                // inflate is static, hence the null receiver; a parent with attach false lets
                // layout parameters resolve without adding the view to it.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater,
                        new FrameLayout(inflater.getContext()), false);
                assertNotNull(binding.getRoot());
            } catch (Exception e) {
                // Reflection wraps errors thrown inside inflate, so the underlying cause is
                // recorded when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        // Guards against a directory listing that found nothing, which would otherwise pass with
        // no failures.
        assertTrue("no binding class found", count > 0);
        // The message lists every failure, one per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}

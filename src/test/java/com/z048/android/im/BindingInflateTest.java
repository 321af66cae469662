/*
 * Finds every generated view-binding class in the compiled main output and calls its static
 * inflate method. It then checks that the root, and every public view or nested-binding field,
 * came out non-null. The class list comes from walking target/classes, so the main code must be
 * compiled and the test must run from the module directory. The app's theme is supplied through a
 * ContextThemeWrapper, because the test Application here is the plain one and the app's own
 * start-up does not run.
 */
package com.z048.android.im;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Inflates every binding class of the build through its inflate method and checks that it bound its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    static List<String> bindingClasses() throws Exception {
        // A relative path, resolved against the working directory of the test run.
        Path classes = Path.of("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            return files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.matches("(com/z048|com/tencent/qcloud|com/example)/.*/databinding/\\w+Binding\\.class"))
                    .map(p -> p.replace(File.separatorChar, '.').replaceAll("\\.class$", ""))
                    .sorted().collect(Collectors.toList());
        }
    }

    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        List<String> names = bindingClasses();
        // Guards against an empty walk, which would otherwise pass without checking anything.
        assertTrue("no binding classes found", names.size() > 0);
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.DemoAppTheme));
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            ViewBinding binding;
            try {
                Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                // A static call, so the target is null. Ordinary layouts have a one-argument
                // inflate.
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (NoSuchMethodException merge) {
                // a <merge> layout: its binding inflates into a given parent
                Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
            }
            assertNotNull(name, binding.getRoot());
            for (Field f : cls.getFields()) {
                // Static fields, and fields that are neither a View nor a ViewBinding, are
                // skipped. Operator precedence groups the last two tests as "neither View nor
                // ViewBinding". Each remaining field, including a nested binding from an include,
                // must be non-null.
                if (Modifier.isStatic(f.getModifiers()) || !View.class.isAssignableFrom(f.getType())
                        && !ViewBinding.class.isAssignableFrom(f.getType())) continue;
                assertNotNull(name + "." + f.getName(), f.get(binding));
            }
        }
        System.out.println("BindingInflateTest: " + names.size() + " binding classes inflated");
    }
}

package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.ColorIds;
import app.resources.Styles;
import com.facebook.FacebookSdk;
import com.lorvitia.formandroid.FormAndroid_Application;
import com.lorvitia.formandroid.widget.button.FormButtonPrimary;

/**
 * Inflates every binding class of app.ui.binding through its own static
 * inflate(LayoutInflater, ViewGroup, boolean), so a layout that lacks a view its binding binds,
 * or holds it under another type, fails here; so does a primary button whose theme style gives it
 * no state-list background to recolour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // What the app's own start sets before any view is inflated: the context that resources
        // and widgets read, and the Facebook SDK that its login button needs.
        FormAndroid_Application.Companion.setAppContext(app);
        FacebookSdk.sdkInitialize(app);
        ContextThemeWrapper context = new ContextThemeWrapper(app, Styles.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Class<?> cls : bindingClasses()) {
            Method inflate;
            try {
                inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException bindOnly) {
                continue;
            }
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                if (binding.getRoot() == null) failures.add(cls.getSimpleName() + ": no root");
                recolourPrimaryButtons(binding.getRoot());
                inflated++;
            } catch (InvocationTargetException | RuntimeException e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(cls.getSimpleName() + ": " + cause);
            }
        }
        System.out.println("BindingInflateTest: " + inflated + " bindings inflated");
        assertTrue("no binding class found", inflated > 0);
        assertTrue(failures.size() + " of " + (inflated + failures.size()) + " bindings fail:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** Each primary button takes the destructive colours as the app's dialogs give them (its theme style's state-list background). */
    private static void recolourPrimaryButtons(View view) {
        if (view instanceof FormButtonPrimary) {
            ((FormButtonPrimary) view).applyColors(ColorIds.elevation9, ColorIds.errorRed, ColorIds.errorClicked, ColorIds.highlightRed);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) recolourPrimaryButtons(((ViewGroup) view).getChildAt(i));
        }
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        ClassLoader loader = BindingInflateTest.class.getClassLoader();
        Map<String, Class<?>> classes = new TreeMap<>();
        for (Enumeration<URL> urls = loader.getResources("app/ui/binding"); urls.hasMoreElements(); ) {
            File[] files = new File(urls.nextElement().toURI()).listFiles();
            if (files == null) continue;
            for (File f : files) {
                String name = f.getName();
                if (!name.endsWith(".class") || name.contains("$")) continue;
                Class<?> cls = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6), false, loader);
                if (ViewBinding.class.isAssignableFrom(cls)) classes.put(cls.getName(), cls);
            }
        }
        return new ArrayList<>(classes.values());
    }
}

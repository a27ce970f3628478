package launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Not a test: the host's part of starting the app (run by LaunchMain). Robolectric creates the
 * Application named in the manifest (as LaunchApplication, which starts it as Android does); this
 * resolves the MAIN/LAUNCHER activity from the manifest,
 * starts it, lets the main looper run, prints the visible text and, where native graphics runs,
 * writes a PNG of the screen. LaunchMain turns on native graphics where it runs (x86).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchApplication.class)
public class AppLaunch {
    @Test
    public void launch() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        String cls = found.get(0).activityInfo.name;
        System.out.println("LAUNCH: application " + ctx.getClass().getName() + ", launcher activity " + cls);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
        Activity shown = Robolectric.buildActivity(c, new Intent(main).setClassName(ctx, cls)).setup().get();
        // as Android would: an activity that the shown one starts comes to the front
        for (Intent next; (next = nextStarted(shown)) != null; ) {
            System.out.println("LAUNCH: " + shown.getClass().getName() + " started " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> n = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(n, next).setup().get();
        }
        View root = shown.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        System.out.println("LAUNCH: " + shown.getClass().getName() + " shows:" + sb);
        if (System.getProperty("os.arch", "").matches("amd64|x86_64")) {
            System.out.println("LAUNCH: screenshot " + png(root).getAbsolutePath());
        }
    }

    /**
     * The activity that the shown one starts, or null. The splash screen moves on only when its
     * launch video has played and the remote config (other threads) is done, so the main looper
     * runs, with the clock moving on as it does, until one is started or 10 s have passed.
     */
    public static Intent nextStarted(Activity shown) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append("\n  [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    static File png(View root) throws Exception {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(System.getProperty("screenshots.dir", "target/screenshots"), "launch.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }
}

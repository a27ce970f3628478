package launch;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command runs this: it checks that the Application and the MAIN/LAUNCHER
 * activity that the manifest names are in the build, starts the backend stand-in and points the app at it,
 * then boots the app under Robolectric (AppLaunch).
 */
public class LaunchMain {
    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric's native graphics (the screenshot) runs on x86 only; elsewhere its default mode.
        if (System.getProperty("os.arch", "").matches("amd64|x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        String path = Files.exists(Paths.get("src/main/AndroidManifest.xml")) ? "src/main/AndroidManifest.xml" : "../src/main/AndroidManifest.xml";
        String manifest = new String(Files.readAllBytes(Paths.get(path)));
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([\\w.]+)\"").matcher(manifest);
        Matcher launcher = Pattern.compile("<activity[^>]*android:name=\"([\\w.]+)\"(?:(?!</activity>).)*android.intent.category.LAUNCHER", Pattern.DOTALL).matcher(manifest);
        boolean missing = false;
        for (Matcher m : new Matcher[] {app, launcher}) {
            if (!m.find()) continue;
            try {
                Class.forName(m.group(1), false, LaunchMain.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("LAUNCH: " + m.group(1) + " is not in the build yet (see build-excludes.txt)");
                missing = true;
            }
        }
        if (missing) System.exit(1);
        // the app's server: the in-memory stand-in on a free port of this machine
        standin.backend.BackendServer server = standin.backend.BackendServer.start(0);
        System.setProperty("form.api.host", server.apiHost());
        Result r = JUnitCore.runClasses(AppLaunch.class);
        r.getFailures().forEach(f -> System.out.println("LAUNCH FAILED: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

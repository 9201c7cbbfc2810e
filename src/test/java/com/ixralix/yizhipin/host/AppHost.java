/*
 * Runs the app as a command-line program instead of a test. main hands the optional seed phone
 * into the Robolectric sandbox through a system property, and HostRunner runs the single
 * Screens.run method under JUnit. Screens walks from StartActivity through the activity each
 * screen starts, for at most eight screens. For each one it runs the main looper, prints the shown
 * texts, writes a PNG, and builds the next activity from the intent the current one started.
 * Helper opens AppTestBase's protected signIn and click to that code.
 */
package com.ixralix.yizhipin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralix.yizhipin.AppTestBase;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.StartActivity;
import com.ixralix.yizhipin.resLogin.ResLoginActivity;
import com.ixralix.yizhipin.stub.server.StandInServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, against the network stand-in: the launcher activity
 * with MyApplication, following the app's own routing. Each screen it reaches is printed (its
 * activity and visible texts) and saved as a PNG under target/screens. Argument: none for a fresh
 * install, or the phone of a seed user (e.g. 13800000003) to start with that user's stored session.
 */
public class AppHost {

    /**
     * An empty string in the property means no seed session; failures print their stack traces,
     * and the exit code is 0 only when the run passed.
     */
    public static void main(String[] args) throws Exception {
        // a system property, since Screens runs in Robolectric's class loader with its own statics
        System.setProperty("host.session", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(new HostRunner());
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs Screens.run inside Robolectric's sandbox. */
    public static class HostRunner extends RobolectricTestRunner {
        /**
         * Giving Screens as the test class makes Robolectric load and run it inside its sandbox.
         */
        HostRunner() throws InitializationError {
            super(Screens.class);
        }

        @Override
        protected void collectInitializationErrors(List<Throwable> errors) {
            // Screens.run is the one method to run; it is no test
        }

        /**
         * The helper runner used inside the sandbox validates the class again, so its check is
         * emptied too.
         */
        @Override
        protected HelperTestRunner getHelperTestRunner(Class<?> bootstrapped) {
            try {
                return new HelperTestRunner(bootstrapped) {
                    @Override
                    protected void collectInitializationErrors(List<Throwable> errors) {
                    }
                };
            } catch (InitializationError e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            try {
                // run is the only method listed and is found by reflection; if it is missing, the
                // runner fails at start with IllegalStateException.
                return Collections.singletonList(new FrameworkMethod(Screens.class.getMethod("run")));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * NATIVE graphics mode makes View.draw paint real pixels, so the saved PNGs show the laid-out
     * screen.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screens {
        public void run() throws Exception {
            StandInServer.start();
            String mobile = System.getProperty("host.session", "");
            if (!mobile.isEmpty()) {
                // With a phone given, that user's session is stored before StartActivity opens, so
                // the app's routing starts signed in.
                Helper.session(mobile);
            }
            Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
            // The walk ends after eight screens or as soon as follow finds no next activity.
            for (int n = 1; screen != null && n <= 8; n++) {
                // Two seconds of looper time let the screen load and its timers fire before it is
                // captured.
                settle(2000);
                show(n, screen);
                if (screen instanceof ResLoginActivity) {
                    // a touch on the intro's video shows its login entry, which is then tapped
                    screen.findViewById(R.id.full_video).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
                    // Only an ACTION_DOWN was sent to the video before this tap, with no matching
                    // ACTION_UP.
                    Helper.tap(screen.findViewById(R.id.activity_res_login_btn));
                }
                screen = follow(screen);
            }
        }

        /**
         * Polls the started-activity queue for up to 12 seconds of wall time, advancing the looper
         * 100 ms between checks; intents without a component are consumed and skipped, and null
         * means nothing was started.
         */
        private static Activity follow(Activity from) throws Exception {
            long end = System.currentTimeMillis() + 12000;
            while (System.currentTimeMillis() < end) {
                Intent next = shadowOf(from).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    // The target class is loaded by name and must be an Activity, or asSubclass
                    // throws ClassCastException.
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    return Robolectric.buildActivity(cls, next).setup().get();
                }
                settle(100);
            }
            return null;
        }

        private static void settle(long ms) throws InterruptedException {
            // Advances the looper in 100 ms steps: 2000 gives 20 steps and about 0.4 s of real
            // sleep, 50 still gives one step, and 0 gives none.
            for (long t = 0; t < ms; t += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }

        private static void show(int n, Activity screen) throws Exception {
            List<String> texts = new ArrayList<>();
            View root = screen.getWindow().getDecorView();
            collect(root, texts);
            System.out.println("[screen " + n + "] " + screen.getClass().getName() + ": " + texts);
            DisplayMetrics dm = screen.getResources().getDisplayMetrics();
            // The bitmap takes the display's size in pixels, not the root view's measured size.
            Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // Files are named by step and class, for example 1-StartActivity.png, so a later run
            // overwrites the files of an earlier one.
            File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png.getPath());
        }

        private static void collect(View v, List<String> texts) {
            // A hidden view and everything under it are skipped, and empty TextViews add nothing.
            if (!v.isShown()) {
                return;
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    collect(((ViewGroup) v).getChildAt(i), texts);
                }
            }
        }
    }

    /** Reaches AppTestBase's session helper. */
    static class Helper extends AppTestBase {
        static void session(String mobile) throws Exception {
            // The started server is kept in AppTestBase's static server field before signIn runs.
            server = StandInServer.start();
            signIn(mobile, true);
        }

        static void tap(View v) {
            click(v);
        }
    }
}

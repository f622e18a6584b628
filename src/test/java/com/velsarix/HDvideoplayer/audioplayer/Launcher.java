package com.velsarix.HDvideoplayer.audioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.stubs.KeyServer;
import app.stubs.MediaStoreProvider;
import app.stubs.MoreAppsServer;

/**
 * The start command (README), not a test: runs the app as Android would, with Robolectric as its host.
 * It does the host's part only: starts the replacement servers from stubs/ on loopback and points the
 * settings at them, grants storage, registers the media-store stand-in over sample videos it writes and
 * Picasso's provider, launches the launcher activity, then starts each activity that the app starts
 * until it starts none, printing each screen and saving its screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from getAddress.
        HttpServer keys = KeyServer.start(0);
        HttpServer apps = MoreAppsServer.start(0);
        System.setProperty("keyserver.url", "http://127.0.0.1:" + keys.getAddress().getPort() + "/firebase/api/");
        System.setProperty("moreapps.url", "http://127.0.0.1:" + apps.getAddress().getPort() + "/");

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        for (String name : new String[]{"Holiday.mp4", "Concert.mp4"}) {
            try (FileOutputStream out = new FileOutputStream(new File(movies, name))) {
                // Only the files' presence and size matter, so the content is zero bytes.
                out.write(new byte[4096]);
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Picasso's provider is registered under the package name plus ".com.squareup.picasso".
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; intent != null; screen++) {
            // An intent without a component goes outside the app, and it cannot be built as an
            // activity here.
            if (intent.getComponent() == null) {
                System.out.println("The app hands on outside itself: " + intent);
                break;
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen " + screen + ": " + type.getSimpleName());
            // A short wait comes first so the screenshot shows the loaded screen. A longer wait
            // follows only if nothing started.
            intent = waitForNextActivity(activity, 2);
            screenshot(activity, new File("target/screen-" + screen + "-" + type.getSimpleName() + ".png"));
            if (intent == null) {
                intent = waitForNextActivity(activity, 40);
            }
        }
        System.out.println("The app starts no further screen.");
        keys.stop(0);
        apps.stop(0);
    }

    /** Runs the main looper (with real time for the network) until the activity starts another one. */
    static Intent waitForNextActivity(Activity activity, int halfSeconds) throws InterruptedException {
        for (int i = 0; i < halfSeconds; i++) {
            // The real sleep gives network threads time to answer, while idleFor moves only the
            // looper clock.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which a view that was never laid out
        // reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }
}

/*
 * Runs the app as a launcher would, on the sample data, and saves screenshots. It points the app's
 * Firebase at the sample JSON, starts the local YouTube data server and hands its URL to the app
 * through a system property, and registers Picasso's provider. It then launches the manifest's
 * launcher activity and saves the language picker. After tapping English it launches whatever
 * activity the splash started, saves that screen and stops the server. NATIVE graphics mode lets
 * drawing produce real pixels.
 */
package com.galtevik.picktube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import youtubeapi.YouTubeDataServer;

/**
 * The start: Robolectric hosts the app on the sample data in stubs/, picks English and saves a PNG
 * of each screen under target/screens. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.setProperty("firebase.database.file", "stubs/data/firebase.json");
        YouTubeDataServer server = YouTubeDataServer.start(new File("stubs/data/youtube.json"));
        System.setProperty("youtube.api.url", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package manager resolves the manifest's launcher activity, so the test starts
        // wherever the app itself starts.
        Activity splash = launch(launch);
        screenshot(splash, "1-language-picker");

        splash.findViewById(R.id.english_layout).performClick();
        settle();
        // Uses the intent the splash actually started. If the tap started nothing, this is null
        // and launch throws.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        screenshot(main, "2-main");
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded by name from the intent's component, with an unchecked cast to an
        // Activity type.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // visible() attaches the window so the decor view is laid out and has a size to draw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        return activity;
    }

    /** Lets the posted callbacks, the animation and Picasso's loads finish. */
    private static void settle() throws InterruptedException {
        // Twenty rounds advance the main looper 2 s of clock time in total, while about 1 s of
        // real sleep lets background loads post back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor size. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if it is not there yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}

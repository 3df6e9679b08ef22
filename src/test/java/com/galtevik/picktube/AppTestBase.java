package com.galtevik.picktube;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import youtubeapi.YouTubeDataServer;

/**
 * Seeds the Firebase stand-in with stubs/data/firebase.json and points the app at the YouTube Data
 * API replacement, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static YouTubeDataServer server;

    @Before
    public void seed() throws IOException {
        if (server == null)
            server = YouTubeDataServer.start(new File("stubs/data/youtube.json"));
        System.setProperty("youtube.api.url", server.baseUrl());
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data/firebase.json"))) {
            FirebaseDatabase.getInstance().getReference().setValue(new Gson().fromJson(reader, Map.class));
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks and idles: ButterKnife's bound clicks are ignored until the main looper idles. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }
}

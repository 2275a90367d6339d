package com.dortarix.kioskbrowser;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebResourceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

// Starts the program as its users do: MainActivity from the launcher intent on a device of the given model
final class Kiosk {
    private Kiosk() {
    }

    /**
     * The model is set before the activity is built, because the program chooses its device
     * support from it. setup() runs create, start and resume, and idle() then runs the work they
     * posted.
     */
    static ActivityController<MainActivity> controller(String model) {
        ShadowBuild.setModel(model);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle();
        return controller;
    }

    static MainActivity start(String model) {
        return controller(model).get();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    // A request of the page for the URL, as the web view hands it to its client
    static WebResourceRequest request(String url) {
        // Always a main-frame GET with a gesture, no redirect and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.getWebView());
    }

    // What the program types into the web view (tests with @Config(shadows = TypingShadowWebView.class))
    static StringBuilder typed() {
        // The buffer is static and outlives each test and web view, so it is emptied before it is
        // handed out.
        TypingShadowWebView.typed.setLength(0);
        return TypingShadowWebView.typed;
    }

    // The raw resource ids of the sounds the program plays from now on
    static List<ShadowMediaPlayer> sounds() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source is given a 10 ms sound with no preparation delay. Without media info,
        // Robolectric's player rejects the data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
        // Players are added in the order they are created, so index 0 is the first sound played.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    static void idle() {
        // Runs only the tasks already due on the paused main looper. Delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

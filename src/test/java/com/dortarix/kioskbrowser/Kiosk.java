package com.dortarix.kioskbrowser;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

// Starts the program as its users do: MainActivity from the launcher intent on a device of the given model
final class Kiosk {
    private Kiosk() {
    }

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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

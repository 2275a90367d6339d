/*
 * Launches the app without a device by running one Robolectric test from a plain main method. main
 * hands the class to JUnitCore, which runs start under the Robolectric runner. start first sets
 * the device model and the home URL preference, then builds MainActivity and drains the main
 * looper. It then prints the model, the class of the activity's deviceApi, the loaded URL, and the
 * title and message of any dialog still showing. The exit status reports whether start passed.
 */
package com.dortarix.kioskbrowser.host;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dortarix.kioskbrowser.MainActivity;
import com.dortarix.kioskbrowser.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's host: Robolectric stands in for the handheld. It creates KioskBrowserApp and, from the
 * launcher intent, MainActivity on a device of the model given (-Dmodel) with the home URL given (-Durl),
 * runs the main looper and prints what a user would see. The program's own classes do the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskHost {

    public static void main(String[] args) {
        // JUnitCore runs each @Test method of the class, here only start, and collects exceptions
        // thrown inside it as failures instead of letting them propagate.
        Result result = new JUnitCore().run(KioskHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when no failure was recorded and 1 otherwise, so a calling script can
        // check the launch.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Must run before the activity is built so that code reading Build.MODEL during setup sees
        // this value; the built-in default applies when -Dmodel is absent.
        ShadowBuild.setModel(System.getProperty("model", "Nautiz X2"));
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before MainActivity reads it;
        // "home_url" is the key MergedPreferenceManager.homeUrl reads.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("home_url", System.getProperty("url", "about:demo")).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup drives the activity through create, start, resume and visible before returning it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Runs tasks that startup posted to the main looper, so the printed URL and dialog reflect
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("model:  " + android.os.Build.MODEL);
        System.out.println("device: " + activity.deviceApi.getClass().getSimpleName());
        System.out.println("url:    " + activity.getWebView().getUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The platform title id is looked up by name because it is not public in android.R;
            // the app's own R.id.alertTitle is the fallback.
            TextView title = dialog.findViewById(app.getResources().getIdentifier("alertTitle", "id", "android"));
            if (title == null) {
                title = dialog.findViewById(R.id.alertTitle);
            }
            TextView message = dialog.findViewById(android.R.id.message);
            // A missing title or message view prints as empty text.
            System.out.println("dialog: " + (title != null ? title.getText() : ""));
            System.out.println("        " + (message != null ? message.getText() : ""));
        }
    }
}

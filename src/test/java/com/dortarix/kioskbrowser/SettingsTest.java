/*
 * Opens SettingsActivity through its PIN dialog and checks which PIN is accepted, what the
 * settings screen shows and how it moves between nested screens. The open helper enters a PIN and
 * then either confirms it from the keyboard or presses a dialog button. Application restrictions
 * from UserManager take priority over the pin preference, which takes priority over the built-in
 * PIN. The WebView package set before each test is what the version summary reports.
 */
package com.dortarix.kioskbrowser;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.UserManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.dortarix.configreceiver.MergedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void webViewPackage() {
        // Robolectric has no WebView provider package, so one named com.android.webview is set for
        // the crosswalk_version summary to report.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    private static SettingsActivity open(String pin, int button) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The PIN field is the first child of the dialog's custom view area.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        input.setText(pin);
        if (button == DialogInterface.BUTTON_POSITIVE) {
            // The positive case confirms through the keyboard's Done action, so that action must
            // submit the PIN just as the OK button would.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        } else {
            dialog.getButton(button).performClick();
        }
        Kiosk.idle();
        return activity;
    }

    private static PreferenceFragmentCompat screen(SettingsActivity activity) {
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @Test
    public void pinDecidesWhetherTheSettingsOpen() {
        // With no pin preference and no restrictions, "1234" opens the settings.
        assertTrue(open("1234", DialogInterface.BUTTON_POSITIVE).findViewById(R.id.settings) != null);

        SettingsActivity wrong = open("", DialogInterface.BUTTON_POSITIVE);
        assertTrue(wrong.isFinishing());
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        // Cancel closes the activity even when the right PIN was typed.
        assertTrue(open("1234", DialogInterface.BUTTON_NEGATIVE).isFinishing());

        Kiosk.prefs().edit().putString("pin", "2468").commit();
        assertFalse(open("2468", DialogInterface.BUTTON_POSITIVE).isFinishing());
        Bundle restrictions = new Bundle();
        restrictions.putString("pin", "1357");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UserManager.class))
                .setApplicationRestrictions(RuntimeEnvironment.getApplication().getPackageName(), restrictions);
        // Once a restriction sets "1357", the PIN from the preferences no longer opens the
        // settings.
        assertTrue(open("2468", DialogInterface.BUTTON_POSITIVE).isFinishing());
        assertFalse(open("1357", DialogInterface.BUTTON_POSITIVE).isFinishing());
    }

    @Test
    public void screenShowsVersionsAndNestedScreens() {
        SettingsActivity activity = open("1234", DialogInterface.BUTTON_POSITIVE);
        CharSequence title = activity.getTitle();

        // The app version summary is the version name followed by the version code in brackets.
        assertEquals("3.0.3 (193000399)", screen(activity).findPreference("app_version").getSummary());
        // With no version to show, the summary falls back to "N/A" and adds the WebView package
        // name.
        assertEquals("N/A (com.android.webview)", screen(activity).findPreference("crosswalk_version").getSummary());

        // Opening the nested screen sets the activity title to that screen's title, and the home
        // item below must restore the earlier title.
        screen(activity).findPreference("scanner").performClick();
        Kiosk.idle();
        assertEquals("Scanner", activity.getTitle());
        ListPreference terminator = screen(activity).findPreference("scan_terminator");
        terminator.setValue("space");
        // The value set on the ListPreference must be readable through MergedPreferenceManager
        // under the same key.
        assertEquals("space", new MergedPreferenceManager(activity).getString("scan_terminator", null));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Kiosk.idle();
        assertEquals(title, activity.getTitle());
    }
}

/*
 * Gates the settings screens behind a numeric PIN dialog and shows the preference tree once the
 * PIN matches. onCreate shows a non-cancelable dialog. OK compares the entry against a PIN taken
 * from managed app restrictions, the default preferences or a resource default. On a match it sets
 * the layout, adds SettingsFragment, enables Up and records the title. Nested preference screens
 * open as new SettingsFragment instances on the fragment back stack, and SettingsBackStackListener
 * restores the recorded title when that stack empties. Cancel or a wrong PIN finishes the
 * activity.
 */
package com.dortarix.kioskbrowser;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;
import android.text.InputType;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.webkit.WebViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public final class SettingsActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    /**
     * Loads the part of R.xml.preferences under rootKey, and on the root screen also fills in the
     * app and WebView version summaries.
     */
    public static final class SettingsFragment extends com.takisoft.preferencex.PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);

            // Set `App version` & `Crosswalk version` in root screen
            if (rootKey == null || "root".equals(rootKey)) {
                PackageInfo packageInfo = null;
                Preference pPreference = findPreference("app_version");
                if (pPreference != null) {
                    // The summary is a fixed string, not read from the installed package.
                    pPreference.setSummary("3.0.3 (193000399)");
                }

                // Try webview version name
                pPreference = findPreference("crosswalk_version");
                if (pPreference != null) {

                    androidx.activity.ComponentActivity activity = requireActivity();
                    // getCurrentWebViewPackage can return null. The fallback calls the static
                    // getCurrentWebViewPackageName of android.webkit.WebViewUpdateService by
                    // reflection, and any failure in that lookup leaves packageInfo null.
                    packageInfo = WebViewCompat.getCurrentWebViewPackage(activity);
                    if (packageInfo == null) {
                        // Ask the WebView update service which package it would load
                        try {
                            String webViewPackageName = (String) Class.forName("android.webkit.WebViewUpdateService")
                                    .getMethod("getCurrentWebViewPackageName").invoke(null);
                            if (webViewPackageName != null) {
                                packageInfo = activity.getPackageManager().getPackageInfo(webViewPackageName, 0);
                            }
                        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                                | NoSuchMethodException | PackageManager.NameNotFoundException e) {
                            packageInfo = null;
                        }
                    }
                    String sPackage = packageInfo != null ? packageInfo.packageName : null;
                    PackageManager pManager = activity.getPackageManager();
                    String webViewVersion;

                    try {
                        // Turns a missing package name into a NullPointerException, so a missing
                        // name and an unknown package reach the same catch. With no package the
                        // summary reads "N/A (null)"; otherwise it reads "<versionName>
                        // (<package>)".
                        Objects.requireNonNull(sPackage);
                        PackageInfo pInfo = pManager.getPackageInfo(sPackage, 0);
                        webViewVersion = pInfo.versionName + " (" + sPackage + ")";
                    } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                        webViewVersion = "N/A (" + sPackage + ")";
                    }
                    pPreference.setSummary(webViewVersion);
                }

            }
        }
    }

    /**
     * Set once the PIN is accepted and restored by SettingsBackStackListener when the back stack
     * is empty; it is null until then.
     */
    public CharSequence originalTitle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Nothing is shown behind the dialog until the PIN matches, because setContentView runs
        // only in the OK handler. setCancelable(false) stops Back presses and outside taps from
        // closing the dialog.
        EditText text = new EditText(this);
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.settings_pin_dialog_title));
        builder.setMessage(getString(R.string.settings_pin_dialog_message));
        builder.setView(text);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences sharedPreferences = android.preference.PreferenceManager
                        .getDefaultSharedPreferences(SettingsActivity.this);
                UserManager userManager = getSystemService(UserManager.class);
                String enteredPin = text.getText().toString();
                // A "pin" entry in managed app restrictions wins, then a "pin" in the default
                // preferences, else this resource default. With no restriction and a stored
                // "1234", entering "1234" opens the settings.
                String storedPin = getString(R.string.pref_default_pin);
                Bundle restrictions;
                if (userManager != null && (restrictions = userManager.getApplicationRestrictions(getPackageName())).containsKey("pin")) {
                    storedPin = restrictions.getString("pin");
                } else if (sharedPreferences.contains("pin")) {
                    storedPin = sharedPreferences.getString("pin", storedPin);
                }

                if (enteredPin.equals(storedPin)) {
                    setContentView(R.layout.activity_settings);
                    // The fragment is added only on a fresh start, since after recreation the
                    // fragment manager restores it itself.
                    if (bundle == null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.settings, new SettingsFragment())
                                .commit();
                    }
                    ActionBar actionBar = SettingsActivity.this.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }

                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    SettingsBackStackListener backStackListener = new SettingsBackStackListener(SettingsActivity.this);
                    // Registered once per accepted PIN, so the title follows the user back out of
                    // nested screens.
                    supportFragmentManager.addOnBackStackChangedListener(backStackListener);

                    SettingsActivity.this.originalTitle = SettingsActivity.this.getTitle();
                } else {
                    dialog.dismiss();
                    Toast.makeText(SettingsActivity.this, R.string.message_wrong_pin, Toast.LENGTH_SHORT).show();
                    SettingsActivity.this.finish();
                }
            }
        });
        // Kind 0 finishes this activity and then dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(0, this));
        AlertDialog alertDialog = builder.create();
        // Shows a numeric keyboard and masks the entry as a password.
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The dialog is handed to DialogEditorActionListener, which receives the keyboard's editor
        // action.
        text.setOnEditorActionListener(new DialogEditorActionListener(alertDialog));
        Window window = alertDialog.getWindow();
        if (window != null) {
            // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend past the screen bounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        alertDialog.show();
    }

    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        SettingsFragment settingsFragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        String key = preferenceScreen.getKey();
        bundle.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, key);
        settingsFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings, settingsFragment)
                .addToBackStack(key)
                .commit();

        setTitle(preferenceScreen.getTitle());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up acts as Back: it pops one nested screen, or leaves the activity when already at the
        // root.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

}

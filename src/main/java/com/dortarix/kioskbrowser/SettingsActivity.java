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
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentAnim$1;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.webkit.WebViewCompat;
import androidx.webkit.internal.ApiHelperForO;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.dortarix.kioskbrowser.webview.KioskWebView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.ResultKt;

public final class SettingsActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    public static final int $r8$clinit;

    static {
        $r8$clinit = 0;
    }

    public static final class SettingsFragment extends com.takisoft.preferencex.PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferencesFix(String preferenceFix) {
            if (mPreferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            final PreferenceScreen prefScreen = mPreferenceManager.inflateFromResource(
                    requireContext(), null);

            final Preference p;
            if (preferenceFix == null) {
                p = prefScreen;
            } else {
                final Preference pref = prefScreen.findPreference(preferenceFix);
                if (!(pref instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(
                            "Preference object with key " + preferenceFix
                                    + " is not a PreferenceScreen");
                }
                p = pref;
            }

            final PreferenceScreen preferenceScreen = (PreferenceScreen) p;
            final boolean result = mPreferenceManager.setPreferences(preferenceScreen);
            if (result && preferenceScreen != null) {
                mHavePrefs = true;
                if (mInitDone) {
                    // Post a bind of the preferences unless one is already pending
                    if (!mHandler.hasMessages(1)) {
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            // Set `App version` & `Crosswalk version` in root screen
            if (preferenceFix == null || ResultKt.areEqual(preferenceFix, "root")) {
                PackageInfo packageInfo = null;
                Preference pPreference = mPreferenceManager != null && mPreferenceManager.getPreferenceScreen() != null
                        ? mPreferenceManager.getPreferenceScreen().findPreference("app_version") : null;
                if (pPreference != null) {
                    pPreference.setSummary("3.0.3 (193000399)");
                }

                // Try webview version name
                pPreference = mPreferenceManager != null && mPreferenceManager.getPreferenceScreen() != null
                        ? mPreferenceManager.getPreferenceScreen().findPreference("crosswalk_version") : null;
                if (pPreference != null) {

                    int kioskWebViewInit = KioskWebView.$r8$clinit;
                    androidx.activity.ComponentActivity activity = requireActivity();
                    int webViewCompatInit = WebViewCompat.$r8$clinit;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        packageInfo = ApiHelperForO.getCurrentWebViewPackage();
                    } else {
                        try {
                            packageInfo = WebViewCompat.getLoadedWebViewPackageInfo();
                        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        }
                    }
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
                        ResultKt.checkNotNull(sPackage);
                        PackageInfo pInfo = pManager.getPackageInfo(sPackage, 0);
                        webViewVersion = pInfo.versionName + " (" + sPackage + ")";
                    } catch (PackageManager.NameNotFoundException e) {
                        webViewVersion = "N/A (" + sPackage + ")";
                    }
                    pPreference.setSummary(webViewVersion);
                }

            }
        }
    }

    public CharSequence originalTitle;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        EditText text = new EditText(this);
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.settings_pin_dialog_title));
        builder.setMessage(getString(R.string.settings_pin_dialog_message));
        builder.setView(text);
        builder.setCancelable(false);
        builder.setPositiveButton$1(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences sharedPreferences = android.preference.PreferenceManager
                        .getDefaultSharedPreferences(SettingsActivity.this);
                UserManager userManager = getSystemService(UserManager.class);
                String enteredPin = text.getText().toString();
                String storedPin = getString(R.string.pref_default_pin);
                Bundle restrictions;
                if (userManager != null && (restrictions = userManager.getApplicationRestrictions(getPackageName())).containsKey("pin")) {
                    storedPin = restrictions.getString("pin");
                } else if (sharedPreferences.contains("pin")) {
                    storedPin = sharedPreferences.getString("pin", storedPin);
                }

                if (ResultKt.areEqual(enteredPin, storedPin)) {
                    setContentView(R.layout.activity_settings);
                    if (bundle == null) {
                        FragmentAnim$1 mFragments = SettingsActivity.this.mFragments;
                        BackStackRecord backStackRecord = new BackStackRecord(mFragments.getSupportFragmentManager());
                        backStackRecord.replace(R.id.settings, new SettingsFragment());
                        backStackRecord.commitInternal(false);
                    }
                    ActionBar actionBar = SettingsActivity.this.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }

                    FragmentAnim$1 mFragments = SettingsActivity.this.mFragments;
                    FragmentManagerImpl supportFragmentManager = mFragments.getSupportFragmentManager();
                    SettingsBackStackListener backStackListener = new SettingsBackStackListener(SettingsActivity.this);
                    if (supportFragmentManager.mBackStackChangeListeners == null) {
                        supportFragmentManager.mBackStackChangeListeners = new ArrayList();
                    }
                    supportFragmentManager.mBackStackChangeListeners.add(backStackListener);

                    CharSequence title = SettingsActivity.this.getTitle();
                    ResultKt.checkNotNullExpressionValue(title, "getTitle(...)");
                    SettingsActivity.this.originalTitle = title;
                } else {
                    dialog.dismiss();
                    Toast.makeText(SettingsActivity.this, R.string.message_wrong_pin, 0).show();
                    SettingsActivity.this.finish();
                }
            }
        });
        builder.setNegativeButton_2(new SettingsActivity$$ExternalSyntheticLambda1(0, this));
        AlertDialog alertDialog = builder.create();
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        text.setOnEditorActionListener(new MainActivity$$ExternalSyntheticLambda3(alertDialog, 1));
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        alertDialog.show();
    }

    @Override
    public void onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        ResultKt.checkNotNullParameter(preferenceScreen, "pref");

        SettingsFragment settingsFragment = new SettingsFragment();
        Bundle bundle = new Bundle();
        String string = preferenceScreen.mKey;
        bundle.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", string);
        settingsFragment.setArguments(bundle);

        FragmentManagerImpl supportFragmentManager = mFragments.getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
        backStackRecord.replace(R.id.settings, settingsFragment);
        backStackRecord.addToBackStack(string);
        backStackRecord.commitInternal(false);

        CharSequence charSequence = preferenceScreen.mTitle;
        setTitle(charSequence);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ResultKt.checkNotNullParameter(menuItem, "item");

        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

}

/*
 * Runs two one-time setup steps on start, each guarded by its own flag kept in a private store
 * named _has_set_default_values. First it writes the preference defaults from R.xml.preferences.
 * Then it moves five old function-key entries to new keys. Each flag is written right after its
 * step, so a step is skipped on every later start.
 */
package com.dortarix.kioskbrowser;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.HashMap;

public final class KioskBrowserApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        String packageName = getPackageName();
        String preferencesName = packageName + "_preferences";
        SharedPreferences sharedPreferences = getSharedPreferences("_has_set_default_values", Context.MODE_PRIVATE);
        boolean hasSetDefaultValues = sharedPreferences.getBoolean("_has_set_default_values", false);
        if (!hasSetDefaultValues) {
            PreferenceManager preferenceManager = new PreferenceManager(this);
            // packageName + "_preferences" is the name the default SharedPreferences use, so the
            // defaults inflated here are the ones later read through getDefaultSharedPreferences.
            preferenceManager.setSharedPreferencesName(preferencesName);
            preferenceManager.setSharedPreferencesMode(MODE_PRIVATE);
            preferenceManager.inflateFromResource(this, R.xml.preferences, null);
            sharedPreferences.edit().putBoolean("_has_set_default_values", true).apply();
        }
        // migrate settings key values
        boolean hasSettingsKeysMigrated = sharedPreferences.getBoolean("_has_settings_keys_migrated", false);
        if (!hasSettingsKeysMigrated) {
            SharedPreferences defaultPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
            HashMap<String, String> keyMap = new HashMap<>();
            keyMap.put("fn_long_59", "fn_long_f1");
            keyMap.put("fn_long_60", "fn_long_f2");
            keyMap.put("fn_long_61", "fn_long_f3");
            keyMap.put("fn_long_62", "fn_long_f4");
            keyMap.put("fn_long_82", "fn_long_menu");
            boolean success = false;
            SharedPreferences.Editor editor = defaultPreferences.edit();
            // Each old key that is present has its string value copied to the new key and is then
            // removed; for example, fn_long_59 moves to fn_long_f1. The editor is applied only
            // when some key moved, but the flag below is set either way, so the scan never
            // repeats.
            for (String key : keyMap.keySet()) {
                if (defaultPreferences.contains(key)) {
                    editor.putString(keyMap.get(key), defaultPreferences.getString(key, "none"));
                    editor.remove(key);
                    success = true;
                }
            }
            if (success) {editor.apply();}

            sharedPreferences.edit().putBoolean("_has_settings_keys_migrated", true).apply();
        }
    }
}

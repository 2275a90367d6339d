package com.dortarix.kioskhelper.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.dortarix.kioskhelper.helper.HomeKeyLocker;
import com.dortarix.kioskhelper.helper.Tools;
import com.dortarix.kioskhelper.helper.devices.DeviceApi;

import java.util.HashSet;
import java.util.Set;

/**
 * Base activity for kiosk mode: can block the status bar, the home key, system dialogs
 * and activities that are not on the allowed list.
 */
public class KioskActivity extends AppCompatActivity {

    private final String TAG = KioskActivity.class.getSimpleName();

    private HomeKeyLocker homeKeyLocker = new HomeKeyLocker();
    private View disableStatusBarView;
    private DeviceApi deviceApi;

    // Hook against hot keys
    private boolean blockRecentApps = false;
    private boolean blockSystemDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // deviceApi is set only here, so setBlockHomeKey must not be called before onCreate has
        // run.
        deviceApi = DeviceApi.Factory.create(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // If we get an interactive system dialog while not in focus they might cover our activity.
        // Here we try to prevent that by closing the dialog.
        if (!hasFocus) {
            // This fires on every focus loss while the flag is set, not only when a system dialog
            // is what took focus.
            if (blockSystemDialog) {
                Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                sendBroadcast(closeDialog);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Recent apps blocking is not implemented; the activity manager is fetched but not used.
        if (blockRecentApps) {
            ActivityManager mActivityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    /**
     * A height of -2 tells Tools.blockStatusBarView to use the system status bar height.
     */
    public void setBlockStatusbar(boolean block) {
        setScreenBlock(block, -2);
    }

    public void setScreenBlock(boolean block, int height) {
        if (block) {
            // Remove the previous overlay first so that at most one blocking view is held and none
            // is left attached to the window manager.
            if (disableStatusBarView != null) {
                Tools.unblockStatusBarView(this, disableStatusBarView);
            }
            // This may be null if the window manager refused the overlay.
            disableStatusBarView = Tools.blockStatusBarView(this, height);
        } else {
            if (disableStatusBarView == null) {
                Log.e(TAG, "setScreenBlock: no blocking view set up so there is nothing to remove!");
            } else {
                Tools.unblockStatusBarView(this, disableStatusBarView);
            }
        }
    }

    /**
     * @return is block recent apps enabled?
     */
    public boolean isBlockRecentApps() {
        return blockRecentApps;
    }

    public void setBlockRecentApps(boolean val) {
        blockRecentApps = val;
    }

    /**
     * When enabled, system dialogs are closed whenever this activity loses focus,
     * so they cannot cover it.
     *
     * @return is block system dialogs enabled?
     */
    public boolean isBlockSystemDialog() {
        return blockSystemDialog;
    }

    public void setBlockSystemDialog(boolean val) {
        blockSystemDialog = val;
    }

    /**
     * true disables the home key through the device API and false restores it. Passing null to
     * clearAllKeys keeps no keys.
     */
    public void setBlockHomeKey(boolean blockHomeButton) {
        if (blockHomeButton) {
            deviceApi.clearAllKeys(null);
        } else {
            deviceApi.resetAllKeys();
        }
    }

    /**
     * WindowChangeDetectingService reads these preferences on each window change. commit() writes
     * synchronously, so the next event sees them. The fallback is stored flattened as
     * package/class, and the service splits it on "/". It is also added to the allowed set so that
     * returning to it is not blocked.
     */
    public void enableActivityMonitor(ComponentName fallbackActivity) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefs.putBoolean("monitorActivity", true);
        prefs.putString("fallbackActivity", fallbackActivity.flattenToString());
        prefs.commit();
        addAllowedActivity(fallbackActivity);
    }

    public void disableActivityMonitor() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefs.putBoolean("monitorActivity", false);
        prefs.putString("fallbackActivity", "");
        prefs.commit();
    }

    public void addAllowedActivity(ComponentName app) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor toEdit = sharedPreferences.edit();
        // Copy the stored set; the instance returned by getStringSet must not be modified
        Set<String> allowedSet = new HashSet<String>(sharedPreferences.getStringSet("allowedActivity", new HashSet<String>()));
        allowedSet.add(app.flattenToString());
        toEdit.putStringSet("allowedActivity", allowedSet);
        toEdit.commit();
    }

    public void removeAllowedActivity(ComponentName app) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor toEdit = sharedPreferences.edit();
        // Copy the stored set; the instance returned by getStringSet must not be modified
        Set<String> allowedSet = new HashSet<String>(sharedPreferences.getStringSet("allowedActivity", new HashSet<String>()));
        // Removing an entry that is not present leaves the set unchanged, but it is still written.
        allowedSet.remove(app.flattenToString());
        toEdit.putStringSet("allowedActivity", allowedSet);
        toEdit.commit();
    }

    /**
     * Afterwards only this app's own package passes the service's check, including the fallback
     * activity.
     */
    public void clearAllowedActivity() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor toEdit = sharedPreferences.edit();
        Set<String> allowedSet = sharedPreferences.getStringSet("allowedActivity", new HashSet<String>());
        allowedSet = new HashSet<String>();
        toEdit.putStringSet("allowedActivity", allowedSet);
        toEdit.commit();
    }

    /**
     * Block Mode controls how disallowed activities are handled
     */
    protected void setBlockMode(int blockMode) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefs.putInt("kiosk_block_mode", blockMode);
        prefs.commit();
    }
}

/*
 * Connects the device layer to an external RFID service package. initialize decides from the
 * managed app restrictions, or else the local preference, whether Anysend is wanted, checks that
 * its package is installed, then starts the service and registers a receiver for its results.
 * doScan turns presses and releases of the F7 trigger key into state broadcasts, and deinitialize
 * unregisters the receiver. initialize must run before doScan, because anysendEnabled stays false
 * until then.
 */
package com.dortarix.kioskbrowser.devices;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

public abstract class AnysendDeviceApi extends DeviceApi {
    public boolean anysendEnabled;
    public final int triggerKey = KeyEvent.KEYCODE_F7;
    public Nx2DeviceApi.ScanReceiver anysendReceiver;

    public AnysendDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    public void initialize() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        UserManager userManager = context.getSystemService(UserManager.class);
        boolean anySendEnabled;
        // Managed app restrictions take precedence over the local preference
        if (userManager != null) {
            Bundle restrictions = userManager.getApplicationRestrictions(context.getPackageName());
            // A restriction that is present overrides the preference whatever its value, including
            // false; only when the key is absent does the preference decide, defaulting to false.
            if (restrictions.containsKey("anysend_enabled")) {
                anySendEnabled = restrictions.getBoolean("anysend_enabled");
            } else {
                anySendEnabled = prefs.getBoolean("anysend_enabled", false);
            }
        } else {
            anySendEnabled = prefs.getBoolean("anysend_enabled", false);
        }

        if (anySendEnabled) {
            PackageManager pm = context.getPackageManager();

            try {
                // Only whether the lookup succeeds matters; a missing package keeps the feature
                // off even when it is configured on.
                pm.getPackageInfo("com.dortarix.anysend", 0);
                this.anysendEnabled = true;
            } catch (PackageManager.NameNotFoundException e) {
                this.anysendEnabled = false;
            }
        } else {
            this.anysendEnabled = false;
        }

        if (this.anysendEnabled) {
            // Any exception in these steps is swallowed, and anysendEnabled stays true.
            try {
                Intent serviceIntent = new Intent("com.dortarix.anysend.RfidService.START");
                serviceIntent.setPackage("com.dortarix.anysend");
                context.startService(serviceIntent);
                Intent stateIntent = new Intent("com.dortarix.anysend.SET_STATE");
                // The reader starts off and waits for the trigger.
                stateIntent.putExtra("device", false);
                context.sendBroadcast(stateIntent);
                this.anysendReceiver = new Nx2DeviceApi.ScanReceiver(4, this);
                ContextCompat.registerReceiver(context, this.anysendReceiver, new IntentFilter("com.dortarix.anysend.RESULT"), ContextCompat.RECEIVER_EXPORTED);
            } catch (Exception ignored) {
            }
        }
    }

    // The reader is on while the trigger key is down; 2: the key is not Anysend's
    @Override
    public int doScan(KeyEvent keyEvent) {
        if (!anysendEnabled || keyEvent.getKeyCode() != triggerKey) {
            return 2;
        }
        // Auto-repeats are skipped, so holding the key sends one ON broadcast on press and one OFF
        // on release, because a release has repeat count 0.
        if (keyEvent.getRepeatCount() == 0) {
            Intent intent = new Intent("com.dortarix.anysend.SET_STATE");
            intent.putExtra("device", keyEvent.getAction() == KeyEvent.ACTION_DOWN);
            intent.putExtra("once", true);
            context.sendBroadcast(intent);
        }
        // Repeats also return 0, so the trigger key is claimed for its whole hold.
        return 0;
    }

    @Override
    public void deinitialize() {
        if (anysendReceiver != null) {
            context.unregisterReceiver(anysendReceiver);
            // Cleared so that a second call does not unregister again.
            anysendReceiver = null;
        }
    }
}

/*
 * Stand-in for the Anysend RFID app (package com.dortarix.anysend), which these machines lack.
 * install(...) puts the package on the device and listens to its SET_STATE broadcast: while the reader
 * is switched on, a tag brought to it (bring(...)) is read and sent as a RESULT broadcast (device 2, string).
 */
package com.dortarix.stubs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import static org.robolectric.Shadows.shadowOf;

public class AnysendStandIn extends BroadcastReceiver {
    private Context context;
    private boolean readerOn;

    public static AnysendStandIn install(Context context) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.dortarix.anysend";
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        AnysendStandIn anysend = new AnysendStandIn();
        anysend.context = context;
        context.registerReceiver(anysend, new IntentFilter("com.dortarix.anysend.SET_STATE"), Context.RECEIVER_EXPORTED);
        return anysend;
    }

    // An RFID tag brought to the reader
    public void bring(String tag) {
        if (readerOn) {
            Intent result = new Intent("com.dortarix.anysend.RESULT");
            result.putExtra("device", 2);
            result.putExtra("string", tag);
            context.sendBroadcast(result);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        readerOn = intent.getBooleanExtra("device", false);
    }
}

/*
 * Stand-in for the Nautiz X2/X41 scan engine, a part of the device firmware that these machines lack.
 * It listens to the engine's broadcasts as the firmware does: while enabled (BARCODESCAN) and in
 * broadcast output mode (BARCODEOUTPUT 1), a BARCODESTARTSCAN reads the code presented to it (present(...))
 * and answers with a SCANRESULT broadcast; with nothing presented the result is empty.
 */
package com.dortarix.stubs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScanEngineStandIn extends BroadcastReceiver {
    private boolean enabled;
    private int output;
    private String code;
    private int type;

    public static ScanEngineStandIn install(Context context) {
        ScanEngineStandIn engine = new ScanEngineStandIn();
        IntentFilter filter = new IntentFilter("android.intent.action.BARCODESCAN");
        filter.addAction("android.intent.action.BARCODEOUTPUT");
        filter.addAction("android.intent.action.BARCODESTARTSCAN");
        filter.addAction("android.intent.action.BARCODESTOPSCAN");
        context.registerReceiver(engine, filter, Context.RECEIVER_EXPORTED);
        return engine;
    }

    // A code (and its symbology) in front of the scanner window
    public void present(String code, int type) {
        this.code = code;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "android.intent.action.BARCODESCAN":
                enabled = intent.getBooleanExtra(intent.getAction(), false);
                break;
            case "android.intent.action.BARCODEOUTPUT":
                output = intent.getIntExtra(intent.getAction(), 0);
                break;
            case "android.intent.action.BARCODESTARTSCAN":
                if (enabled && output == 1) {
                    Intent result = new Intent("android.intent.action.SCANRESULT");
                    result.putExtra("value", code == null ? "" : code);
                    result.putExtra("type", type);
                    context.sendBroadcast(result);
                    code = null;
                }
                break;
            default:
                code = null;
        }
    }
}

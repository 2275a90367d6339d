/*
 * Controls an optional scanner module through broadcasts to a scanner app, gated by a system
 * property checked once in initialize(). When that property reads 1, setScannerTriggerOn() sends
 * start or stop broadcasts; otherwise it does nothing. doScan() treats F1 as the trigger while
 * triggerEnabled is set, and setUpScanner() stores a terminator. Display, keyboard and key-mapping
 * calls are no-ops, with the getters returning false.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.dortarix.kioskbrowser.tools.Helper;

public class Rt10DeviceApi extends DeviceApi {
    private static final String TAG = "Rt10DeviceApi";

    /**
     * False until initialize() runs, so trigger requests before then are ignored.
     */
    private boolean hasScanner;
    private boolean nfcEnabled = true;
    private String terminator = "";
    private boolean triggerEnabled = true;

    public Rt10DeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void setUpScanner(int terminatorType) {
        // Values outside 0 to 3 keep whatever terminator was set before.
        switch (terminatorType) {
            case 0: // No terminator
                terminator = "";
                break;
            case 1: // Enter
                terminator = "\n";
                break;
            case 2: // Space
                terminator = " ";
                break;
            case 3: // Tab
                terminator = "\t";
                break;
        }
    }

    public void setScannerTriggerOn(int action) {
        if(!hasScanner){
            return;
        }
        if (action == 1) {
            Intent intent = new Intent("com.example.oemscandemo.START_SCANNING");
            intent.setPackage("com.example.oemscandemo");
            context.sendBroadcast(intent);
            Log.i(TAG, "setScannerTriggerOn: Start");
        } else if (action == 0) {
            Intent intent = new Intent("com.example.oemscandemo.STOP_SCANNING");
            context.sendBroadcast(intent);
            Log.i(TAG, "setScannerTriggerOn: Stop");
        }
    }

    @Override
    public void setNavigationBarHide(boolean hide) {

    }

    @Override
    public boolean getNavigationBarHide() {
        return false;
    }

    @Override
    public void setKeyboardState(boolean enabled) {

    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public void resetAllKeys() {
    }

    @Override
    public void clearAllKeys(String[] exclude) {
    }

    public int doScan(KeyEvent event) {
        // A disabled trigger suppresses every scan; repeats are not filtered here, so a held F1
        // reports a scan on each repeat event.
        if(!triggerEnabled){
            return DeviceApi.ScanEvent.NO_SCAN;
        }
        boolean isScan = event.getKeyCode() == KeyEvent.KEYCODE_F1;
        return isScan ? ScanEvent.SCAN : ScanEvent.NO_SCAN;
    }

    public void initialize() {
        String result = Helper.runShellCommand("getprop barcode.module.status");
        // Trimmed because the shell output can carry a trailing newline, e.g. "1\n" becomes "1"
        // and sets hasScanner, while "0" or any other output clears it.
        result = result.trim();
        Log.i(TAG, "initialize: barcode.module.status=" + result);
        hasScanner = "1".equals(result);
    }

    public void deinitialize() {
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
        triggerEnabled = enable;
    }

    @Override
    public void setNfcEnabled(boolean enable) {
        nfcEnabled = enable;
    }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    public KeyEvent rewriteKeyEvent(KeyEvent keyEvent) {
        return keyEvent;
    }

}

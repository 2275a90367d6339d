/*
 * Gives unsupported devices a DeviceApi that touches no hardware. Each control call does nothing,
 * getters report false, doScan reports NO_SCAN for every key, and key events pass through
 * unchanged. Only the NFC flag is kept, in memory and starting at true, so a set followed by a get
 * returns what was stored.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.Context;
import android.view.KeyEvent;

public class DummyDeviceApi extends DeviceApi {

    private boolean nfcEnabled = true;

    public DummyDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void deinitialize() {
    }

    @Override
    public void resetAllKeys() {

    }

    @Override
    public void clearAllKeys(String[] except) {

    }

    @Override
    public int doScan(KeyEvent event) {
        // No key is ever treated as a scan, whatever its key code.
        return ScanEvent.NO_SCAN;
    }

    @Override
    public void setKeyboardState(boolean state) {

    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public boolean getNavigationBarHide() {
        return false;
    }

    @Override
    public void setNavigationBarHide(boolean state) {

    }

    @Override
    public void setUpScanner(int terminator) {
    }

    @Override
    public void setScannerTriggerOn(int ms) {
    }

    @Override
    public void setTriggerEnabled(boolean enabled) {

    }

    @Override
    public KeyEvent rewriteKeyEvent(KeyEvent inEvent) {
        // Returns the same event object, with no copy made.
        return inEvent;
    }

    @Override
    public void setNfcEnabled(boolean nfcEnabled) {
        this.nfcEnabled = nfcEnabled;
    }

    @Override
    public boolean isNfcEnabled() {
        return this.nfcEnabled;
    }
}

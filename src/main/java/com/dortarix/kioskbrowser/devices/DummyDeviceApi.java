/*
 * A no-op device back end. Scanner, trigger and navigation-bar calls do nothing, doScan always
 * returns 0, and the bar is never reported hidden. Only the NFC flag is kept in memory, so
 * isNfcEnabled returns the last value given to setNfcEnabled, or false before any call.
 */
package com.dortarix.kioskbrowser.devices;

import android.content.Context;
import android.view.KeyEvent;

public final class DummyDeviceApi extends DeviceApi {

    public boolean nfcEnabled;

    public DummyDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void setScannerTriggerOn(int mode) {}

    @Override
    public boolean getNavigationBarHide() {
        return false;
    }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    @Override
    public void setTriggerEnabled(boolean enable) {}

    @Override
    public void setNfcEnabled(boolean nfcEnabled) { this.nfcEnabled = nfcEnabled; }

    @Override
    public int doScan(KeyEvent keyEvent) { return 0; }

    @Override
    public void initialize() {}

    @Override
    public void deinitialize() {}

    @Override
    public void setNavigationBarHide(boolean hide) {}
}

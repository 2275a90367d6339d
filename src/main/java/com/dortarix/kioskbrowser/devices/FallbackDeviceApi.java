/*
 * A device back end with no hardware behind it. The navigation-bar and NFC settings are only
 * stored in fields and read back, and both start false. Trigger and scanner calls do nothing,
 * doScan always returns 0, and key events pass through unchanged. Unlike DummyDeviceApi,
 * getNavigationBarHide reflects the last setNavigationBarHide call.
 */
package com.dortarix.kioskbrowser.devices;

import android.content.Context;
import android.view.KeyEvent;

public final class FallbackDeviceApi extends DeviceApi {

    public boolean navbarState = false;

    public boolean nfcEnabled;

    public FallbackDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public boolean getNavigationBarHide() {
        return navbarState;
    }

    @Override
    public void setNavigationBarHide(boolean enable) { navbarState = enable; }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    @Override
    public void setNfcEnabled(boolean enable) { nfcEnabled = enable; }

    @Override
    public void setScannerTriggerOn(int mode) {
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
    }

    @Override
    public int doScan(KeyEvent keyEvent) {
        return 0;
    }

    @Override
    public KeyEvent rewriteKeyEvent(KeyEvent keyEvent) {
        return keyEvent;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void deinitialize() {
    }
}

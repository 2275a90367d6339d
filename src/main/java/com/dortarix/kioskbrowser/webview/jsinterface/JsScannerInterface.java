/*
 * Lets page JavaScript drive the hardware scanner via DeviceApi: startScan and stopScan set the
 * trigger to 1 and 0, and setTriggerEnabled passes its flag through unchanged.
 */
package com.dortarix.kioskbrowser.webview.jsinterface;

import android.webkit.JavascriptInterface;

import com.dortarix.kioskbrowser.devices.DeviceApi;

public class JsScannerInterface {
    private DeviceApi deviceApi;

    public JsScannerInterface(DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    @JavascriptInterface
    public void startScan() {
        deviceApi.setScannerTriggerOn(1);
    }

    @JavascriptInterface
    public void stopScan() {
        deviceApi.setScannerTriggerOn(0);
    }

    @JavascriptInterface
    public void setTriggerEnabled(boolean enabled) {
        deviceApi.setTriggerEnabled(enabled);
    }
}

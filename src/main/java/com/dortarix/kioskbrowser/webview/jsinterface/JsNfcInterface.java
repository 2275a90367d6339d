/*
 * Exposes one JavaScript-callable switch that passes the page's NFC on/off choice straight to
 * DeviceApi.setNfcEnabled.
 */
package com.dortarix.kioskbrowser.webview.jsinterface;

import android.webkit.JavascriptInterface;

import com.dortarix.kioskbrowser.devices.DeviceApi;

public class JsNfcInterface {
    private DeviceApi deviceApi;

    public JsNfcInterface(DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    @JavascriptInterface
    public void setEnabled(boolean nfcMode) {
        deviceApi.setNfcEnabled(nfcMode);
    }
}

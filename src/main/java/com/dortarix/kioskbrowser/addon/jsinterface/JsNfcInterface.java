package com.dortarix.kioskbrowser.addon.jsinterface;

import android.webkit.JavascriptInterface;

import com.dortarix.kioskbrowser.sdk.DeviceApi;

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

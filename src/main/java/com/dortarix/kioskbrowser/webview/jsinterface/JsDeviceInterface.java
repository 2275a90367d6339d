/*
 * Gives page JavaScript read-only device identifiers: serial and model are delegated to the
 * supplied DeviceApi, while the Android ID is read from secure settings via the context.
 */
package com.dortarix.kioskbrowser.webview.jsinterface;

import android.content.Context;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import com.dortarix.kioskbrowser.devices.DeviceApi;

public class JsDeviceInterface {
    private Context context;
    private DeviceApi deviceApi;

    public JsDeviceInterface(Context context, DeviceApi deviceApi) {
        this.context = context;
        this.deviceApi = deviceApi;
    }

    @JavascriptInterface
    public String getSerial() {
        return deviceApi.getSerial();
    }

    @JavascriptInterface
    public String getModel() {
        return deviceApi.getModel();
    }

    @JavascriptInterface
    public String getAndroidId() {
        // ANDROID_ID is not purely per device; on newer Android releases it also varies by app
        // signing key and user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

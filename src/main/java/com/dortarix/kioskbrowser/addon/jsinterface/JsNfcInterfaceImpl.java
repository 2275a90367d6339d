/*
 * Passes a page's request to switch NFC on or off directly to the device API it was given.
 */
package com.dortarix.kioskbrowser.addon.jsinterface;

import com.dortarix.kioskbrowser.devices.DeviceApi;

public class JsNfcInterfaceImpl {

    private DeviceApi deviceApi;

    public JsNfcInterfaceImpl(DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    public void setEnabled(boolean enabled) {
        deviceApi.setNfcEnabled(enabled);
    }
}

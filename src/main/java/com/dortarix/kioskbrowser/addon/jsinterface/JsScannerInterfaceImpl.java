/*
 * Forwards page scanner commands to the device API; startScan and stopScan set the scanner trigger
 * to 1 and 0, and setTriggerEnabled passes its flag through unchanged.
 */
package com.dortarix.kioskbrowser.addon.jsinterface;

import com.dortarix.kioskbrowser.devices.DeviceApi;

public class JsScannerInterfaceImpl {

    private DeviceApi deviceApi;

    public JsScannerInterfaceImpl(DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
    }

    public void startScan() {
        deviceApi.setScannerTriggerOn(1);
    }

    public void stopScan() {
        deviceApi.setScannerTriggerOn(0);
    }

    public void setTriggerEnabled(boolean enabled) {
        deviceApi.setTriggerEnabled(enabled);
    }
}

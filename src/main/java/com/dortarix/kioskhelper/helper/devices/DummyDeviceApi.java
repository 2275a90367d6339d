/*
 * A DeviceApi whose setters do nothing and whose getters both report false, so callers can run
 * unchanged on a device with no vendor controls. DeviceApi.Factory never returns it.
 */
package com.dortarix.kioskhelper.helper.devices;

import android.content.Context;

public class DummyDeviceApi extends DeviceApi {

    public DummyDeviceApi(Context context) {
        super(context);
    }

    @Override
    public boolean getNavigationBarHide() {
        return false;
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        // do nothing
    }

    @Override
    public void resetAllKeys() {
        // do nothing
    }

    @Override
    public void clearAllKeys(String[] keepKeys) {
        // do nothing
    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public void setKeyboardState(boolean disableKeyboard) {
        // do nothing
    }
}

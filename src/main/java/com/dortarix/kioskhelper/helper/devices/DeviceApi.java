/*
 * Puts device-specific control of the navigation bar, hardware keys and keyboard behind one
 * abstract type, and its Factory picks the implementation from Build.MODEL. Every model, listed or
 * not, currently gets Nx2DeviceApi.
 */
package com.dortarix.kioskhelper.helper.devices;

import android.content.Context;
import android.os.Build;

public abstract class DeviceApi {

    protected Context context;

    public DeviceApi(Context context) {
        this.context = context;
    }

    public abstract boolean getNavigationBarHide();

    public abstract void setNavigationBarHide(final boolean hide);

    public abstract void resetAllKeys();

    public abstract void clearAllKeys(String[] keepKeys);

    public abstract boolean getKeyboardState();

    public abstract void setKeyboardState(boolean hide);

    public static class Factory {
        public static DeviceApi create(Context context) {
            switch (Build.MODEL) {
                case "Nautiz X2":
                default:
                    return new Nx2DeviceApi(context);
            }
        }
    }
}

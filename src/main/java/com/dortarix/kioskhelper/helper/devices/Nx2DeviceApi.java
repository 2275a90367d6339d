/*
 * Controls the device's firmware by broadcasting the USERDEFINE action, with one extra per
 * request: set_NavigationBar for the navigation bar and home_key for the home key, where true
 * enables and false disables. navbarState only records the last request; it is never read back
 * from the device, and it starts as true, so the bar is reported hidden before any call. The
 * keyboard methods do nothing.
 */
package com.dortarix.kioskhelper.helper.devices;

import android.content.Context;
import android.content.Intent;

public class Nx2DeviceApi extends DeviceApi {

    private boolean navbarState = true;
    private static final String KEY_USERDEFINE_ACTION = "android.intent.action.USERDEFINE";

    public Nx2DeviceApi(Context context) {
        super(context);
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        Intent intent = new Intent(KEY_USERDEFINE_ACTION);
        // The sense is inverted here: hiding sends false, which tells the firmware to turn the bar
        // off.
        intent.putExtra("set_NavigationBar", !hide);
        context.sendBroadcast(intent);
        navbarState = hide;
    }

    @Override
    public boolean getNavigationBarHide() {
        return navbarState;
    }

    @Override
    public void resetAllKeys() {
        Intent intent = new Intent(KEY_USERDEFINE_ACTION);
        intent.putExtra("home_key", true);
        context.sendBroadcast(intent);
    }

    @Override
    public void clearAllKeys(String[] keepKeys) {
        // keepKeys is ignored; only the home key is disabled
        Intent intent = new Intent(KEY_USERDEFINE_ACTION);
        intent.putExtra("home_key", false);
        context.sendBroadcast(intent);
    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public void setKeyboardState(boolean hide) {

    }
}

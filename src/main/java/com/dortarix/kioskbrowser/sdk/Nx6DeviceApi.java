/*
 * Implements the device layer for a device that has no vendor scanner or key-remapping calls.
 * Navigation bar, NFC and terminator settings are only stored in fields, and the scanner, key and
 * lifecycle methods do nothing. doScan never reports a scan, so hardware keys never start one
 * here. The one active behaviour is rewriteKeyEvent, which changes the scan code of F1, F2 and F3
 * events in place through reflection on KeyEvent's private field and then returns the same object.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.Context;
import android.view.KeyEvent;

import java.lang.reflect.Field;

public class Nx6DeviceApi extends DeviceApi {
    /**
     * Only records the last value passed to setNavigationBarHide; it starts true and nothing is
     * sent to the system.
     */
    private boolean navbarState = true;
    private boolean nfcEnabled = true;
    private String terminator = "";

    public Nx6DeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    /**
     * Maps 0 to empty, 1 to newline, 2 to space and 3 to tab; any other value leaves the previous
     * terminator in place, so setUpScanner(7) after setUpScanner(1) keeps "\n".
     */
    public void setUpScanner(int terminator) {
        // Set the string terminator on scanner result.
        switch (terminator) {
            case 0:
                this.terminator = "";
                break;
            case 1:
                this.terminator = "\n";
                break;
            case 2:
                this.terminator = " ";
                break;
            case 3:
                this.terminator = "\t";
                break;
        }
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        navbarState = hide;
    }

    @Override
    public boolean getNavigationBarHide() {
        return navbarState;
    }

    @Override
    public void deinitialize() {
        // noop
    }

    @Override
    public void initialize() {
        // noop
    }

    @Override
    public void resetAllKeys() {
        // noop
    }

    @Override
    public void clearAllKeys(String[] exceptions) {
        // noop
    }

    @Override
    public void setScannerTriggerOn(int state) {
        // noop
    }

    /**
     * Always returns NO_SCAN, whatever the key or action.
     */
    public int doScan(KeyEvent event) {
        // noop
        return ScanEvent.NO_SCAN;
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
        // noop
    }

    @Override
    public void setNfcEnabled(boolean enabled) {
        nfcEnabled = enabled;
    }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    @Override
    public void setKeyboardState(boolean enabled) {
        // The keyboard cannot be controlled here, and getKeyboardState always reports false.
        return;
    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public KeyEvent rewriteKeyEvent(KeyEvent event) {
        // Only the scan code changes, to 59, 60 and 61 for F1, F2 and F3, and the key code stays
        // the same. If reflection fails, the stack trace is printed and the event keeps its
        // original scan code.
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_F1) {
            try {
                Field f2 = KeyEvent.class.getDeclaredField("mScanCode");
                f2.setAccessible(true);
                f2.set(event, 59);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (code == KeyEvent.KEYCODE_F2) {
            try {
                Field f2 = KeyEvent.class.getDeclaredField("mScanCode");
                f2.setAccessible(true);
                f2.set(event, 60);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (code == KeyEvent.KEYCODE_F3) {
            try {
                Field f2 = KeyEvent.class.getDeclaredField("mScanCode");
                f2.setAccessible(true);
                f2.set(event, 61);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return event;
    }
}

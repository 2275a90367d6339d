/*
 * Defines the per-device hardware interface for keyboard, navigation bar, barcode scanner, trigger
 * and NFC control. Concrete subclasses implement it, and Factory picks one by exact Build.MODEL
 * match. An unknown model gets FallbackDeviceApi when its manufacturer or brand is "handheld", and
 * otherwise gets DummyDeviceApi plus an error log. The context and the ScannerCallback given at
 * construction are kept in protected fields, so subclasses can report scan results and errors
 * through that callback.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

public abstract class DeviceApi {
    /**
     * These key codes are public, static and not final, so any reassignment changes them for every
     * user.
     */
    public static int KEYCODE_SCAN_L = 222;
    public static int KEYCODE_SCAN_F = 220;

    public static int KEYCODE_SCAN_R = 221;

    protected Context context;
    protected ScannerCallback scannerCallback;

    public DeviceApi(Context context, ScannerCallback scannerCallback) {
        this.context = context;
        this.scannerCallback = scannerCallback;
    }

    /**
     * Implemented by the caller; subclasses report each decoded code with its format, or an error
     * text.
     */
    public interface ScannerCallback {
        void onScanResult(String code, String format);
        void onScanError(String error);
    }

    /**
     * doScan returns one of these ints; they are not final, so they can be reassigned.
     */
    public static class ScanEvent {
        public static int NO_SCAN = 0;
        public static int SCAN = 1;
        public static int SCAN_IGNORE_ACTION = 2;
    }

    public static final class Terminator {
        public static final int TERMINATOR_NONE = 0;
        public static final int TERMINATOR_CR = 1;
        public static final int TERMINATOR_SPACE = 2;

        public static final int TERMINATOR_TAB = 3;

        /**
         * Maps a terminator id to its suffix string; for example 1 gives "\n", while an unknown id
         * such as 7 falls to default and gives "", the same as NONE.
         */
        public static String getValue(int id) {
            switch (id) {
                case TERMINATOR_CR:
                    return "\n";
                case TERMINATOR_SPACE:
                    return " ";
                case TERMINATOR_TAB:
                    return "\t";
                case TERMINATOR_NONE:
                default:
                    return "";
            }
        }
    }

    public abstract void initialize();

    public abstract void deinitialize();

    public abstract void resetAllKeys();
    public abstract void clearAllKeys(String[] keys);

    public abstract boolean getKeyboardState();
    public abstract void setKeyboardState(boolean state);

    public abstract boolean getNavigationBarHide();
    public abstract void setNavigationBarHide(boolean state);

    /**
     * Returns a ScanEvent value telling the caller how to treat this key event.
     */
    public abstract int doScan(KeyEvent event);
    public abstract void setUpScanner(int terminator);
    public abstract void setScannerTriggerOn(int delay);
    public abstract void setTriggerEnabled(boolean enabled);

    public abstract KeyEvent rewriteKeyEvent(KeyEvent inEvent);

    public abstract void setNfcEnabled(boolean nfcEnabled);
    public abstract boolean isNfcEnabled();

    /**
     * From O onward Build.getSerial throws SecurityException without the required phone-state
     * permission. The exception is swallowed and the older Build.SERIAL field is returned, which
     * may not hold the real serial.
     */
    public String getSerial() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                return android.os.Build.getSerial();
            } catch (SecurityException ignored) {
            }
        }

        return Build.SERIAL;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public static class Factory {
        public static DeviceApi create(Context context, ScannerCallback scannerCallback) {
            // Matching is exact and case-sensitive on the model string; several model strings can
            // share one subclass, as the three cases before the Nx2 constructor do.
            switch (Build.MODEL) {
                case "Algiz RT7":
                    return new Rt7DeviceApi(context, scannerCallback);
                case "ALGIZ RT10":
                    return new Rt10DeviceApi(context, scannerCallback);
                case "NAUTIZ_X6":
                    return new Nx6DeviceApi(context, scannerCallback);
                case "Nautiz X9P":
                    return new Nx9pDeviceApi(context, scannerCallback);
                case "Nautiz X2":
                case "NAUTIZ_X2":
                case "Nautiz X41":
                    return new Nx2DeviceApi(context, scannerCallback);
                case "Nautiz X4":
                    return new Nx4DeviceApi(context, scannerCallback);
                case "Nautiz X8":
                    return new Nx8DeviceApi(context, scannerCallback);
                case "Nautiz_X9":
                    return new Nx9DeviceApi(context, scannerCallback);
                default:
                    // Compared in lower case, so "Handheld" or "HANDHELD" in either field also
                    // selects the fallback.
                    if ("handheld".equals(android.os.Build.MANUFACTURER.toLowerCase()) || "handheld".equals(android.os.Build.BRAND.toLowerCase())) {
                        return new FallbackDeviceApi(context, scannerCallback);
                    }

                    // Logs something like "ABC/abc is not supported!" and still returns an
                    // instance, so create never returns null.
                    Log.e(DeviceApi.class.getSimpleName(), Build.MODEL + "/" + Build.DEVICE + " is not supported!");
                    return new DummyDeviceApi(context, scannerCallback);
            }
        }
    }


}

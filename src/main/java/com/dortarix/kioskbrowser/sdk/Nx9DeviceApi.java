/*
 * Drives a scanner exposed as the platform's "barcode" system service through its listener
 * callback. initialize() fetches the BarCodeManager, registers this object as listener and opens
 * it, optionally switching to a NUL terminator and a wait time read from default shared
 * preferences; deinitialize() undoes that and closes it. Each barcode received gets the terminator
 * chosen by setUpScanner() appended before reaching the callback. Navigation bar and NFC flags are
 * only remembered locally, and keyboard and key-mapping calls do nothing.
 */
package com.dortarix.kioskbrowser.sdk;

import android.barcode.BarCodeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dortarix.cap2dapi.SsiCodeTypes;

public class Nx9DeviceApi extends DeviceApi implements BarCodeManager.OnBarCodeReceivedListener {

    /**
     * Null until initialize() finds the service; setScannerTriggerOn() and setTriggerEnabled() use
     * it directly, so they must run after a successful initialize().
     */
    private BarCodeManager mBarCode;
    private boolean navbarState = true;
    private boolean nfcEnabled = true;
    private String terminator = "";

    public Nx9DeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void OnBarCodeReceived(String barcode) {
        // An empty or null barcode is reported as an error with no detail instead of as a result.
        if (TextUtils.isEmpty(barcode)) {
            scannerCallback.onScanError(null);
            return;
        }
        // Fakes a symbol type
        scannerCallback.onScanResult(barcode + terminator, SsiCodeTypes.getName(0));
    }

    @Override
    public void setUpScanner(int terminatorType) {
        // Unknown types leave the previous terminator in place, e.g. setUpScanner(1) then
        // setUpScanner(7) still appends "\n".
        switch (terminatorType) {
            case 0: // No terminator
                terminator = "";
                break;
            case 1: // Enter
                terminator = "\n";
                break;
            case 2: // Space
                terminator = " ";
                break;
            case 3: // Tab
                terminator = "\t";
                break;
        }
    }

    public void setScannerTriggerOn(int action) {
        // Action 1 starts scanning; every other value, not only 0, is passed as false.
        mBarCode.trigger(action == 1);
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        // Only stored, so getNavigationBarHide() echoes the last value while the bar itself is
        // left as it is.
        navbarState = hide;
    }

    @Override
    public boolean getNavigationBarHide() {
        return navbarState;
    }

    @Override
    public void setKeyboardState(boolean enabled) {
    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public void resetAllKeys() {
    }

    @Override
    public void clearAllKeys(String[] exclude) {
    }

    public int doScan (KeyEvent event) {
        // The headset-hook key starts a scan on its first down event only; repeats from a held key
        // are ignored.
        boolean scan = (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && event.getRepeatCount() == 0) ;
        return scan ? ScanEvent.SCAN : ScanEvent.NO_SCAN;
    }

    public void initialize() {
        mBarCode = (BarCodeManager) context.getSystemService("barcode");

        if (mBarCode != null) {
            mBarCode.addListener(this);
            mBarCode.open();

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // deinitialize() reads this preference again, so the restore there runs only if it is
            // still on at that time.
            boolean nx9HackEnabled = sharedPref.getBoolean("nx9_terminator_hack", false);

            if (nx9HackEnabled) {
                int barcodeTerminatorTime = 400;
                try {
                    // The wait time is kept as a string preference; a non-numeric value falls back
                    // to 400, e.g. "abc" gives 400 while "250" gives 250.
                    barcodeTerminatorTime = Integer.parseInt(sharedPref.getString("nx9_terminator_hack_time", "400"));
                } catch (NumberFormatException e) {
                    barcodeTerminatorTime = 400;
                }

                // Sets barcode terminator to NULL
                mBarCode.setBarCodeTerminator((byte) 0x00);
                mBarCode.setBarCodeWaitTime(barcodeTerminatorTime);
            }
        }
    }

    public void deinitialize(){
        if (mBarCode != null) {
            mBarCode.removeListener(this);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            boolean nx9HackEnabled = sharedPref.getBoolean("nx9_terminator_hack", false);

            if (nx9HackEnabled) {
                // Sets barcode terminator back to ESC
                mBarCode.setBarCodeTerminator((byte) 0x1B);
                // Restores the same wait time initialize() uses as its default.
                mBarCode.setBarCodeWaitTime(400);
            }
            mBarCode.close();
        }
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
        // Powers the scanner on or off rather than filtering keys, so doScan() still reports
        // trigger presses while disabled.
        mBarCode.enablePower(enable);
    }

    @Override
    public void setNfcEnabled(boolean enable) {
        nfcEnabled = enable;
    }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    public KeyEvent rewriteKeyEvent(KeyEvent keyEvent) {
        return keyEvent;
    }

}

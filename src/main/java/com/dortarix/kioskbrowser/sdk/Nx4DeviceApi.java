/*
 * Connects the kiosk's device layer to vendor system services that it looks up by name through
 * ServiceManager. A scanner service handles decode settings and results, a HiJack service handles
 * key remapping, and a device service handles navigation bar and keyboard state. A scan result
 * arrives as a broadcast that only signals that a result is ready, and the receiver then pulls the
 * result itself from the scanner service. initialize registers that receiver and must run before
 * deinitialize, which unregisters it. Most service calls catch their exceptions instead of
 * throwing them.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.view.KeyEvent;

import device.hijack.HiJackData;
import device.hijack.IHiJackService;
import device.scanner.DecodeResult;
import device.scanner.IScannerService;
import device.service.IDeviceService;

import java.util.Arrays;
import java.util.List;

public class Nx4DeviceApi extends DeviceApi {
    /**
     * Resolved in the constructor and read by every scanner method, including the receiver through
     * getScannerService.
     */
    IScannerService mScannerService;
    IHiJackService mHiJackService = IHiJackService.Stub.asInterface(ServiceManager.getService("HiJackService"));
    IDeviceService mDeviceService = IDeviceService.Stub.asInterface(ServiceManager.getService("DeviceService"));
    private ScanReceiver scanReceiver;
    /**
     * Checked only by doScan; setTriggerEnabled changes this flag and sends nothing to the device.
     */
    private boolean triggerEnabled = true;
    private boolean nfcEnabled = true;

    public Nx4DeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
        mHiJackService = IHiJackService.Stub.asInterface(ServiceManager.getService("HiJackService"));
        mScannerService = IScannerService.Stub.asInterface(ServiceManager.getService("ScannerService"));
    }

    public IScannerService getScannerService() {
        return mScannerService;
    }

    public void setUpScanner(int terminator) {
        try {
            // Turns the service's own beep off, passes the caller's terminator code straight
            // through and sets result type 0; a failure at any step skips the remaining calls
            // silently.
            mScannerService.aDecodeSetBeepEnable(0);
            mScannerService.aDecodeSetTerminator(terminator);
            mScannerService.aDecodeSetResultType(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void setScannerTriggerOn(int state) {
        // Delegate the trigger state to the scanner service.
        try {
            mScannerService.aDecodeSetTriggerOn(state);
        } catch (Exception e) {
        }
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        try {
            mDeviceService.setNavigationBarHide(hide);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean getNavigationBarHide() {
        // Returns false when the device service call fails.
        try {
            return mDeviceService.getNavigationBarHide();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setKeyboardState(boolean enabled) {
        try {
            // The service stores the inverse, so setKeyboardState(true) sends false for
            // hard-keyboard-only.
            mDeviceService.setOnlyHardKeyboardEnabled(!enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getKeyboardState() {
        try{
            // Inverts the hard-keyboard-only flag back; a RemoteException falls through to return
            // false.
            return !mDeviceService.getOnlyHardKeyboardEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void resetAllKeys() {
        try {
            // Get the current HiJackData
            HiJackData hijData[] = mHiJackService.getAllHiJackData();
            // Reset all the entries to their defaults
            for (HiJackData key : hijData) {
                key.setFlag(2);
                key.setConvertSymbol(key.getDefaultSymbol());
                key.setConvertKeyCode(key.getDefaultKeyCode());
            }
            // Save the changes.
            mHiJackService.setAllHiJackData(hijData);
        } catch (Exception e) {
        }
    }

    @Override
    public void clearAllKeys(String[] exceptions) {
        try {
            // A null exceptions array throws here inside the try, so no key is changed.
            List<String> excludedKeys = Arrays.asList(exceptions);
            // Get the current HiJackData
            HiJackData hijData[] = mHiJackService.getAllHiJackData();
            // Clear all entries except the excluded ones
            for (HiJackData key : hijData) {
                // Entries whose define symbol is in the exceptions list keep their mapping; every
                // other entry gets flag 2, an empty symbol and key code 0.
                if (!excludedKeys.contains(key.getDefineSymbol())) {
                    key.setFlag(2);
                    key.setConvertSymbol("");
                    key.setConvertKeyCode(0);
                }
            }
            // Save the changes.
            mHiJackService.setAllHiJackData(hijData);
        } catch (Exception e) {
        }
    }

    /**
     * Any action of a scan key counts, so both key down and key up return SCAN while the trigger
     * is enabled.
     */
    @Override
    public int doScan(KeyEvent event) {
        // Only the scan keys start a scan, and only while the trigger is enabled.
        return triggerEnabled && (
                event.getKeyCode() == KEYCODE_SCAN_F ||
                event.getKeyCode() == KEYCODE_SCAN_R ||
                event.getKeyCode() == KEYCODE_SCAN_L)
                ?
                ScanEvent.SCAN : ScanEvent.NO_SCAN;
    }

    @Override
    public void initialize() {
        try {
            // Turns the service beep off while the app is active; deinitialize sets it back with
            // 1.
            mScannerService.aDecodeSetBeepEnable(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        scanReceiver = new Nx4DeviceApi.ScanReceiver();
        // Must be registered before deinitialize runs, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        context.registerReceiver(scanReceiver, new IntentFilter("device.scanner.USERMSG"));
    }

    @Override
    public void deinitialize() {
        try {
            mScannerService.aDecodeSetBeepEnable(1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        context.unregisterReceiver(scanReceiver);
    }

    @Override
    public void setTriggerEnabled(boolean enabled) {
        triggerEnabled = enabled;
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
    public KeyEvent rewriteKeyEvent(KeyEvent in) {
        // This device needs no key rewriting, so events pass through unchanged.
        return in;
    }

    private class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries no scan data itself, so a fresh DecodeResult is filled by the
            // scanner service.
            DecodeResult decodeResult = new DecodeResult();
            try {
                getScannerService().aDecodeGetResult(decodeResult);
                // A symId of 0 is treated as a failed decode and its decodeValue goes to
                // onScanError; otherwise toString() and symName go to onScanResult.
                if (decodeResult.symId != 0) {
                    scannerCallback.onScanResult(decodeResult.toString(), decodeResult.symName);
                } else {
                    scannerCallback.onScanError(decodeResult.decodeValue);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

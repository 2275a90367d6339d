/*
 * A device back end that adds a content-provider scanner to the Anysend support it extends.
 * initialize first runs the Anysend setup. It then creates a ScannerManager only if the scanner
 * provider answers a type query, and routes the manager's results to the shared scan callback.
 * setScannerTriggerOn sends start or stop commands by inserting rows at the provider's command
 * URI, and it does nothing before initialize or when no provider exists. The navigation-bar and
 * NFC settings are plain stored flags.
 */
package com.dortarix.kioskbrowser.devices;

import android.content.ContentValues;
import android.content.Context;
import android.view.KeyEvent;

import com.dortarix.devtools.scanner.ScannerContract;
import com.dortarix.devtools.scanner.ScannerManager;

public final class Nx6pDeviceApi extends AnysendDeviceApi {

    public boolean navbarState = false;
    public boolean nfcEnabled;
    public ScannerManager scannerManager;

    public Nx6pDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void setScannerTriggerOn(int mode) {
        // Only mode 1 starts scanning; every other value, including 0 and negatives, sends
        // stop_scan.
        if(mode == 1){
            if (scannerManager != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("cmd", "start_scan");
                scannerManager.context.getContentResolver().insert(ScannerContract.COMMAND_URI, contentValues);
            }
        }
        else{
            if (scannerManager != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("cmd", "stop_scan");
                scannerManager.context.getContentResolver().insert(ScannerContract.COMMAND_URI, contentValues);
            }
        }
    }

    @Override
    public boolean getNavigationBarHide() {
        return navbarState;
    }

    @Override
    public void setNavigationBarHide(boolean enable) { navbarState = enable; }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    @Override
    public void setNfcEnabled(boolean enable) { nfcEnabled = enable; }

    @Override
    public void setTriggerEnabled(boolean enable) {
    }

    @Override
    public int doScan(KeyEvent keyEvent) {
        // This returns 0 without calling the Anysend doScan, so on this model the F7 key sends no
        // SET_STATE broadcasts.
        return 0;
    }

    @Override
    public void initialize() {
        super.initialize();
        // The scanner manager is only available when the scanner content provider exists
        String scannerContentProvider = context.getContentResolver().getType(ScannerContract.AUTHORITY_URI);
        if (scannerContentProvider != null) {
            ScannerManager manager = new ScannerManager(context);
            // The method reference adapts the shared callback to the manager's callback type, so
            // scans from both Anysend and the provider reach the same place.
            manager.setScannerCallback(scannerCallback::onScanResult);
            this.scannerManager = manager;
        }
    }

    @Override
    public void deinitialize() {
        // This unregisters the Anysend receiver directly instead of calling super.deinitialize.
        if (anysendReceiver != null) {
           context.unregisterReceiver(anysendReceiver);
        }

        if (scannerManager != null) {
            // Detaching the callback stops provider scan results from reaching scannerCallback
            // after shutdown.
            if (scannerManager.callback != null) {
                scannerManager.setScannerCallback(null);
            }
        }
    }
}

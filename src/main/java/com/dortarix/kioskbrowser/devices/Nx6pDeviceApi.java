package com.dortarix.kioskbrowser.devices;

import android.content.ContentValues;
import android.content.Context;
import android.view.KeyEvent;

import com.dortarix.devtools.scanner.ScannerContract;
import com.dortarix.devtools.scanner.ScannerManager;

public final class Nx6pDeviceApi extends AnysendDeviceApi {

    public boolean navbarState = false;
    public boolean ncfEnabled;
    public ScannerManager scannerManager;

    public Nx6pDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void setScannerTriggerOn(int mode) {
        if(mode == 1){
            ScannerManager manager = this.scannerManager;
            if (manager != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("cmd", "start_scan");
                manager.context.getContentResolver().insert(ScannerContract.COMMAND_URI, contentValues);
            }
        }
        else{
            ScannerManager manager = this.scannerManager;
            if (manager != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("cmd", "stop_scan");
                manager.context.getContentResolver().insert(ScannerContract.COMMAND_URI, contentValues);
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
        return ncfEnabled;
    }

    @Override
    public void setNfcEnabled(boolean enable) { ncfEnabled = enable; }

    @Override
    public void setTriggerEnabled(boolean enable) {
    }

    @Override
    public int doScan(KeyEvent keyEvent) {
        return 0;
    }

    @Override
    public void initialize() {
        super.initialize();
        Context context = this.context;
        // The scanner manager is only available when the scanner content provider exists
        String scannerContentProvider = context.getContentResolver().getType(ScannerContract.AUTHORITY_URI);
        if (scannerContentProvider != null) {
            ScannerManager manager = new ScannerManager(context);
            manager.setScannerCallback(scannerCallback::onScanResult);
            this.scannerManager = manager;
        }
    }

    @Override
    public void deinitialize() {
        Nx2DeviceApi.ScanReceiver scanReceiver = this.anysendReceiver;
        if (scanReceiver != null) {
           this.context.unregisterReceiver(scanReceiver);
        }

        ScannerManager manager = this.scannerManager;
        if (manager != null) {
            if (manager.callback != null) {
                manager.setScannerCallback(null);
            }
        }
    }
}

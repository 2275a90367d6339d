/*
 * Adapts a handheld's hardware scanner and key remapping to the DeviceApi contract through two
 * system binder services and a broadcast. initialize() finds the hardware-key mapping that
 * launches the scanner app, restores that key to its default code, records it in triggerKey and
 * clears its launch target, then registers ScanReceiver for scan results. deinitialize() reverses
 * this and must follow initialize(), since it unregisters the same receiver. doScan() treats the
 * recorded key as the scan trigger. clearAllKeys() and resetAllKeys() share the two backup maps,
 * so a reset restores what the first clear since the previous reset saved.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;
import android.view.KeyEvent;

import com.dortarix.cap2dapi.ScannerIntent;
import com.dortarix.cap2dapi.SsiCodeTypes;

import device.hijack.HiJackData;
import device.hijack.IHiJackService;
import device.service.IDeviceService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Nx8DeviceApi extends DeviceApi {

    private final String TAG = getClass().getSimpleName();
    private final String SCAN_APPLICATION_ID = "com.dortarix.scannercap";
    private final String SCAN_TRIGGER_ACTIVITY = ".TriggerActivity";
    private ScanReceiver scanReceiver;

    /**
     * Key code of the scanner trigger, set in initialize(); it stays -1 if no mapping launches the
     * scanner app or the service call fails, and doScan() then compares every key code against -1.
     */
    private int triggerKey = -1;
    private int triggerKeyBackup = 0;

    IHiJackService mHiJackService;

    private boolean triggerEnabled;
    private boolean nfcEnabled;

    /**
     * Saved key code per mapping ID, filled by clearAllKeys() and read then emptied by
     * resetAllKeys(); backupSymbol below works the same way for symbols.
     */
    private HashMap<Long, Integer> backupKeyCode;
    private HashMap<Long, String> backupSymbol;

    IDeviceService mDeviceService;

    public Nx8DeviceApi(Context context, ScannerCallback scannerCallback) {

        super(context, scannerCallback);
        // Binder proxy for the system service holding hardware-key mappings, looked up by name
        // through the hidden ServiceManager API; it is null when no such service is registered.
        mHiJackService = (IHiJackService.Stub.asInterface(ServiceManager.getService("HiJackService")));
        triggerEnabled = true;
        nfcEnabled = true;
        backupKeyCode = new HashMap<Long, Integer>();
        backupSymbol = new HashMap<>();
        mDeviceService = IDeviceService.Stub.asInterface(ServiceManager.getService("DeviceService"));
    }

    public void setUpScanner(int terminatorType) {
        // Not implemented
    }

    /**
     * Action 0 sends a stop request to the scanner app, action 1 starts a scan with return method
     * 1, and any other value sends nothing.
     */
    public void setScannerTriggerOn(int action) {
        if (action == 0) {
            ScannerIntent scannerIntent = new ScannerIntent.Builder()
                    .setAction("com.handheld.scannercap.SCAN_STOP")
                    .build();

            scannerIntent.start(context);
        } else if (action == 1) {
            ScannerIntent scannerIntent = new ScannerIntent.Builder()
                    .setReturnMethod(1)
                    .build();

            scannerIntent.start(context);
        }
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        try {
            // Any failure, including a missing device service, is swallowed, so the call then has
            // no visible effect.
            mDeviceService.setNavigationBarHide(hide);
        } catch (Exception e) {}
    }

    @Override
    public boolean getNavigationBarHide() {
        try {
            return mDeviceService.getNavigationBarHide();
        } catch (Exception e) {
            // A failed call reads the same as a visible bar.
            return false;
        }
    }

    @Override
    public void setKeyboardState(boolean enabled) {
        // The device flag is the inverse: enabling the on-screen keyboard means turning
        // hard-keyboard-only mode off, so true is sent as false.
        Log.i(TAG, "OnlyHardKeyboardEnabled: set to " + !enabled);
        try {
            mDeviceService.setOnlyHardKeyboardEnabled(!enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getKeyboardState() {
        try {
            // Inverted back to the caller's meaning; a remote failure falls through to false.
            return !mDeviceService.getOnlyHardKeyboardEnabled();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void resetAllKeys() {
        //restore keys
        try {
            // Each mapping gets the value clearAllKeys() saved for its ID when one exists,
            // otherwise its default symbol and key code, so keys that were never cleared are also
            // put back to their defaults.
            HiJackData[] hiJackData = mHiJackService.getAllHiJackData();
            for (HiJackData data : hiJackData) {
                data.setFlag(2);
                if (backupSymbol.containsKey(data.getID())) {
                    data.setConvertSymbol(backupSymbol.get(data.getID()));
                } else {
                    data.setConvertSymbol(data.getDefaultSymbol());
                }

                if (backupKeyCode.containsKey(data.getID())) {
                    data.setConvertKeyCode(backupKeyCode.get(data.getID()));
                } else {
                    data.setConvertKeyCode(data.getDefaultKeyCode());
                }
            }
            // The backups are emptied only after this write succeeds, so a failed write keeps them
            // for the next reset.
            mHiJackService.setAllHiJackData(hiJackData);
            backupKeyCode.clear();
            backupSymbol.clear();
        } catch (Exception e) {}
    }

    @Override
    public void clearAllKeys(String[] exclude) {
        //clear the mapping of all hardkeys not in the exclude list, keeping a backup
        try {
            // exclude holds define symbols, not IDs; a null array makes Arrays.asList throw, which
            // the catch swallows, leaving every mapping unchanged.
            List<String> excludeList = Arrays.asList(exclude);
            HiJackData[] hiJackData = mHiJackService.getAllHiJackData();
            for (HiJackData data : hiJackData) {
                if (!excludeList.contains(data.getDefineSymbol())) {
                    // keep the first backup: a second clear would back up the cleared mapping
                    backupKeyCode.putIfAbsent(data.getID(), data.getConvertKeyCode());
                    backupSymbol.putIfAbsent(data.getID(), data.getConvertSymbol());

                    data.setFlag(2);
                    data.setConvertSymbol("");
                    data.setConvertKeyCode(KeyEvent.KEYCODE_UNKNOWN);
                }
            }
            Log.i("clearAllKeys", "cleared keys");
            // Nothing changes on the device until this single write; the backups recorded above
            // stay even if it fails.
            mHiJackService.setAllHiJackData(hiJackData);
        } catch (Exception e) {
        }
    }

    public int doScan (KeyEvent event) {
        // Only the first down event counts, since a held key sends repeats with a repeat count
        // above 0; this keeps one press to one scan, and nothing scans while the trigger is
        // disabled.
        boolean scan = (event.getKeyCode() == triggerKey && triggerEnabled && event.getRepeatCount() == 0) ;
        return (scan ? ScanEvent.SCAN : ScanEvent.NO_SCAN);
    }

    public void initialize() {
        try {
            HiJackData[] hiJackData = mHiJackService.getAllHiJackData();

            // Stops at the first mapping whose launch target is the scanner app; if none matches,
            // triggerKey stays -1 and the unchanged array is still written back.
            for (HiJackData data : hiJackData) {
                Log.i("find key", data.getPackageNameOfExecuteApp());
                if (data.getPackageNameOfExecuteApp().equals("com.dortarix.scannercap")){
                    data.setFlag(2);
                    data.setConvertSymbol(data.getDefaultSymbol());
                    data.setConvertKeyCode(data.getDefaultKeyCode());
                    // The default code was also just set as the converted code, so doScan()
                    // compares against the code the key now produces.
                    triggerKey = data.getDefaultKeyCode();

                    // Clear the scan action
                    data.setPackageNameOfExecuteApp("");
                    data.setActivityNameOfExecuteApp("");
                    break;
                }
            }
            mHiJackService.setAllHiJackData(hiJackData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.i("NX8", "initialize: triggerKey is " + triggerKey);

        //register receiver
        scanReceiver = new ScanReceiver();
        // Registered even when the key lookup failed, so deinitialize() has a receiver to
        // unregister.
        context.registerReceiver(scanReceiver, new IntentFilter("com.handheld.scannercap.SCAN_RESULT"));
    }

    public void deinitialize() {
        // Re-enables the trigger so a later initialize() starts with it on.
        setTriggerEnabled(true);
        try {
            HiJackData[] hiJackData = mHiJackService.getAllHiJackData();

            for (HiJackData data : hiJackData) {
                //Set back to original trigger key
                if (data.getDefaultKeyCode() == triggerKey) {
                    data.setFlag(2);
                    data.setConvertSymbol("");
                    data.setConvertKeyCode(KeyEvent.KEYCODE_UNKNOWN);
                    // Points the key back at the scanner app's trigger activity and blanks the
                    // converted code, the reverse of initialize().
                    data.setPackageNameOfExecuteApp(SCAN_APPLICATION_ID);
                    data.setActivityNameOfExecuteApp(SCAN_APPLICATION_ID + SCAN_TRIGGER_ACTIVITY);
                    break;
                }
            }
            mHiJackService.setAllHiJackData(hiJackData);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        //unregister receiver
        context.unregisterReceiver(scanReceiver);
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
        triggerEnabled = enable;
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

    private class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The symbology arrives as an int code, 0 when absent, and SsiCodeTypes turns it into
            // the name passed on; no terminator is appended here.
            String data = intent.getStringExtra("com.handheld.scannercap.extra.DATA");
            int symbology = intent.getIntExtra("com.handheld.scannercap.extra.TYPE", 0);

            scannerCallback.onScanResult(data, SsiCodeTypes.getName(symbology));
        }
    }



}

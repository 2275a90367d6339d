/*
 * Talks to a barcode service purely through broadcasts: scan start and stop go out as broadcast
 * intents, and results come back to ScanReceiver, which initialize() registers for the result and
 * timeout actions and deinitialize() unregisters. setUpScanner() picks a terminator that is
 * appended to each result, and doScan() treats the headset-hook key as the trigger. Navigation bar
 * and NFC state are only stored here; keyboard, key-mapping and trigger-enable calls do nothing.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

public class Nx9pDeviceApi extends DeviceApi {

    /**
     * Result broadcast; the scanned text travels in the EXTRA_BARCODE extra.
     */
    private static final String ACTION_BARCODE = "com.barcodeservice.broadcast.string";
    /**
     * Registered for in initialize(), but onReceive() acts only on ACTION_BARCODE, so a timeout
     * produces no callback.
     */
    private static final String ACTION_BARCODE_SCAN_TIMEOUT = "com.barcodeservice.scan.result.timeout";
    private static final String ACTION_BARCODE_OUTPUTTYPE = "com.barcodeservice.settings.output.type";
    private static final String ACTION_BEEP_SOUND_OFF = "com.barcodeservice.settings.beepsound.off";
    private static final String ACTION_HIDE_SOFT_BTN = "com.barcodeservice.settings.virtualbutton.off";
    private static final String ACTION_STOP_BCR_ENGINE = "com.barcodeservice.off";
    private static final String ACTION_START_BCR_ENGINE = "com.barcodeservice.on";
    private static final String ACTION_TRIGGER_ON = "com.barcodeservice.start.scan";
    private static final String ACTION_TRIGGER_OFF = "com.barcodeservice.stop.scan";
    private static final String EXTRA_BARCODE = "barcodedata";
    private static final String EXTRA_BARCODE_TYPE = "OUTPUT_TYPE";
    private ScanReceiver scanReceiver;
    private boolean navbarState = true;
    private boolean nfcEnabled = true;
    /**
     * Appended to every delivered barcode; empty until setUpScanner() picks one.
     */
    private String terminator = "";

    public Nx9pDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    public void setUpScanner(int terminatorType) {
        // Values outside 0 to 3 keep whatever terminator was set before.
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
        // Actions other than 0 and 1 send nothing.
        if (action == 1) {
            Intent triggerOn = new Intent(ACTION_TRIGGER_ON);
            context.sendBroadcast(triggerOn);
        } else if (action == 0) {
            Intent triggerOff = new Intent(ACTION_TRIGGER_OFF);
            context.sendBroadcast(triggerOff);
        }
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        // Stored only; the bar itself is not touched.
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
        // Only the first down event of the headset-hook key counts, so holding it starts one scan.
        boolean scan = (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && event.getRepeatCount() == 0) ;
        return (scan ? ScanEvent.SCAN : ScanEvent.NO_SCAN);
    }

    public void initialize() {
        PreferenceManager.getDefaultSharedPreferences(context);

        scanReceiver = new ScanReceiver();
        // One receiver serves both actions; onReceive() tells them apart by action string.
        IntentFilter intentFilter = new IntentFilter(ACTION_BARCODE);
        intentFilter.addAction(ACTION_BARCODE_SCAN_TIMEOUT);
        context.registerReceiver(scanReceiver, intentFilter);
    }

    public void deinitialize(){
        // Must follow initialize(), which creates and registers this receiver.
        context.unregisterReceiver(scanReceiver);
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
        // Not implemented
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
            String action = intent.getAction();
            // Timeout broadcasts fall through here and are dropped.
            if (ACTION_BARCODE.equals(action)) {
                String data = intent.getStringExtra(EXTRA_BARCODE);
                if (TextUtils.isEmpty(data)) {
                    // [acquisition error] or [other invalid data]
                    scannerCallback.onScanError(null);
                    return;
                }
                // Defaults to the string "0" when no type is sent; the code is passed on as a
                // number string, not as a symbology name.
                String symbol = "0";
                // Symbology is only known if the broadcast carries an int "type" extra
                if (intent.hasExtra("type")) {
                    symbol = String.valueOf(intent.getIntExtra("type", 0));
                }
                // E.g. data "123" with terminator "\n" reaches the callback as "123\n".
                scannerCallback.onScanResult(data + terminator, symbol);
            }
        }
    }

}

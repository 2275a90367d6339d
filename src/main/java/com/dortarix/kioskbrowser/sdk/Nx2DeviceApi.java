package com.dortarix.kioskbrowser.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.dortarix.kioskbrowser.tools.Helper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

/**
 * Device API that drives the scanner and system settings only through broadcasts. It can also use
 * the Anysend reader, which is switched on and off with the F7 key.
 */
@SuppressWarnings("ALL")
public class Nx2DeviceApi extends DeviceApi {
    private final static String ANYSEND_EXTRA_DEVICE = "device";
    // Anysend app package name.
    private final static String ANYSEND_PACKAGE = "com.dortarix.anysend";
    // Intent to switch the Anysend reader on or off.
    private final static String ANYSEND_ACTION_STATE = "com.dortarix.anysend.SET_STATE";
    // Extra holding the requested reader state, also carries the source of a result.
    private final static String ANYSEND_EXTRA_STATE = "device";
    // Extra asking the reader to switch on for a single read.
    private final static String ANYSEND_EXTRA_ONCE = "once";
    // Extra holding the string data of a result.
    private final static String ANYSEND_EXTRA_DATA = "string";
    // Anysend's intent action for results.
    private final static String ANYSEND_RESULT_ACTION = "com.dortarix.anysend.RESULT";
    // Anysend's service intent.
    private final static String ANYSEND_SERVICE = "com.dortarix.anysend.RfidService.START";
    // Beep action
    private final static String KEY_BEEP_ACTION = "android.intent.action.BEEP";
    // set output mode
    private final static String KEY_OUTPUT_ACTION = "android.intent.action.BARCODEOUTPUT";
    // configure the specified key
    private final static String SCANKEY_CONFIG_ACTION = "android.intent.action.scankeyConfig";
    // enable scan engine
    private final static String KEY_BARCODE_ENABLESCANNER_ACTION = "android.intent.action.BARCODESCAN";
    // Trigger scan
    private final static String KEY_BARCODE_STARTSCAN_ACTION = "android.intent.action.BARCODESTARTSCAN";
    // Trigger stop scan
    private final static String KEY_BARCODE_STOPSCAN_ACTION = "android.intent.action.BARCODESTOPSCAN";
    // Failure play sound
    private final static String KEY_FAILUREBEEP_ACTION = "android.intent.action.FAILUREBEEP";
    // error broadcast
    private final static String KEY_FAILUREBROADCAST_ACTION = "android.intent.action.FAILUREBROADCAST";
    private AnysendReceiver anysendReceiver;
    private boolean navbarState = true;
    private ScanReceiver scanReceiver;
    /**
     * Appended to every successful scan result. It starts empty, so results pass through unchanged
     * until setUpScanner selects another terminator.
     */
    private String terminator = "";
    private boolean nfcEnabled = true;
    /**
     * Stays false until initialize has checked both the preference and the installed app. It gates
     * F7 handling in doScan and unregistering the Anysend receiver in deinitialize.
     */
    private boolean anysendEnabled = false;
    // Decode the raw scan bytes as ISO-8859-1 instead of using the string result.
    private boolean forceScanEncoding = false;
    // user defined settings (navigation bar, home key)
    private final static String KEY_USERDEFINE_ACTION = "android.intent.action.USERDEFINE";

    public Nx2DeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    /**
     * Maps 0..3 to none, newline, space and tab. Any other value leaves the current terminator as
     * it is.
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

    /**
     * Only 1 and 0 send a broadcast; other values do nothing.
     */
    @Override
    public void setScannerTriggerOn(int state) {
        // Start or stop a scan.
        if (state == 1) {
            Intent intent = new Intent(KEY_BARCODE_STARTSCAN_ACTION);
            context.sendBroadcast(intent);
        } else if (state == 0) {
            Intent intent = new Intent(KEY_BARCODE_STOPSCAN_ACTION);
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void setNavigationBarHide(boolean hide) {
        Intent intent = new Intent(KEY_USERDEFINE_ACTION);
        // The device extra means "show the bar", so it carries the inverse of hide.
        intent.putExtra("set_NavigationBar", !hide);
        context.sendBroadcast(intent);
        // Records the requested value rather than reading it back from the device, so
        // getNavigationBarHide reports the last request (true before any call).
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
    public void clearAllKeys(String[] exceptions) {
        Intent intent = new Intent(KEY_USERDEFINE_ACTION);
        intent.putExtra("home_key", false);
        context.sendBroadcast(intent);
    }

    /**
     * While Anysend is enabled, F7 always returns NO_SCAN. Its first key-down switches the reader
     * on for one read, and its key-up switches it off. Auto-repeat events are ignored for both F7
     * and the scan key.
     */
    @Override
    public int doScan(KeyEvent event) {
        // Check if Anysend is installed and is enabled in Configuration
        if (event.getKeyCode() == KeyEvent.KEYCODE_F7 && anysendEnabled) {
            // Key pressed, switch the Anysend reader on.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Intent i = new Intent(ANYSEND_ACTION_STATE);
                i.putExtra(ANYSEND_EXTRA_STATE, true);
                // Read only once.
                i.putExtra(ANYSEND_EXTRA_ONCE, true);
                context.sendBroadcast(i);
                return ScanEvent.NO_SCAN;
                // Key released.
            } else if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                Intent i = new Intent(ANYSEND_ACTION_STATE);
                // Switch the Anysend reader off.
                i.putExtra(ANYSEND_EXTRA_STATE, false);
                context.sendBroadcast(i);
                return ScanEvent.NO_SCAN;
            }
        }
        // Scan button is pressed, start the scan event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && event.getRepeatCount() == 0) {
            return ScanEvent.SCAN;
        }
        return ScanEvent.NO_SCAN;
    }

    public void initialize() {
        // Make sure the engine is enabled.
        Intent intent = new Intent(KEY_BARCODE_ENABLESCANNER_ACTION);
        // The extra key is the action name itself. The other setters below follow the same
        // pattern.
        intent.putExtra(KEY_BARCODE_ENABLESCANNER_ACTION, true);
        context.sendBroadcast(intent);
        // Fetch preferences
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Enable Anysend support if the user wants to use it, and only if the app is installed.
        anysendEnabled = sharedPrefs.getBoolean("anysend_enabled", false)
                && Helper.getAppVersion(context, ANYSEND_PACKAGE) != null;
        // Set the scanner output mode to INTENT type, and signal broadcast for errors.
        setOutputMode(1);
        setErrorBroadCast(true);
        // Overwrite the default beep settings.
        if (sharedPrefs.getBoolean("scan_overwrite_beep", true)) {
            enablePlayBeep(false);
            enableFailurePlayBeep(false);
        }
        // Read only here, so a changed preference takes effect on the next initialize.
        forceScanEncoding = sharedPrefs.getBoolean("scan_encoding", false);
        // A new receiver is created on each call, so initialize and deinitialize must be called in
        // pairs.
        scanReceiver = new ScanReceiver();
        // Subscribe to scan result broadcasts
        context.registerReceiver(scanReceiver, new IntentFilter("android.intent.action.SCANRESULT"));
        if (anysendEnabled) {
            // Start the Anysend service.
            try {
                Intent bgAnysend = new Intent(ANYSEND_SERVICE);
                // setPackage makes the service intent explicit. Newer Android versions throw on
                // implicit service intents, and the catch below would swallow that.
                bgAnysend.setPackage(ANYSEND_PACKAGE);
                context.startService(bgAnysend);
                // Make sure the reader starts switched off.
                Intent i = new Intent(ANYSEND_ACTION_STATE);
                // Start with the reader off, so it only runs while F7 is held.
                i.putExtra(ANYSEND_EXTRA_STATE, false);
                context.sendBroadcast(i);
            } catch (Exception e) {
                // Anysend service could not be started, ignore.
            }
            // Subscribe to Anysend's results.
            anysendReceiver = new AnysendReceiver();
        }
        context.registerReceiver(anysendReceiver, new IntentFilter(ANYSEND_RESULT_ACTION));
    }

    @Override
    public void deinitialize() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Go back to the default keyevent mode.
        setOutputMode(0);
        setErrorBroadCast(false);
        if (sharedPrefs.getBoolean("scan_overwrite_beep", true)) {
            enablePlayBeep(true);
            enableFailurePlayBeep(true);
        }
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // this must follow a matching initialize.
        context.unregisterReceiver(scanReceiver);
        if (anysendEnabled) {
            context.unregisterReceiver(anysendReceiver);
        }
    }

    @Override
    public void setTriggerEnabled(boolean enable) {
        // enable or disable the trigger keys
        setTriggerEnabled(KeyEvent.KEYCODE_F9, enable ? 0 : 1);
        setTriggerEnabled(KeyEvent.KEYCODE_F10, enable ? 0 : 1);
        setTriggerEnabled(KeyEvent.KEYCODE_F11, enable ? 0 : 1);
    }

    private void setTriggerEnabled(int keycode, int value) {
        Intent intent = new Intent(SCANKEY_CONFIG_ACTION);
        intent.putExtra("KEYCODE", keycode);
        intent.putExtra("value", value);
        context.sendBroadcast(intent);
    }

    // 是否启用默认扫描声音
    private void enablePlayBeep(boolean enable) {
        Intent intent = new Intent(KEY_BEEP_ACTION);
        intent.putExtra(KEY_BEEP_ACTION, enable);
        context.sendBroadcast(intent);
    }

    // 是否启用默认扫描失败/错误声音
    private void enableFailurePlayBeep(boolean enable) {
        Intent intent = new Intent(KEY_FAILUREBEEP_ACTION);
        intent.putExtra(KEY_FAILUREBEEP_ACTION, enable);
        context.sendBroadcast(intent);
    }

    private void setErrorBroadCast(boolean enable) {
        Intent intent = new Intent(KEY_FAILUREBROADCAST_ACTION);
        intent.putExtra(KEY_FAILUREBROADCAST_ACTION, enable);
        context.sendBroadcast(intent);
    }

    private void setOutputMode(int flag) {
        Intent intent = new Intent(KEY_OUTPUT_ACTION);
        intent.putExtra(KEY_OUTPUT_ACTION, flag);
        context.sendBroadcast(intent);
    }

    @Override
    public void setNfcEnabled(boolean enabled) {
        nfcEnabled = enabled;
    }

    @Override
    public boolean isNfcEnabled() {
        return nfcEnabled;
    }

    /**
     * Rewrites F10 to F3 and F11 to F4 by setting KeyEvent's private fields through reflection.
     * The same object is changed in place and returned. If a lookup fails, the stack trace is
     * printed and the event keeps its old codes. If only the scan-code lookup fails, just the key
     * code changes.
     */
    @Override
    public KeyEvent rewriteKeyEvent(KeyEvent event) {
        // The code is read before any change, so an event rewritten from F10 to F3 is not checked
        // again.
        int code = event.getKeyCode();
        if (code == KeyEvent.KEYCODE_F10) {
            try {
                Field f = KeyEvent.class.getDeclaredField("mKeyCode");
                f.setAccessible(true);
                f.set(event, KeyEvent.KEYCODE_F3);

                Field f2 = KeyEvent.class.getDeclaredField("mScanCode");
                f2.setAccessible(true);
                f2.set(event, 61);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (code == KeyEvent.KEYCODE_F11) {
            try {
                Field f = KeyEvent.class.getDeclaredField("mKeyCode");
                f.setAccessible(true);
                f.set(event, KeyEvent.KEYCODE_F4);

                Field f2 = KeyEvent.class.getDeclaredField("mScanCode");
                f2.setAccessible(true);
                f2.set(event, 62);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return event;
    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public void setKeyboardState(boolean enabled) {
        return;
    }

    /**
     * Only results whose state extra is 2 are passed on. The message may be null, and no symbology
     * is given.
     */
    private class AnysendReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // only receive ANYSEND_RESULT
            if (ANYSEND_RESULT_ACTION.equals(intent.getAction()) && intent.getIntExtra(ANYSEND_EXTRA_STATE, -1) == 2) {
                // Fetch the string data
                String message = intent.getStringExtra(ANYSEND_EXTRA_DATA);
                scannerCallback.onScanResult(message, null);
            }
        }
    }

    private class ScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String scanResult;
            // Only handle scan results.
            if ("android.intent.action.SCANRESULT".equals(intent.getAction())) {
                scanResult = intent.getStringExtra("value");
                // With forced encoding, the string value is discarded and the raw bytes are used
                // instead. Missing or empty bytes report an error straight away.
                if (forceScanEncoding) {
                    scanResult = null;
                    // Decode the raw bytes 1:1 instead of using the string result.
                    try {
                        byte[] data = intent.getByteArrayExtra("bytedata");
                        if (data == null || data.length == 0) {
                            scannerCallback.onScanError(null);
                            return;
                        }
                        // ISO-8859-1 maps each byte to exactly one char, e.g. byte 0xE9 becomes
                        // U+00E9.
                        scanResult = new String(data, "ISO-8859-1");
                    } catch (UnsupportedEncodingException e) {}
                }
                // A missing or empty result reports an error, and no terminator is added to it.
                if (TextUtils.isEmpty(scanResult)) {
                    scannerCallback.onScanError(null);
                } else {
                    // Stays 0 when the "type" extra is absent. It is passed on as a decimal
                    // string, e.g. 0 becomes "0".
                    int symbology = 0;
                    // Get the symbology int
                    if (intent.hasExtra("type")) {
                        symbology = intent.getIntExtra("type", 0);
                    }
                    // Return the result.
                    scannerCallback.onScanResult(scanResult + terminator, String.valueOf(symbology));
                }
            }
        }
    }
}

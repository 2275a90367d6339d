/*
 * Serves devices Factory does not recognise but whose manufacturer or brand is "handheld".
 * Scanning, triggers, keys and the keyboard are no-ops, as in DummyDeviceApi. The class keeps
 * three values in memory: the terminator suffix chosen by setUpScanner, a navigation-bar-hide flag
 * and an NFC flag. Each getter returns what its setter last stored, starting from "", true and
 * true, and nothing here reaches hardware.
 */
package com.dortarix.kioskbrowser.sdk;

import android.content.Context;
import android.view.KeyEvent;

public class FallbackDeviceApi extends DeviceApi {

    /**
     * Holds the suffix string, not the id; for example it is "\t" after
     * setUpScanner(Terminator.TERMINATOR_TAB).
     */
    private String terminator = "";
    /**
     * Starts true, so getNavigationBarHide reports true until a setter call changes it.
     */
    private boolean navbarState = true;

    private boolean nfcEnabled = true;

    public FallbackDeviceApi(Context context, ScannerCallback scannerCallback) {
        super(context, scannerCallback);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void deinitialize() {
    }

    @Override
    public void resetAllKeys() {

    }

    @Override
    public void clearAllKeys(String[] except) {

    }

    @Override
    public int doScan(KeyEvent event) {
        // Reports NO_SCAN for every key, even the scan key codes declared in DeviceApi.
        return ScanEvent.NO_SCAN;
    }

    @Override
    public void setKeyboardState(boolean state) {

    }

    @Override
    public boolean getKeyboardState() {
        return false;
    }

    @Override
    public boolean getNavigationBarHide() {
        return navbarState;
    }

    @Override
    public void setNavigationBarHide(boolean state) {
        navbarState = state;
    }

    @Override
    public void setUpScanner(int terminator) {
        // unknown ids leave the current terminator unchanged
        switch (terminator) {
            // Each case stores the getValue string for its own id; for example setUpScanner(2)
            // stores " ".
            case Terminator.TERMINATOR_CR:
                this.terminator = Terminator.getValue(Terminator.TERMINATOR_CR);
                break;
            case Terminator.TERMINATOR_SPACE:
                this.terminator = Terminator.getValue(Terminator.TERMINATOR_SPACE);
                break;
            case Terminator.TERMINATOR_TAB:
                this.terminator = Terminator.getValue(Terminator.TERMINATOR_TAB);
                break;
            case Terminator.TERMINATOR_NONE:
                this.terminator = Terminator.getValue(Terminator.TERMINATOR_NONE);
                break;
        }
    }

    @Override
    public void setScannerTriggerOn(int ms) {
    }

    @Override
    public void setTriggerEnabled(boolean enabled) {

    }

    @Override
    public KeyEvent rewriteKeyEvent(KeyEvent inEvent) {
        // Key events pass through as the same object, with no remapping.
        return inEvent;
    }

    @Override
    public void setNfcEnabled(boolean nfcEnabled) {
        this.nfcEnabled = nfcEnabled;
    }

    @Override
    public boolean isNfcEnabled() {
        return this.nfcEnabled;
    }
}

/*
 * Base for the per-model device back ends. It holds the context and scan callback that subclasses
 * share, and it declares the hooks for the navigation bar, trigger, scanning, NFC and lifecycle.
 * It also supplies defaults for the serial, the model and key rewriting. The developertools device
 * behind getSerial is built lazily on first use and is chosen by the build model.
 */
package com.dortarix.kioskbrowser.devices;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;

import com.dortarix.developertools.deviceapi.DeviceApi.Config;
import com.dortarix.developertools.deviceapi.DeviceApiAlgizRT7;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DeviceApi {

    /**
     * Subclasses forward scan results here as a code plus an extra string.
     */
    public interface ScannerCallback {
        void onScanResult(String code, String extra);
    }

    public final Context context;
    public final ScannerCallback scannerCallback;
    public final Lazy<com.dortarix.developertools.deviceapi.DeviceApi> device;

    public DeviceApi(Context context, ScannerCallback scannerCallback) {
        this.context = context;
        this.scannerCallback = scannerCallback;
        // The developertools device of this model gives the serial
        device = LazyKt.lazy(() -> {
            int variant;
            // Any other model gets variant -1, and the object is still created as
            // DeviceApiAlgizRT7.
            switch (Build.MODEL) {
                case "ALGIZ_RT7": variant = 0; break;
                case "ALGIZ_RT8": variant = 2; break;
                case "NAUTIZ_X6": variant = 6; break;
                case "NAUTIZ_X6P": variant = 7; break;
                default: variant = -1;
            }
            return new DeviceApiAlgizRT7(context, Config.DEFAULT, variant);
        });
    }

    public abstract void initialize();

    public abstract boolean getNavigationBarHide();
    public abstract void setNavigationBarHide(boolean hide);
    public abstract void setTriggerEnabled(boolean enable);
    public abstract void setScannerTriggerOn(int mode);
    public abstract int doScan(KeyEvent keyEvent);
    public abstract boolean isNfcEnabled();
    public abstract void setNfcEnabled(boolean nfcEnabled);
    public abstract void deinitialize();

    public String getSerial() {
        // The first call builds the lazy device, so the model switch above runs at most once per
        // instance.
        return device.getValue().getSerial();
    }

    public String getModel() {
        return Build.MODEL;
    }

    /**
     * The default passes the event through unchanged, and subclasses may override it to alter
     * keys.
     */
    public KeyEvent rewriteKeyEvent(KeyEvent keyEvent) {
        return keyEvent;
    }
}

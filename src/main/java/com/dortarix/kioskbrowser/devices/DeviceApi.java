package com.dortarix.kioskbrowser.devices;

import android.content.Context;
import android.view.KeyEvent;

import androidx.lifecycle.SavedStateHandlesProviderViewModelClosure2;

import kotlin.ResultKt;
import kotlin.SynchronizedLazyImpl;

public abstract class DeviceApi {

    public interface ScannerCallback {

    }

    public final Context context;
    public final ScannerCallback scannerCallback;
    public final SynchronizedLazyImpl device$delegate;

    public DeviceApi(Context context, ScannerCallback scannerCallback) {
        this.context = context;
        this.scannerCallback = scannerCallback;
        device$delegate = ResultKt.lazy(new SavedStateHandlesProviderViewModelClosure2(1, this));
    }

    public abstract void initialize();

    public abstract boolean getNavigationBarHide();
    public abstract void setNavigationBarHide(boolean amanoMode);
    public abstract void setTriggerEnabled(boolean enable);
    public abstract void setScannerTriggerOn(int mode);
    public abstract int doScan(KeyEvent keyEvent);
    public abstract boolean isNfcEnabled();
    public abstract void setNfcEnabled(boolean nfcEnabled);
    public abstract void deinitialize();

    public KeyEvent rewriteKeyEvent(KeyEvent keyEvent) {
        return keyEvent;
    }
}

/*
 * Forwards scan results from a content provider to one callback. setScannerCallback replaces any
 * earlier registration: it removes the old ContentObserver and, for a non-null callback, registers
 * a new one on DATA_URI. Each change notice makes readResult query DATA_URI and pass on the code
 * and symbology of the last row. Passing null stops delivery.
 */
package com.dortarix.devtools.scanner;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

/**
 * The client of the device's scanner content provider (ScannerContract): commands go to COMMAND_URI,
 * each result the provider publishes under DATA_URI goes to the callback.
 */
public final class ScannerManager {
    public final Context context;
    public ScannerCallback callback;
    private ContentObserver observer;

    public ScannerManager(Context context) {
        this.context = context;
    }

    public void setScannerCallback(ScannerCallback scannerCallback) {
        ContentResolver resolver = context.getContentResolver();
        // Unregistering first keeps repeated calls from stacking observers that would each report
        // the same scan.
        if (observer != null) {
            resolver.unregisterContentObserver(observer);
            observer = null;
        }
        callback = scannerCallback;
        if (scannerCallback != null) {
            // The main-looper Handler makes onChange, and so the callback, run on the main thread
            // whichever thread sent the notification.
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    readResult();
                }
            };
            // false means changes notified only for URIs below DATA_URI do not trigger the
            // observer.
            resolver.registerContentObserver(ScannerContract.DATA_URI, false, observer);
        }
    }

    private void readResult() {
        try (Cursor cursor = context.getContentResolver().query(ScannerContract.DATA_URI, null, null, null, null)) {
            // Only the newest row is reported; a null cursor or an empty table reports nothing.
            if (callback != null && cursor != null && cursor.moveToLast()) {
                // Throws IllegalArgumentException if the provider lacks either column.
                callback.onScanResult(cursor.getString(cursor.getColumnIndexOrThrow("code")),
                        cursor.getString(cursor.getColumnIndexOrThrow("symbology")));
            }
        }
    }

    public interface ScannerCallback {
        void onScanResult(String code, String symbology);
    }
}

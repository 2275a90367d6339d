/*
 * Stand-in for the Nautiz X6P's scanner content provider (authority com.dortarix.devtools.scanner),
 * a part of the device firmware that these machines lack. A start_scan command reads the code presented
 * to the scanner (present(...)) and publishes it as a result under content://.../data; stop_scan ends the scan.
 */
package com.dortarix.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ScannerProviderStandIn extends ContentProvider {
    public static final String AUTHORITY = "com.dortarix.devtools.scanner";
    private static final Uri DATA_URI = Uri.parse("content://" + AUTHORITY + "/data");

    private final List<String[]> results = new ArrayList<>();
    private String[] presented;

    // A code (and its symbology) in front of the scanner window
    public void present(String code, String symbology) {
        presented = new String[]{code, symbology};
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + uri.getPath();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().equals("/command") && "start_scan".equals(values.getAsString("cmd")) && presented != null) {
            results.add(presented);
            presented = null;
            getContext().getContentResolver().notifyChange(DATA_URI, null);
        } else if ("stop_scan".equals(values.getAsString("cmd"))) {
            presented = null;
        }
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"code", "symbology"});
        for (String[] result : results) {
            cursor.addRow(result);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Defines a content provider authority and the content URIs built on it: the bare authority plus
 * setting, command and data paths under it.
 */
package com.dortarix.devtools.scanner;

import android.net.Uri;

public abstract class ScannerContract {

    static final String AUTHORITY = "com.dortarix.devtools.scanner";

    //URIs
    public final static Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    private final static Uri SETTING_URI = Uri.parse("content://" + AUTHORITY + "/setting");
    public final static Uri COMMAND_URI = Uri.parse("content://" + AUTHORITY + "/command");
    final static Uri DATA_URI = Uri.parse("content://" + AUTHORITY + "/data");
}

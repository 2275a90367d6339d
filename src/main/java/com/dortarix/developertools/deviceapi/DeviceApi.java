package com.dortarix.developertools.deviceapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public abstract class DeviceApi {
    public DeviceApi$Config config;
    public Context context;

    public String getSerial() {
        String serial = null;
        if (config.useImeiAsSerial && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = ((TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE)).getImei();
            } catch (SecurityException e) {
            }
        } else {
            serial = Build.SERIAL;
            if (Build.UNKNOWN.equals(serial) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    try {
                        serial = Build.getSerial();
                    } catch (SecurityException e) {
                    }
                }
            }
        }

        // Fix serial
        return SerialHelper.fix(context, serial, config);
    }
}

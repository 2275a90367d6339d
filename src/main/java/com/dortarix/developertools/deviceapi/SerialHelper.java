package com.dortarix.developertools.deviceapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public final class SerialHelper {

    private SerialHelper() {
    }

    // An empty or unknown serial becomes the config's replacement; any other serial stays as it is
    public static String fix(Context context, String serial, DeviceApi.Config config) {
        // Build.UNKNOWN is compared ignoring case, so "UNKNOWN" is also treated as missing
        if (!TextUtils.isEmpty(serial) && !Build.UNKNOWN.equalsIgnoreCase(serial)) {
            return serial;
        }
        // The Android ID wins when both the Android ID and the random serial are enabled
        if (config.useAndroidIdAsSerial) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (config.createRandomSerial) {
            // Made once and kept, so the device keeps its serial
            SharedPreferences preferences = context.getSharedPreferences("deviceapi", Context.MODE_PRIVATE);
            String random = preferences.getString("random_serial", null);
            // Only the first call stores a UUID; later calls return the stored one, even if the
            // config changes
            if (random == null) {
                random = UUID.randomUUID().toString();
                preferences.edit().putString("random_serial", random).apply();
            }
            return random;
        }
        // With neither option set, the empty or unknown serial comes back unchanged
        return serial;
    }

    // The unit serial that Unistrong-made devices keep as a system property
    public static String getUnistrongSerial() {
        try {
            // Read by reflection because SystemProperties is not part of the public SDK; any
            // failure gives null
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getMethod = systemProperties.getMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored
            return (String) getMethod.invoke(systemProperties, "ro.device.unitserialno");
        } catch (Exception e) {
            return null;
        }
    }
}

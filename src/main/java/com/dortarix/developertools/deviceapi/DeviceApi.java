/*
 * Works out a device serial string and holds the options that steer how it is chosen. getSerial
 * reads either the IMEI or the build serial, depending on config and API level, and always hands
 * the raw value to SerialHelper.fix with the context and config. Subclasses override getSerial per
 * device model and fall back to it. The config and context fields must both be set before
 * getSerial runs, which the Algiz subclass does in its constructor.
 */
package com.dortarix.developertools.deviceapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public abstract class DeviceApi {
    public Config config;
    public Context context;

    public String getSerial() {
        String serial = null;
        // The IMEI path needs API 26 (O). With useImeiAsSerial set on an older release, the code
        // falls through to the build serial instead. A SecurityException leaves serial null.
        if (config.useImeiAsSerial && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = ((TelephonyManager) context.getSystemService(
                        Context.TELEPHONY_SERVICE)).getImei();
            } catch (SecurityException e) {
            }
        } else {
            serial = Build.SERIAL;
            // Build.SERIAL can read as Build.UNKNOWN, so on API 26 and up the code retries with
            // Build.getSerial, but only when READ_PHONE_STATE is granted. Otherwise the UNKNOWN
            // value goes on to the fix step.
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

    public static final class Config {
        public ArrayList<String> useUnitSerial; // When list contains "*", applies to all DeviceApis.
        public boolean useSkuDeviceKey;
        public boolean allowNonHandheld;
        public boolean createRandomSerial;
        public boolean useAndroidIdAsSerial;
        public boolean useImeiAsSerial;

        /**
         * Shared default: useUnitSerial holds only "*", so useUnitSerial(name) returns true for
         * every name, and every boolean flag is false.
         */
        public final static Config DEFAULT;

        static {
            Config config = new Config();
            config.useUnitSerial = new ArrayList<>();
            config.useUnitSerial.add("*");
            config.useSkuDeviceKey = false;
            config.allowNonHandheld = false;
            config.createRandomSerial = false;
            config.useAndroidIdAsSerial = false;
            config.useImeiAsSerial = false;
            DEFAULT = config;
        }

        @NonNull
        @Override
        public final String toString() {
            return "Config{" +
                    "useUnitSerial=" + useUnitSerial +
                    ", useSkuDeviceKey=" + useSkuDeviceKey +
                    ", allowNonHandheld=" + allowNonHandheld +
                    ", createRandomSerial=" + createRandomSerial +
                    ", useAndroidIdAsSerial=" + useAndroidIdAsSerial +
                    ", useImeiAsSerial=" + useImeiAsSerial +
                    '}';
        }

        /**
         * With the list ["algiz_rt8"], this returns true for "algiz_rt8" and false for
         * "nautiz_x6".
         */
        public final boolean useUnitSerial(String deviceName){
            return useUnitSerial.contains("*") || useUnitSerial.contains(deviceName);
        }
    }
}

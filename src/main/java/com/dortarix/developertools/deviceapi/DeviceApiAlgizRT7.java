/*
 * Picks the serial source for several rugged handheld models, chosen by the variant number given
 * at construction. Variants 2, 6 and 7 read a unit serial when config.useUnitSerial allows the
 * model name, and fall back to DeviceApi.getSerial when that yields nothing. Variant 0 falls back
 * only when the model is not allowed. All four pass the result through SerialHelper.fix. Variant 1
 * reads through a vendor class via HiddenApiBypass, and any other variant uses the base method
 * unchanged.
 */
package com.dortarix.developertools.deviceapi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.lsposed.hiddenapibypass.HiddenApiBypass;

public final class DeviceApiAlgizRT7 extends DeviceApi {
    public final int variant;
    public DeviceApiAlgizRT7(Context context, DeviceApi.Config config, int variant) {
        this.variant = variant;
        this.context = context;
        this.config = config;
    }
    @Override
    public final String getSerial() {
        String serial = null;
        switch (variant){
            case 0: // Algiz RT7
                if (config.useUnitSerial("algiz_rt7")) {
                    serial = "";
                    try {
                        // Reads the ro.device.unitserialno property by reflection on
                        // android.os.SystemProperties.get. An IllegalArgumentException is
                        // rethrown, while any other failure leaves serial as the empty string set
                        // above, which reaches the fix step unchanged.
                        Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                        Method getMethod = systemProperties.getMethod("get", String.class);
                        serial = (String) getMethod.invoke(systemProperties, "ro.device.unitserialno");
                    } catch (IllegalArgumentException e) {
                        throw e;
                    } catch (Exception e) {}
                }
                else {
                    serial = super.getSerial();
                }
                return SerialHelper.fix(context, serial, config);
            case 1:
                // Needs API 28 (P) or later. Below that, or when the class or call fails, the
                // method returns null. The value is returned raw, with no SerialHelper.fix step
                // and no useUnitSerial check.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Class<?> cls = Class.forName("com.zoomsmart.util.SystemUtil");
                        Object obj = HiddenApiBypass.newInstance(cls);
                        serial = (String) HiddenApiBypass.invoke(cls, obj, "getSerialNumber");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return serial;
            case 2: // RT8
                if (config.useUnitSerial("algiz_rt8")) {
                    serial = SerialHelper.getUnistrongSerial();
                }
                if (TextUtils.isEmpty(serial)) {
                    serial = super.getSerial();
                }
                return SerialHelper.fix(context, serial, config);
            case 6: // Nautiz X6
                if (config.useUnitSerial("nautiz_x6")) {
                    serial = SerialHelper.getUnistrongSerial();
                    // On the NAUTIZ_X6_EEA product the serial is made to end in exactly one E:
                    // "ABC123" becomes "ABC123E", and the loop below trims "ABC123EEE" to
                    // "ABC123E".
                    if (!TextUtils.isEmpty(serial) && "NAUTIZ_X6_EEA".equals(Build.PRODUCT) && !serial.endsWith("E")){
                        serial = serial + "E";
                    }
                    while ("NAUTIZ_X6_EEA".equals(Build.PRODUCT) && serial.endsWith("EE")) {
                        serial = serial.substring(0, serial.length() - 1);
                    }
                }
                if (TextUtils.isEmpty(serial)) {
                    serial = super.getSerial();
                }
                return SerialHelper.fix(context, serial, config);
            case 7: // Nautiz X6P
                if (config.useUnitSerial("nautiz_x6p")) {
                    serial = SerialHelper.getUnistrongSerial();
                }
                if (TextUtils.isEmpty(serial)) {
                    serial = super.getSerial();
                }
                return SerialHelper.fix(context, serial, config);
            default: // Fallback
                return super.getSerial();
        }
    }
}

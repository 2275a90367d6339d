package com.dortarix.developertools.deviceapi;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class DeviceApi$Config {
    public ArrayList useUnitSerial; // When list contains "*", applies to all DeviceApis.
    public boolean useSkuDeviceKey;
    public boolean allowNonHandheld;
    public boolean createRandomSerial;
    public boolean useAndroidIdAsSerial;
    public boolean useImeiAsSerial;

    public final static DeviceApi$Config DEFAULT;

    static {
        DeviceApi$Config config = new DeviceApi$Config();
        config.useUnitSerial = new ArrayList<>();
        config.useSkuDeviceKey = false;
        config.allowNonHandheld = false;
        config.createRandomSerial = false;
        config.useAndroidIdAsSerial = false;
        config.useImeiAsSerial = false;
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

    public final boolean useUnitSerial(String deviceName){
        return useUnitSerial.contains("*") || useUnitSerial.contains(deviceName);
    }
}

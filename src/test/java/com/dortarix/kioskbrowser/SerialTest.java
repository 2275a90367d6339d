/*
 * Checks how JsDeviceInterface.getSerial and DeviceApiAlgizRT7 choose a device serial. Candidate
 * values are set as a system property, Build.SERIAL and the secure Android ID. The first test
 * shows the model decides which of the property and Build.SERIAL the page gets. The second builds
 * DeviceApi.Config objects and follows the choice between unit serial, Android ID, IMEI, a random
 * serial and Build.SERIAL.
 */
package com.dortarix.kioskbrowser;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dortarix.developertools.deviceapi.DeviceApi;
import com.dortarix.developertools.deviceapi.DeviceApiAlgizRT7;
import com.dortarix.kioskbrowser.webview.jsinterface.JsDeviceInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SerialTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void grantPhoneState() {
        // The permission is granted before each test, and the IMEI case below withdraws it again
        // on the telephony shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static String serial(MainActivity activity) {
        return ((JsDeviceInterface) Kiosk.web(activity).getJavascriptInterface("Device")).getSerial();
    }

    /**
     * Copies the unit-serial list into a new ArrayList, so the config never holds the immutable
     * List.of passed in.
     */
    private static DeviceApi.Config config(List<String> unitSerial, boolean androidId, boolean random) {
        DeviceApi.Config config = new DeviceApi.Config();
        config.useUnitSerial = new ArrayList<>(unitSerial);
        config.useAndroidIdAsSerial = androidId;
        config.createRandomSerial = random;
        return config;
    }

    @Test
    public void deviceGetSerialGivesTheSerialOfTheModel() {
        ShadowSystemProperties.override("ro.device.unitserialno", "X6P000421");
        ShadowBuild.setSerial("R58M12345");
        // Starting the X6P model reads the unit serial property, while starting the X2 model reads
        // Build.SERIAL.
        assertEquals("X6P000421", serial(Kiosk.start("NAUTIZ_X6P")));
        assertEquals("R58M12345", serial(Kiosk.start("Nautiz X2")));
    }

    @Test
    public void configDecidesWhichSerialIsUsed() {
        ShadowSystemProperties.override("ro.device.unitserialno", "X6P000421");
        // "unknown" in Build.SERIAL counts as having no hardware serial in the cases that follow.
        ShadowBuild.setSerial("unknown");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        // The property is used only when useUnitSerial names the model: "nautiz_x6p" does, while
        // "algiz_rt8" gives back Build.SERIAL.
        assertEquals("X6P000421", new DeviceApiAlgizRT7(context, config(List.of("nautiz_x6p"), false, false), 7).getSerial());
        assertEquals("unknown", new DeviceApiAlgizRT7(context, config(List.of("algiz_rt8"), false, false), 7).getSerial());
        assertEquals("a1b2c3", new DeviceApiAlgizRT7(context, config(List.of(), true, false), 7).getSerial());
        String random = new DeviceApiAlgizRT7(context, config(List.of(), false, true), 7).getSerial();
        assertFalse(random.isEmpty() || random.equals("unknown"));
        // A second object with the other int argument must return the same random serial, so the
        // value has to be stored between instances.
        assertEquals(random, new DeviceApiAlgizRT7(context, config(List.of(), false, true), -1).getSerial());
        DeviceApi.Config imei = config(List.of(), true, false);
        imei.useImeiAsSerial = true;
        shadowOf(context.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // With IMEI asked for but READ_PHONE_STATE withdrawn, the choice falls through to the
        // Android ID.
        assertEquals("a1b2c3", new DeviceApiAlgizRT7(context, imei, -1).getSerial());
        ShadowBuild.setSerial("R58M12345");
        // Once Build.SERIAL holds a real value, it wins over both the Android ID and the random
        // serial.
        assertEquals("R58M12345", new DeviceApiAlgizRT7(context, config(List.of(), true, true), -1).getSerial());
    }
}

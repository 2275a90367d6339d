/*
 * Checks what MainActivity and the application set up at start. It covers the page first loaded,
 * default preferences written on the first run, old keys renamed by a one-time migration, and the
 * DeviceApi picked from the model and manufacturer. It also checks the web view, keyboard,
 * orientation, touch, cache and window settings read from preferences. TypingShadowWebView records
 * whether web contents debugging was switched on.
 */
package com.dortarix.kioskbrowser;

import android.content.pm.ActivityInfo;
import android.text.InputType;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.dortarix.kioskbrowser.devices.FallbackDeviceApi;
import com.dortarix.kioskbrowser.devices.Nx2DeviceApi;
import com.dortarix.kioskbrowser.devices.Nx6pDeviceApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingShadowWebView.class)
public class StartTest {

    @Test
    public void loadsTheHomePageInTheLayoutsWebView() {
        MainActivity activity = Kiosk.start("Nautiz X2");

        assertSame(activity.findViewById(R.id.webview), activity.getWebView());
        // With the default home_url "about:demo", the page loaded is the bundled demo asset.
        assertEquals("file:///android_asset/demo.html", activity.getWebView().getUrl());
    }

    @Test
    public void writesTheDefaultsOnceAndMigratesOldKeys() {
        // These defaults are present before any activity starts, so the application writes them
        // when it is created.
        assertTrue(Kiosk.prefs().getBoolean("use_cache", false));
        assertEquals("about:demo", Kiosk.prefs().getString("home_url", null));
        assertEquals("\\n", Kiosk.prefs().getString("scan_terminator", null));

        Kiosk.prefs().edit().putBoolean("use_cache", false).putString("fn_long_59", "settings").putString("fn_long_82", "exit").commit();
        // Removing the migration flag from the "_has_set_default_values" file makes the next
        // onCreate migrate again, while the default values themselves are not written a second
        // time.
        RuntimeEnvironment.getApplication().getSharedPreferences("_has_set_default_values", 0).edit()
                .remove("_has_settings_keys_migrated").commit();
        RuntimeEnvironment.getApplication().onCreate();

        // The false written by the user must survive, so the defaults do not overwrite existing
        // values.
        assertFalse(Kiosk.prefs().getBoolean("use_cache", true));
        // The migration moves fn_long_59 to fn_long_f1 and fn_long_82 to fn_long_menu, and removes
        // the old keys.
        assertEquals("settings", Kiosk.prefs().getString("fn_long_f1", null));
        assertEquals("exit", Kiosk.prefs().getString("fn_long_menu", null));
        assertFalse(Kiosk.prefs().contains("fn_long_59"));
    }

    @Test
    public void picksTheDeviceApiByModel() {
        assertTrue(Kiosk.start("NAUTIZ_X6P").deviceApi instanceof Nx6pDeviceApi);
        // The X41 model shares the X2's DeviceApi class.
        assertTrue(Kiosk.start("Nautiz X41").deviceApi instanceof Nx2DeviceApi);
        // An unrecognised model gets FallbackDeviceApi only with this manufacturer, since an
        // unknown model alone is reported as unsupported.
        ShadowBuild.setManufacturer("Handheld");
        assertTrue(Kiosk.start("Some model").deviceApi instanceof FallbackDeviceApi);
    }

    @Test
    public void appliesTheWebViewAndWindowSettings() {
        Kiosk.prefs().edit().putBoolean("custom_useragent_enable", true).putString("custom_useragent", "KioskUA/1")
                .putBoolean("use_wide_viewport", true).putBoolean("force_numeric_keyboard", true)
                .putString("screen_rotation", "1").putBoolean("blocktouch", true).putBoolean("use_cache", false).commit();

        MainActivity activity = Kiosk.start("Nautiz X2");

        assertEquals("KioskUA/1", activity.getWebView().getSettings().getUserAgentString());
        assertTrue(activity.getWebView().getSettings().getUseWideViewPort());
        // File URL access stays off whatever the preferences hold.
        assertFalse(activity.getWebView().getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(activity.getWebView().getSettings().getAllowUniversalAccessFromFileURLs());
        assertFalse(TypingShadowWebView.debugging);
        EditorInfo editorInfo = new EditorInfo();
        // force_numeric_keyboard must make the web view ask for a number keyboard in the
        // EditorInfo it fills.
        activity.getWebView().onCreateInputConnection(editorInfo);
        assertEquals(InputType.TYPE_CLASS_NUMBER, editorInfo.inputType);
        // The stored "1" for screen_rotation maps to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.getBlockTouchEvents());
        // With use_cache false, the activity clears the web view cache at start.
        assertTrue(Kiosk.web(activity).wasClearCacheCalled());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}

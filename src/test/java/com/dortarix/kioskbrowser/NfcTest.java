/*
 * Tests of NFC tag handling, with NFC hardware, the feature and the nfc_enabled preference
 * switched on before each test. When nfc_onsuccess_event names a page function, a tag calls it
 * with the dash-joined hex id and the tag's technology. Otherwise the tag is typed with its prefix
 * and suffix, or, once the page supplies an NFC URL, it opens that URL with the id filled in.
 */
package com.dortarix.kioskbrowser;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingShadowWebView.class)
public class NfcTest {
    /**
     * The id 04 A2 1F reaches the page function as 04-A2-1F, and is typed or put into a URL as
     * 04A21F.
     */
    private final Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xA2, 0x1F}, new int[]{TagTechnology.NFC_A}, new Bundle[]{new Bundle()}, 0);

    @Before
    public void nfcOn() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Kiosk.prefs().edit().putBoolean("nfc_enabled", true).commit();
    }

    private static ShadowNfcAdapter adapter(MainActivity activity) {
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(activity));
        adapter.setEnabled(true);
        return adapter;
    }

    @Test
    public void aTagRunsThePagesFunction() {
        Kiosk.prefs().edit().putString("nfc_onsuccess_event", "onTag").commit();
        ActivityController<MainActivity> controller = Kiosk.controller("Nautiz X2");
        MainActivity activity = controller.get();
        ShadowNfcAdapter adapter = adapter(activity);
        // Pause and resume run the lifecycle steps that enter reader mode, after the adapter has
        // been enabled.
        controller.pause().resume();
        assertTrue(adapter.isInReaderMode());

        adapter.dispatchTagDiscovered(tag);
        Kiosk.idle();
        assertEquals("onTag('04-A2-1F','android.nfc.tech.NfcA');", Kiosk.web(activity).getLastEvaluatedJavascript());

        controller.pause();
        // Pausing leaves reader mode.
        assertFalse(adapter.isInReaderMode());
    }

    @Test
    public void withoutAFunctionATagOpensTheNfcNavigateUrlOrIsTyped() {
        // space and \n are the settings for a leading space and a trailing newline.
        Kiosk.prefs().edit().putString("nfc_prefix", "space").putString("nfc_suffix", "\\n").commit();
        ActivityController<MainActivity> controller = Kiosk.controller("Nautiz X2");
        MainActivity activity = controller.get();
        ShadowNfcAdapter adapter = adapter(activity);
        controller.pause().resume();
        StringBuilder typed = Kiosk.typed();

        adapter.dispatchTagDiscovered(tag);
        Kiosk.idle();
        assertEquals(" 04A21F\n", typed.toString());

        ShadowWebView web = Kiosk.web(activity);
        // A finished page starts the meta lookup. The first answer, {}, says the tag exists, and
        // the second is its quoted content: a URL format with %s for the id.
        web.getWebViewClient().onPageFinished(activity.getWebView(), "https://kiosk.test/");
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("{}");
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"https://kiosk.test/nfc?id=%s\"");
        adapter.dispatchTagDiscovered(tag);
        Kiosk.idle();
        assertEquals("https://kiosk.test/nfc?id=04A21F", activity.getWebView().getUrl());
    }
}

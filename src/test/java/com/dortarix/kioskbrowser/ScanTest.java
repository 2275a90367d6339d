/*
 * Checks that scan results reach the page from three scanner paths, each driven by a class from
 * com.dortarix.stubs. ScanEngineStandIn answers broadcasts, AnysendStandIn reads tags only while
 * its reader is on, and ScannerProviderStandIn answers content provider commands. Typed characters
 * are read from TypingShadowWebView's shared buffer through Kiosk.typed, and sounds through
 * Kiosk.sounds. The last test checks how the scan terminator preference and the on-success URL
 * template shape a result.
 */
package com.dortarix.kioskbrowser;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.dortarix.kioskbrowser.webview.jsinterface.JsScannerInterface;
import com.dortarix.stubs.AnysendStandIn;
import com.dortarix.stubs.ScanEngineStandIn;
import com.dortarix.stubs.ScannerProviderStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingShadowWebView.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends one key event through the activity and then runs queued work, so that broadcasts
     * caused by the key are delivered before the test goes on.
     */
    private static void key(MainActivity activity, int action, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(action, keyCode));
        Kiosk.idle();
    }

    private boolean sent(String action) {
        // Looks through every broadcast the application has sent, so it only proves the action was
        // sent at some point, not when.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    @Test
    public void nautizX2TriggerScansIntoThePage() {
        ScanEngineStandIn engine = ScanEngineStandIn.install(app);
        List<ShadowMediaPlayer> sounds = Kiosk.sounds();
        MainActivity activity = Kiosk.start("Nautiz X2");
        StringBuilder typed = Kiosk.typed();

        // ScanEngineStandIn only answers BARCODESTARTSCAN when it is enabled and in output mode 1,
        // so the typed result also proves the activity set both before starting the scan.
        engine.present("4006381333931", 3);
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        key(activity, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

        assertEquals("4006381333931\n", typed.toString());
        // The engine clears the presented code on BARCODESTOPSCAN, so after this the next scan
        // sees no code.
        assertTrue(sent("android.intent.action.BARCODESTOPSCAN"));
        assertEquals(R.raw.scansuccess_sound, sounds.get(0).getSourceResId());

        // Nothing is presented now, so the engine answers with an empty value. The activity must
        // play the failure sound and type nothing new.
        key(activity, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        assertEquals(R.raw.scanfailure_sound, sounds.get(1).getSourceResId());
        assertEquals("4006381333931\n", typed.toString());
    }

    @Test
    public void anysendReadsWhileItsKeyIsDown() {
        Kiosk.prefs().edit().putBoolean("anysend_enabled", true).commit();
        AnysendStandIn anysend = AnysendStandIn.install(app);
        MainActivity activity = Kiosk.start("Nautiz X2");
        StringBuilder typed = Kiosk.typed();

        // The reader is still off here, so AnysendStandIn drops this tag.
        anysend.bring("E2003412");
        // The key press must send SET_STATE with device true; only then is the next tag passed on
        // as a RESULT broadcast.
        key(activity, KeyEvent.ACTION_DOWN, 137);
        anysend.bring("E2003413");
        key(activity, KeyEvent.ACTION_UP, 137);
        // Comes after the key was released, so the reader is off again and this tag must not be
        // typed.
        anysend.bring("E2003414");
        Kiosk.idle();

        assertEquals("E2003413\n", typed.toString());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.dortarix.anysend", service.getPackage());
    }

    @Test
    public void nautizX6pScansThroughTheScannerProvider() {
        ScannerProviderStandIn provider = Robolectric.setupContentProvider(ScannerProviderStandIn.class, ScannerProviderStandIn.AUTHORITY);
        MainActivity activity = Kiosk.start("NAUTIZ_X6P");
        // The three %s slots receive the code, its type and the time, in that order.
        activity.setScanOnSuccessEvent("https://kiosk.test/scan?code=%s&type=%s&time=%s");

        provider.present("ABC-123", "code128");
        ((JsScannerInterface) Kiosk.web(activity).getJavascriptInterface("Scanner")).startScan();
        Kiosk.idle();

        assertTrue(activity.getWebView().getUrl().startsWith("https://kiosk.test/scan?code=ABC-123&type=code128&time="));
    }

    @Test
    public void resultsFollowTheTerminatorAndFieldRules() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        StringBuilder typed = Kiosk.typed();
        // Each pair holds the stored preference value and the text expected after the code. The
        // stored "\\n" is a backslash and an n, not a newline, and "-" adds nothing.
        String[][] terminators = {{"\\n", "\n"}, {"\\t", "\t"}, {"space", " "}, {"-", ""}};
        for (String[] terminator : terminators) {
            Kiosk.prefs().edit().putString("scan_terminator", terminator[0]).commit();
            // The typed buffer is shared, so it is cleared before each round.
            typed.setLength(0);
            activity.onScanResult("42", "3");
            assertEquals("42" + terminator[1], typed.toString());
        }

        activity.setScanOnSuccessEvent("https://kiosk.test/s?c=%s&t=%s&s=%s&time=%s&l=%s");
        activity.onScanResult("it's", "3");
        // c must be the code with its apostrophe escaped by a backslash, t must be 0 while s
        // carries the "3", time must be digits, and l must be 5.
        assertTrue(activity.getWebView().getUrl().matches("https://kiosk\\.test/s\\?c=it\\\\'s&t=0&s=3&time=\\d+&l=5"));
    }
}

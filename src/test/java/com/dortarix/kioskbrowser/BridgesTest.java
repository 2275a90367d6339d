/*
 * Robolectric tests of the JavaScript bridges the main activity adds to its web view, each fetched
 * from the shadow web view by its bridge name and called as a page would call it. Effects are read
 * back from sent broadcasts, started activities, text typed through TypingShadowWebView, shown
 * dialogs and the last script the web view evaluated. Each test starts the activity through
 * Kiosk.start with a device model.
 */
package com.dortarix.kioskbrowser;

import android.app.Activity;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import com.dortarix.kioskbrowser.webview.jsinterface.JsAppInterface;
import com.dortarix.kioskbrowser.webview.jsinterface.JsBroadcastReceiverInterface;
import com.dortarix.kioskbrowser.webview.jsinterface.JsDeviceInterface;
import com.dortarix.kioskbrowser.webview.jsinterface.JsIntentInterface;
import com.dortarix.kioskbrowser.webview.jsinterface.JsNfcInterface;
import com.dortarix.kioskbrowser.webview.jsinterface.JsScannerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TypingShadowWebView.class)
public class BridgesTest {

    /**
     * Lists each broadcast sent so far as its action. When the intent has a KEYCODE extra, the
     * code and value are appended as code=value, so action X with KEYCODE 139 and value 1 reads
     * X139=1; a missing value reads -1.
     */
    private static List<String> sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(i -> i.getAction() + (i.hasExtra("KEYCODE") ? i.getIntExtra("KEYCODE", 0) + "=" + i.getIntExtra("value", -1) : ""))
                .collect(Collectors.toList());
    }

    @Test
    public void scannerSwitchesTheDevicesScanner() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        JsScannerInterface scanner = (JsScannerInterface) Kiosk.web(activity).getJavascriptInterface("Scanner");

        scanner.startScan();
        scanner.stopScan();
        scanner.setTriggerEnabled(false);

        List<String> sent = sent();
        // Only the order of start and stop is checked, so other broadcasts may come between them.
        assertTrue(sent.indexOf("android.intent.action.BARCODESTARTSCAN") < sent.indexOf("android.intent.action.BARCODESTOPSCAN"));
        // Turning the trigger off must send both scankeyConfig broadcasts with value 1;
        // containsAll ignores their order.
        assertTrue(sent.containsAll(List.of("android.intent.action.scankeyConfig139=1", "android.intent.action.scankeyConfig141=1")));
    }

    @Test
    public void intentStartsForAResultAndHandsItsExtrasToTheCallback() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        ShadowWebView web = Kiosk.web(activity);
        JsIntentInterface intents = (JsIntentInterface) web.getJavascriptInterface("Intent");

        // The arguments are the action, a request code, the extras as JSON, and the page function
        // to call with the result.
        intents.start("com.dortarix.kioskbrowser.INTENT_TEST", 7, "{\"name\":\"ann\"}", "onResult");
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("ann", started.getStringExtra("name"));
        // The answering activity is built from a copy of the started intent, so its button click
        // answers with those same extras.
        Activity answering = Robolectric.buildActivity(IntentTestActivity.class, new Intent(started)).setup().get();
        ((ViewGroup) answering.findViewById(android.R.id.content)).getChildAt(0).performClick();

        // A cancelled result must not call the page function, so nothing has been evaluated yet.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        Kiosk.idle();
        assertNull(web.getLastEvaluatedJavascript());
        shadowOf(activity).receiveResult(started, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
        Kiosk.idle();
        // The page function gets the request code and the extras as single-quoted JSON whose
        // quotes are backslash-escaped.
        assertEquals("javascript:onResult(7, '{\\\"name\\\":\\\"ann\\\"}');", web.getLastEvaluatedJavascript());
    }

    @Test
    public void nfcSetEnabledStopsTags() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        StringBuilder typed = Kiosk.typed();
        // The tag id is the single byte 0x01, so a typed id reads 01.
        Tag tag = Tag.createMockTag(new byte[]{0x01}, new int[]{1}, new Bundle[]{new Bundle()}, 0);

        ((JsNfcInterface) Kiosk.web(activity).getJavascriptInterface("Nfc")).setEnabled(false);
        new NfcTagReaderCallback(activity).onTagDiscovered(tag);
        Kiosk.idle();
        // With NFC switched off by the page, a discovered tag types nothing.
        assertEquals("", typed.toString());

        ((JsNfcInterface) Kiosk.web(activity).getJavascriptInterface("Nfc")).setEnabled(true);
        new NfcTagReaderCallback(activity).onTagDiscovered(tag);
        Kiosk.idle();
        assertEquals("01", typed.toString());
    }

    @Test
    public void appExitsWithOrWithoutPin() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        JsAppInterface app = (JsAppInterface) Kiosk.web(activity).getJavascriptInterface("App");

        app.exitWithPin();
        Kiosk.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        app.exit();
        Kiosk.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceTellsModelAndAndroidId() {
        // Set before the activity starts, so the Device bridge reads this id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity activity = Kiosk.start("Nautiz X41");
        JsDeviceInterface device = (JsDeviceInterface) Kiosk.web(activity).getJavascriptInterface("Device");

        assertEquals("Nautiz X41", device.getModel());
        assertEquals("a1b2c3", device.getAndroidId());
    }

    @Test
    public void broadcastReachesTheCallbackUntilUnregistered() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        ShadowWebView web = Kiosk.web(activity);
        JsBroadcastReceiverInterface broadcasts = (JsBroadcastReceiverInterface) web.getJavascriptInterface("Broadcast");

        // Registering the same action twice leaves only the later function, onPing, to be called.
        broadcasts.register("com.kiosk.test.PING", "first");
        broadcasts.register("com.kiosk.test.PING", "onPing");
        activity.sendBroadcast(new Intent("com.kiosk.test.PING").putExtra("n", "1'"));
        Kiosk.idle();
        // The single quote in the extra is escaped with a backslash, so the quoted argument stays
        // whole.
        assertEquals("javascript:onPing('com.kiosk.test.PING', '{\\\"n\\\":\\\"1\\'\\\"}');", web.getLastEvaluatedJavascript());

        broadcasts.register("com.kiosk.test.PONG", "onPong");
        broadcasts.unregister("com.kiosk.test.PING");
        // After PING is unregistered, a new PING calls nothing, so the last script still holds the
        // first value, 1.
        activity.sendBroadcast(new Intent("com.kiosk.test.PING").putExtra("n", "2"));
        Kiosk.idle();
        assertTrue(web.getLastEvaluatedJavascript().contains("\\\"n\\\":\\\"1"));
        broadcasts.unregisterAll();
        // After unregisterAll, PONG calls nothing either, so the last script is still the onPing
        // call.
        activity.sendBroadcast(new Intent("com.kiosk.test.PONG"));
        Kiosk.idle();
        assertTrue(web.getLastEvaluatedJavascript().startsWith("javascript:onPing"));
    }
}

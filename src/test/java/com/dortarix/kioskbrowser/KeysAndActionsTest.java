/*
 * Tests of how key presses and named actions drive MainActivity. Back goes back in the page
 * history, and long presses and key patterns run the actions set for them in preferences.
 * performAction carries out home, keyboard, exit and exitwithpin.
 */
package com.dortarix.kioskbrowser;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeysAndActionsTest {

    /**
     * Sends a down event and then an up event for each key code in order, one full press each.
     */
    private static void press(MainActivity activity, int... keyCodes) {
        for (int keyCode : keyCodes) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    @Test
    public void backGoesBackInThePageHistory() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        Kiosk.web(activity).setCanGoBack(true);

        press(activity, KeyEvent.KEYCODE_BACK);

        assertEquals(1, Kiosk.web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLongPressRunsItsAction() {
        Kiosk.prefs().edit().putString("fn_long_f1", "settings").commit();
        MainActivity activity = Kiosk.start("Nautiz X2");

        // A down event for key 131 with FLAG_LONG_PRESS runs the settings action stored in
        // fn_long_f1.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, 131, 1, 0, 0, 59, KeyEvent.FLAG_LONG_PRESS));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void keyPatternsRunTheirActions() {
        // Pressing 132, 133, 132 must turn touch blocking on, and 133, 132, 133 must flip the
        // navigation bar state read before.
        Kiosk.prefs().edit().putString("fn_pattern_f2", "touch").putString("fn_pattern_f3", "navbar").commit();
        MainActivity activity = Kiosk.start("Nautiz X2");
        boolean navbar = activity.deviceApi.getNavigationBarHide();

        press(activity, 132, 133, 132);
        assertTrue(activity.getBlockTouchEvents());
        press(activity, 133, 132, 133);
        assertEquals(!navbar, activity.deviceApi.getNavigationBarHide());

        // These presses break the patterns with an extra key or a three-second pause; afterwards
        // touch blocking must still be on.
        press(activity, 132, 133, 131, 132);
        press(activity, 131, 132, 133);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        press(activity, 132);
        assertTrue(activity.getBlockTouchEvents());
    }

    @Test
    public void actionsDoWhatTheySay() {
        Kiosk.prefs().edit().putString("home_url", "https://kiosk.test/home").commit();
        MainActivity activity = Kiosk.start("Nautiz X2");
        // Loaded first, so that home visibly brings the URL back.
        activity.getWebView().loadUrl("https://kiosk.test/other");

        activity.performAction("home");
        assertEquals("https://kiosk.test/home", activity.getWebView().getUrl());
        activity.performAction("keyboard");
        assertTrue(activity.getAllowKeyboardOpen());
        activity.performAction("exit");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithPinFinishesOnTheRightPinOnly() {
        MainActivity activity = Kiosk.start("Nautiz X2");

        // Empty and wrong PINs leave the activity running, and only 1234 finishes it. The PIN
        // field is the first child of the dialog's custom view.
        for (String pin : new String[]{"", "9999", "1234"}) {
            activity.performAction("exitwithpin");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(pin);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Kiosk.idle();
            assertEquals(pin.equals("1234"), activity.isFinishing());
        }
    }
}

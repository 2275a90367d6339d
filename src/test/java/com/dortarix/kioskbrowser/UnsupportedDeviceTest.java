/*
 * Starting with the model "robolectric", which no DeviceApi matches, must show an "Unsupported
 * device" dialog, load no page, and finish the activity once the dialog is confirmed.
 */
package com.dortarix.kioskbrowser;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnsupportedDeviceTest {

    @Test
    public void showsTheDialogLoadsNothingAndExits() {
        MainActivity activity = Kiosk.start("robolectric");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsupported device", shadowOf(dialog).getTitle().toString());
        // The message names the device as two values joined by a slash, both "robolectric" here.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("robolectric/robolectric"));
        // A null URL shows that nothing was loaded into the web view.
        assertNull(activity.getWebView().getUrl());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click only queues the finish, so queued work runs before the check.
        Kiosk.idle();
        assertTrue(activity.isFinishing());
    }
}

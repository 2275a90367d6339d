/*
 * Tests of the web view client. The HTTP auth dialog hands the typed credentials to the handler or
 * cancels it. A tel: link opens as an ACTION_VIEW intent while an https link loads in the web
 * view, and with non_network_links off such links open nothing.
 */
package com.dortarix.kioskbrowser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.HttpAuthHandler;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpAuthAndLinksTest {

    /**
     * Records the client's answer as user:password or cancelled, so one handler serves both
     * requests.
     */
    static class Handler extends HttpAuthHandler {
        String answer;

        @Override
        public void proceed(String username, String password) {
            answer = username + ":" + password;
        }

        @Override
        public void cancel() {
            answer = "cancelled";
        }
    }

    @Test
    public void authDialogHandsTheCredentialsOrCancels() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        WebViewClient client = Kiosk.web(activity).getWebViewClient();

        Handler handler = new Handler();
        client.onReceivedHttpAuthRequest(activity.getWebView(), handler, "kiosk.test", "Staff");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title holds the host, not the realm.
        assertEquals("HTTP AUTH - kiosk.test", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.dialog_http_auth_username)).setText("ann");
        ((EditText) dialog.findViewById(R.id.dialog_http_auth_password)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Kiosk.idle();
        assertEquals("ann:secret", handler.answer);

        client.onReceivedHttpAuthRequest(activity.getWebView(), handler, "kiosk.test", "Staff");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Kiosk.idle();
        assertEquals("cancelled", handler.answer);
    }

    @Test
    public void otherLinksOpenAsIntentsAndNeverInTheWebView() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        WebViewClient client = Kiosk.web(activity).getWebViewClient();

        // Returning true means the client handled the URL itself, here by starting ACTION_VIEW
        // with the link as data.
        assertTrue(client.shouldOverrideUrlLoading(activity.getWebView(), Kiosk.request("tel:123")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tel:123", intent.getDataString());
        // An https link returns false, so the web view loads it.
        assertFalse(client.shouldOverrideUrlLoading(activity.getWebView(), Kiosk.request("https://kiosk.test/a")));

        Kiosk.prefs().edit().putBoolean("non_network_links", false).commit();
        // With non_network_links off, the link is still kept out of the web view, but no activity
        // starts.
        assertTrue(client.shouldOverrideUrlLoading(activity.getWebView(), Kiosk.request("mailto:a@kiosk.test")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLinkNoAppOpensLeavesTheBrowserRunning() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        // checkActivities makes starting an activity that nothing handles throw, so the client
        // must absorb that and leave the activity running.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertTrue(Kiosk.web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.getWebView(), Kiosk.request("nosuchapp:1")));
        assertFalse(activity.isFinishing());
    }
}

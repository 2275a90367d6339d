/*
 * Tests of the web chrome client's page dialogs. Alert and confirm show AlertDialogs whose buttons
 * answer the page's JsResult. Camera and location requests are granted at once, or asked in a
 * dialog when auto_accept_permissions is off. All answers are collected in order in one list.
 */
package com.dortarix.kioskbrowser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageDialogTest {
    private final List<String> answers = new ArrayList<>();

    private JsResult result() {
        // Records confirmed each time the result's receiver is called.
        return new JsResult(r -> answers.add("confirmed"));
    }

    private PermissionRequest request() {
        // A video capture request from one origin that records whether it was granted or denied.
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://kiosk.test/"); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers.add("granted"); }
            public void deny() { answers.add("denied"); }
        };
    }

    /**
     * Clicks a button of the newest alert dialog, then runs the main looper so the click's effects
     * take place.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Kiosk.idle();
    }

    @Test
    public void alertAndConfirmAnswerThePage() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        WebChromeClient client = Kiosk.web(activity).getWebChromeClient();

        client.onJsAlert(activity.getWebView(), "https://kiosk.test/", "Saved", result());
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("confirmed"), answers);

        JsResult confirm = result();
        client.onJsConfirm(activity.getWebView(), "https://kiosk.test/", "Delete?", confirm);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button on a confirm dialog cancels the page's result.
        assertTrue(shadowOf(confirm).wasCancelled());
    }

    @Test
    public void permissionsAreGrantedOrAsked() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        WebChromeClient client = Kiosk.web(activity).getWebChromeClient();
        GeolocationPermissions.Callback geolocation = (origin, allow, retain) -> answers.add("location " + allow);

        client.onPermissionRequest(request());
        client.onGeolocationPermissionsShowPrompt("https://kiosk.test/", geolocation);
        Kiosk.idle();
        // By default both are granted without a dialog, and the permission grant lands after the
        // location answer once the looper idles.
        assertEquals(List.of("location true", "granted"), answers);

        answers.clear();
        Kiosk.prefs().edit().putBoolean("auto_accept_permissions", false).commit();
        client.onPermissionRequest(request());
        press(DialogInterface.BUTTON_POSITIVE);
        client.onGeolocationPermissionsShowPrompt("https://kiosk.test/", geolocation);
        press(DialogInterface.BUTTON_NEGATIVE);
        // With auto_accept_permissions off, each request asks in a dialog: positive grants the
        // camera request and negative denies location.
        assertEquals(List.of("granted", "location false"), answers);
    }
}

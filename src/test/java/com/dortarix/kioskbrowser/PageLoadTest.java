/*
 * Drives MainActivity's web view callbacks by hand through Robolectric's ShadowWebView and checks
 * what the activity does in response. The progress bar follows page start, progress and finish.
 * Errors on the home URL replace the page with generated error HTML, read back through
 * getLastLoadData. A failed URL is loaded again once a connectivity broadcast reports a connected
 * network.
 */
package com.dortarix.kioskbrowser;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageLoadTest {
    /**
     * Written to the home_url preference in the error tests, so that the failing request in them
     * is the home URL itself.
     */
    private static final String HOME = "http://kiosk.test/";

    /**
     * Builds a WebResourceError that returns only the given code and description, since the tests
     * need an error object to hand to onReceivedError.
     */
    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return description; }
        };
    }

    @Test
    public void progressBarFollowsThePage() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        ShadowWebView web = Kiosk.web(activity);

        // The bar must be shown at page start, take the value passed to onProgressChanged (40
        // here), and be GONE, not just hidden, after onPageFinished.
        web.getWebViewClient().onPageStarted(activity.getWebView(), HOME, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(activity.getWebView(), 40);
        assertEquals(40, activity.progressBar.getProgress());
        web.getWebViewClient().onPageFinished(activity.getWebView(), HOME);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void homeUrlErrorsShowAnErrorPage() {
        Kiosk.prefs().edit().putString("home_url", HOME).commit();
        MainActivity activity = Kiosk.start("Nautiz X2");
        ShadowWebView web = Kiosk.web(activity);
        WebViewClient client = web.getWebViewClient();

        // ERROR_HOST_LOOKUP is -2 in WebViewClient, so the generated page must carry the raw code
        // as "Error -2".
        client.onReceivedError(activity.getWebView(), Kiosk.request(HOME), error(WebViewClient.ERROR_HOST_LOOKUP, "no host"));
        assertTrue(web.getLastLoadData().data.contains("Error -2"));

        // An HTTP failure goes through a separate callback, and the page must name the status
        // code, here 500.
        client.onReceivedHttpError(activity.getWebView(), Kiosk.request(HOME), new WebResourceResponse("text/html", "utf-8", 500, "Broken", null, null));
        assertTrue(web.getLastLoadData().data.contains("HTTP Error 500"));

        // A finished load of about:blank also gets an error page, one that points to the URL
        // settings.
        client.onPageFinished(activity.getWebView(), "about:blank");
        assertTrue(web.getLastLoadData().data.contains("Please check your URL settings"));
    }

    @Test
    public void reloadsTheFailedUrlWhenTheNetworkComesBack() {
        Kiosk.prefs().edit().putString("home_url", HOME).commit();
        MainActivity activity = Kiosk.start("Nautiz X2");
        // ERROR_UNKNOWN on the home URL records it as the failed URL to retry later.
        Kiosk.web(activity).getWebViewClient().onReceivedError(activity.getWebView(), Kiosk.request(HOME), error(WebViewClient.ERROR_UNKNOWN, "offline"));
        // Moves away from the failed URL first, so the final assertion can only pass if the
        // activity loads it again itself.
        activity.getWebView().loadUrl("about:blank");

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network must be active before the broadcast; the activity's
        // connectivity receiver reads this state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast delivery, so the receiver has acted before the URL is checked.
        Kiosk.idle();

        assertEquals(HOME, activity.getWebView().getUrl());
    }
}

package com.dortarix.kioskbrowser;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

// Robolectric's web view has no page to type into: this one keeps the characters typed into it,
// and whether remote debugging of the web contents was switched on
@Implements(WebView.class)
public class TypingShadowWebView extends ShadowWebView {
    /**
     * Static, so it is shared by every web view and test. Kiosk.typed() empties it.
     */
    static final StringBuilder typed = new StringBuilder();
    static boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }

    @Implementation
    protected boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events that carry a character are kept. Every event counts as handled.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getUnicodeChar() != 0) {
            typed.append((char) event.getUnicodeChar());
        }
        return true;
    }
}

package com.dortarix.kioskbrowser;

import android.view.KeyEvent;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

// Robolectric's web view has no page to type into: this one keeps the characters typed into it
@Implements(WebView.class)
public class TypingShadowWebView extends ShadowWebView {
    static final StringBuilder typed = new StringBuilder();

    @Implementation
    protected boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getUnicodeChar() != 0) {
            typed.append((char) event.getUnicodeChar());
        }
        return true;
    }
}

package com.dortarix.kioskbrowser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void loadsTheHomePageInTheLayoutsWebView() {
        MainActivity activity = Kiosk.start("Nautiz X2");

        assertSame(activity.findViewById(R.id.webview), activity.getWebView());
        assertEquals("file:///android_asset/demo.html", activity.getWebView().getUrl());
    }
}

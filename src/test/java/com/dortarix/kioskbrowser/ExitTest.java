/*
 * Checks that finishing the activity shows the navigation bar again. The device API's hide flag
 * returns to false, and the last USERDEFINE broadcast carries set_NavigationBar true.
 */
package com.dortarix.kioskbrowser;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void finishingRestoresTheNavigationBar() {
        MainActivity activity = Kiosk.start("Nautiz X2");
        assertTrue(activity.deviceApi.getNavigationBarHide());

        activity.finish();

        assertTrue(activity.isFinishing());
        assertFalse(activity.deviceApi.getNavigationBarHide());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // reduce keeps the last matching broadcast; get fails the test when none was sent.
        Intent last = sent.stream().filter(i -> "android.intent.action.USERDEFINE".equals(i.getAction())).reduce((a, b) -> b).get();
        assertTrue(last.getBooleanExtra("set_NavigationBar", false));
    }
}

/*
 * Robolectric test of VpnConnector's consent step. A local ContentServer answers at the URL given
 * to the connector, and ShadowVpnService makes the prepare step return a prepared consent intent.
 * The test checks that the connector starts exactly that intent for a result and calls its
 * callback only once RESULT_OK comes back.
 */
package com.custom.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class VpnConnectorTest {

    /** A caller builds the connector with the server URL; after the user's consent the tunnel comes up. */
    @Test
    public void reportsConnectedAfterConsent() throws Exception {
        ContentServer server = new ContentServer().start();
        try {
            Intent consent = new Intent("android.net.vpn.CONSENT");
            ShadowVpnService.setPrepareResult(consent);
            ActivityController<ComponentActivity> caller = Robolectric.buildActivity(ComponentActivity.class).create();
            boolean[] connected = {false};
            new VpnConnector(caller.get(), server.getUrl() + "/api/vpn", true, () -> connected[0] = true);
            // The connector is made after create but before the activity is started and resumed.
            caller.start().resume();

            ShadowActivity screen = shadowOf(caller.get());
            // Polls up to 100 times at 50 ms, about 5 seconds: sleeping lets work on other threads
            // finish, and idling runs what they posted to the main looper.
            for (int i = 0; i < 100 && screen.peekNextStartedActivityForResult() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent asked = screen.getNextStartedActivityForResult().intent;
            // assertSame requires the very intent given to the shadow, not an equal copy.
            assertSame(consent, asked);
            assertFalse(connected[0]);

            // Feeding RESULT_OK back and then idling the main looper once is what makes the
            // callback set connected.
            screen.receiveResult(asked, Activity.RESULT_OK, null);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(connected[0]);
        } finally {
            server.stop();
        }
    }
}

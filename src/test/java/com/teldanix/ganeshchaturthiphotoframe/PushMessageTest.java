/*
 * Exercises the push path under Robolectric. A local ContentServer serves the notification
 * picture, and the service built by Robolectric receives a data-only RemoteMessage. The test then
 * reads back the first notification recorded by the shadow NotificationManager. The server is
 * stopped in a finally block, so a failed assertion still releases it.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;

import contentserver.ContentServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** A push with title, body and picture posts a big-picture notification that opens the splash. */
    @Test
    public void postsNotificationWithPictureThatOpensSplash() throws Exception {
        ContentServer server = new ContentServer().start();
        try {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            Map<String, String> data = new HashMap<>();
            data.put("title", "Ganesh Chaturthi");
            data.put("body", "New frames");
            // The picture URL points at the running server, so the service has to fetch it over
            // HTTP before posting; the width check of 32 below confirms the fetched image was
            // attached.
            data.put("picture_url", server.getUrl() + "/push/picture.png");
            service.onMessageReceived(new RemoteMessage(data));

            // get(0) expects the message to have produced at least one notification; with none,
            // this throws IndexOutOfBoundsException rather than failing an assertion.
            Notification posted = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals("Ganesh Chaturthi", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("New frames", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Bitmap picture = posted.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(32, picture.getWidth());
            // The content intent is a PendingIntent; its shadow returns the saved Intent, whose
            // component must name the LoadingActivity class.
            assertEquals(LoadingActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}

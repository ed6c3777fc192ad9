package contentserver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteConfigTest {
    private FirebaseRemoteConfig fetchFrom(String url, AtomicReference<Object> outcome) throws InterruptedException {
        System.setProperty("contentserver.url", url);
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        Task<Boolean> task = config.fetchAndActivate();
        task.addOnCompleteListener(null, t -> outcome.compareAndSet(null, t.isSuccessful()))
                .addOnFailureListener(null, e -> outcome.set(e));
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return config;
    }

    @Test
    public void fetchesTheConfigServedByTheContentServer() throws Exception {
        ContentServer server = new ContentServer().start();
        try {
            AtomicReference<Object> outcome = new AtomicReference<>();
            FirebaseRemoteConfig config = fetchFrom(server.getUrl(), outcome);
            assertEquals(true, outcome.get());
            assertEquals(ContentServer.API_KEY, config.getString("Photo_Frame_Api_Key"));
            JSONObject app = new JSONObject(config.getString("ganeshchaturthi_photo_frame"));
            assertEquals(server.getUrl(), app.getString("domain"));
            assertEquals(2, app.getInt("filter_count"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerFailsTheTask() throws Exception {
        ContentServer server = new ContentServer().start();
        String url = server.getUrl();
        server.stop();
        AtomicReference<Object> outcome = new AtomicReference<>();
        fetchFrom(url, outcome);
        assertTrue(outcome.get() instanceof Exception);
    }
}

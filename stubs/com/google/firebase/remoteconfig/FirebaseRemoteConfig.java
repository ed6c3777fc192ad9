/*
 * Stands in for Firebase Remote Config's FirebaseRemoteConfig. fetchAndActivate() fetches the
 * values with an HTTP GET of <server>/remote-config from the app's content server
 * (contentserver.ContentServer), where <server> is the Java system property "contentserver.url"
 * (default http://127.0.0.1:8765). The answer is one JSON object {key: value}; a value that is not
 * a string is kept as its JSON text. An unreachable server or a non-200 answer fails the task and
 * keeps the values held before. Within the minimum fetch interval of the last fetch, nothing is
 * fetched and the task succeeds with false.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private long minimumFetchIntervalMillis = 12 * 60 * 60 * 1000L;
    private long lastFetchMillis = -1;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            minimumFetchIntervalMillis = settings.minimumFetchIntervalInSeconds * 1000L;
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        synchronized (this) {
            if (lastFetchMillis >= 0 && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalMillis) {
                source.setResult(false);
                return source.getTask();
            }
        }
        new Thread(() -> {
            try {
                JSONObject fetched = new JSONObject(get(System.getProperty("contentserver.url", "http://127.0.0.1:8765") + "/remote-config"));
                synchronized (this) {
                    values.clear();
                    for (Iterator<String> keys = fetched.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, fetched.get(key).toString());
                    }
                    lastFetchMillis = System.currentTimeMillis();
                }
                source.setResult(true);
            } catch (Exception e) {
                source.setException(e);
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    /** Returns "" for a key the server did not send, as Firebase does. */
    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}

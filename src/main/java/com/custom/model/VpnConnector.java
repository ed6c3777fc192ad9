/*
 * Fetches one server description by HTTP POST, asks for VPN consent when it is needed, and starts
 * a VPN from the config the server carries. The constructor may start fetchServer, whose response
 * becomes a Server; then either the consent screen is launched through vpnLauncher or connect runs
 * at once, and startVpn builds, stores and starts the profile. Separately, stateReceiver tells the
 * listener when a local connectionState broadcast reports CONNECTED.
 */
package com.custom.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.RemoteException;
import android.util.Base64;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.custom.model.core.ConfigParser;
import com.custom.model.core.ProfileManager;
import com.custom.model.core.VpnLaunchHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class VpnConnector {
    Activity activity;
    String serverUrl;
    ResultLauncher<Intent, ActivityResult> vpnLauncher;
    ConnectionListener listener;

    public VpnConnector(Activity activity, String serverUrl, boolean show, ConnectionListener listener) {
        this.activity = activity;
        this.serverUrl = serverUrl;
        this.listener = listener;

        // The launcher is created and the fetch started only when show is set and the URL is
        // non-empty; otherwise vpnLauncher stays null and the object only relays state.
        if (show && serverUrl != null && !serverUrl.equals("")) {
            vpnLauncher = ResultLauncher.create((ActivityResultCaller) activity);
            fetchServer();
        }

        // stateReceiver is set by a field initializer, which runs before this body, so it is
        // non-null here; the receiver is registered whether or not a fetch starts.
        LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, new IntentFilter("connectionState"));
    }

    private void fetchServer() {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, serverUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject rootJson = new JSONObject(response);
                            // A missing data key throws JSONException, which is only logged.
                            String data = rootJson.getString("data");

                            Gson gson = new Gson();
                            Server server = gson.fromJson(data, Server.class);

                            if (server != null) {
                                // prepare returns null when consent was already given, so connect
                                // runs directly; otherwise the consent screen is launched and the
                                // server is captured for the result.
                                Intent intent = VpnService.prepare(activity);
                                if(intent != null) {
                                    vpnLauncher.launch(intent, result -> handleVpnResult(server, result));
                                } else {
                                    connect(server);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Failed requests are ignored once the retry policy below is used up.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        stringRequest.setShouldCache(false);

        // First timeout 5000 ms, 2 retries, multiplier 1: Volley adds timeout times multiplier
        // after each failure, so the three attempts wait 5000, 10000 and 20000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1));
        // A new request queue is created on every fetch.
        Volley.newRequestQueue(activity).add(stringRequest);
    }

    private void handleVpnResult(Server server, ActivityResult result) {
        // Any other result code, such as the user cancelling, leaves the VPN unstarted.
        if(result.getResultCode() == Activity.RESULT_OK) {
            connect(server);
        }
    }

    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getStringExtra("state") != null) {
                // Other state values are ignored.
                if(intent.getStringExtra("state").equals("CONNECTED")) {
                    if(listener != null)    {
                        listener.onConnected();
                    }
                }
            }
        }
    };

    final boolean connect(Server server) {
        byte[] ovpnFileData;

        try {
            // A missing or malformed Base64 model lands in this catch, and connect returns false.
            ovpnFileData = Base64.decode(server.getModel(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            // startVpn wraps parse and I/O failures in RemoteException, so both kinds of failure
            // give false here.
            startVpn(activity, ovpnFileData, server.getCountry() , server.getUserId(), server.getPassword());
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    void startVpn(Context context, byte[] ovpnFileData, String countryName, String username, String password) throws RemoteException {
        InputStreamReader isr;

        ConfigParser parser = new ConfigParser();

        try {
            isr = new InputStreamReader(new ByteArrayInputStream(ovpnFileData));
            parser.parseConfig(isr);
            VpnProfile profile = parser.convertProfile();
            profile.name = countryName;
            // Name, creator and credentials overwrite whatever the parsed config set.
            profile.profileCreator = context.getPackageName();
            profile.username = username;
            profile.password = password;

            ProfileManager.storeProfile(context, profile);
            VpnLaunchHelper.startVpn(profile, context);
        } catch (IOException | ConfigParser.ConfigParseError e) {
            // Only the message is carried over; the caught exception is not chained as a cause.
            throw new RemoteException(e.getMessage());
        }
    }
}

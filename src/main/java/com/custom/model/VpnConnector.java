package com.custom.model;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.RemoteException;
import android.util.Base64;

import androidx.activity.result.a;

import com.custom.model.core.ConfigParser;
import com.custom.model.core.ProfileManager;
import com.custom.model.core.VpnLaunchHelper;

import d.a.b.m;
import d.a.b.o;
import d.a.b.t;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class VpnConnector {
    Activity activity;
    String serverUrl;
    ResultLauncher<Intent, a> vpnLauncher;
    ConnectionListener listener;

    public VpnConnector(Activity activity, String serverUrl, boolean show, ConnectionListener listener) {
        this.activity = activity;
        this.serverUrl = serverUrl;
        this.listener = listener;

        if (show && serverUrl != null && !serverUrl.equals("")) {
            vpnLauncher = ResultLauncher.create((androidx.activity.result.c_2) activity);
            fetchServer();
        }

        c.q.a.a.b(activity).c(stateReceiver, new IntentFilter("connectionState"));
    }

    private void fetchServer() {
        m<String> stringRequest = new d.a.b.w.m(1, serverUrl,
                new o.b_2<String>() {
                    @Override
                    public void b(String response) {
                        try {
                            JSONObject rootJson = new JSONObject(response);
                            String data = rootJson.getString("data");

                            d.e.e.e_2 gson = new d.e.e.e_2();
                            Server server = gson.i(data, Server.class);

                            if (server != null) {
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
                new o.a() {
                    @Override
                    public void a(t error) {
                    }
                });

        stringRequest.T(false);

        stringRequest.R(new d.a.b.e_2(5000, 2, 1));
        d.a.b.w.o.a(activity).a(stringRequest);
    }

    private void handleVpnResult(Server server, a result) {
        if(result.b() == Activity.RESULT_OK) {
            connect(server);
        }
    }

    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null && intent.getStringExtra("state") != null) {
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
            ovpnFileData = Base64.decode(server.getModel(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            startVpn(activity, ovpnFileData, server.getCountry() , server.getUserId(), server.getPassword());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }

    void startVpn(Context context, byte[] ovpnFileData, String countryName, String username, String password) throws RemoteException {
        InputStreamReader isr;

        ConfigParser cp = new ConfigParser();

        try {
            isr = new InputStreamReader(new ByteArrayInputStream(ovpnFileData));
            cp.parseConfig(isr);
            VpnProfile _p = cp.convertProfile();
            _p.name = countryName;
            _p.profileCreator = context.getPackageName();
            _p.username = username;
            _p.password = password;

            ProfileManager.storeProfile(context, _p);
            VpnLaunchHelper.startVpn(_p, context);
        } catch (IOException | ConfigParser.ConfigParseError e) {
            throw new RemoteException(e.getMessage());
        }
    }
}

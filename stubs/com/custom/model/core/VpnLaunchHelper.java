// Stands in for the VPN launcher of the OpenVPN core that com.custom.model.VpnConnector drives.
// It opens no tunnel: it reports the connection as made, the way the core's service broadcasts its state.
package com.custom.model.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.custom.model.VpnProfile;

public class VpnLaunchHelper {
    public static void startVpn(VpnProfile profile, Context context) {
        Intent state = new Intent("connectionState");
        state.putExtra("state", "CONNECTED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(state);
    }
}

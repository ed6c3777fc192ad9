// Stands in for the profile store of the OpenVPN core that com.custom.model.VpnConnector drives.
package com.custom.model.core;

import android.content.Context;

import com.custom.model.VpnProfile;

public class ProfileManager {
    private static VpnProfile currentProfile;

    public static void storeProfile(Context context, VpnProfile profile) {
        currentProfile = profile;
    }
}

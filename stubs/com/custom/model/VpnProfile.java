// Stands in for the VPN profile of the OpenVPN core that com.custom.model.VpnConnector drives.
package com.custom.model;

/** A connection read from an .ovpn file, with the account the app adds to it. */
public class VpnProfile {
    public String name;
    public String profileCreator;
    public String username;
    public String password;
    public String serverName;
    public int serverPort = 1194;
    public boolean useUdp = true;
}

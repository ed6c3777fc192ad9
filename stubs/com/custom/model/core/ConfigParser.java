// Stands in for the .ovpn parser of the OpenVPN core that com.custom.model.VpnConnector drives.
package com.custom.model.core;

import com.custom.model.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/** Reads the remote server, port and protocol of an OpenVPN config; the first "remote" line wins. */
public class ConfigParser {
    private String host;
    private String port;
    private String proto;

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /**
     * This stub reads only remote, port and proto, and keeps only the first remote; the OpenVPN
     * core's parser reads the whole config, including every remote.
     */
    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) {
                continue;
            }
            String[] words = trimmed.split("\\s+");
            if (words[0].equals("remote") && host == null) {
                if (words.length < 2) {
                    throw new ConfigParseError("remote needs a host");
                }
                host = words[1];
                if (words.length > 2) {
                    port = words[2];
                }
                if (words.length > 3) {
                    proto = words[3];
                }
            } else if (words[0].equals("port") && words.length > 1 && port == null) {
                port = words[1];
            } else if (words[0].equals("proto") && words.length > 1 && proto == null) {
                proto = words[1];
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError {
        if (host == null) {
            throw new ConfigParseError("No remote server in the config");
        }
        VpnProfile profile = new VpnProfile();
        profile.serverName = host;
        if (port != null) {
            try {
                profile.serverPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                throw new ConfigParseError("Bad port " + port);
            }
        }
        profile.useUdp = proto == null || proto.startsWith("udp");
        return profile;
    }
}

/*
 * Callback that VpnConnector fires once a CONNECTED state broadcast arrives.
 */
package com.custom.model;

public interface ConnectionListener {
    void onConnected();
}

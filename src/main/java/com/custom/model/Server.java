/*
 * Plain data holder for one server entry, filled by Gson from the JSON string under the "data" key
 * in VpnConnector. Each field maps to the JSON key named in its SerializedName, and VpnConnector
 * reads model, country, userId and password to build and start a VPN profile.
 */
package com.custom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Server implements Serializable {
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Used as the profile name when the VPN is started.
     */
    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("countrycode")
    private String countryCode;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * Read by VpnConnector as Base64 text that decodes to the config bytes that ConfigParser
     * parses.
     */
    @SerializedName("model")
    @Expose
    private String model;

    /**
     * Passed on as the profile password and held here as plain text.
     */
    @SerializedName("password")
    @Expose
    private String password;

    /**
     * Becomes the profile username in VpnConnector.startVpn.
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("ipaddress")
    @Expose
    private String ipAddress;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getId() {
        return id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getModel() {
        return model;
    }

    public String getPassword() {
        return password;
    }

    public String getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

package com.custom.model;

import d.e.e.v.a;

import java.io.Serializable;

public final class Server implements Serializable {
    @a
    @d.e.e.v.c_2("id")
    private Integer id;

    @a
    @d.e.e.v.c_2("country")
    private String country;

    @a
    @d.e.e.v.c_2("countrycode")
    private String countryCode;

    @a
    @d.e.e.v.c_2("state")
    private String state;

    @d.e.e.v.c_2("model")
    @a
    private String model;

    @d.e.e.v.c_2("password")
    @a
    private String password;

    @d.e.e.v.c_2("userId")
    @a
    private String userId;

    @d.e.e.v.c_2("ipaddress")
    @a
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

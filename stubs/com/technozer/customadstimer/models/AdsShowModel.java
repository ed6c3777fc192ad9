// Stand-in for the Technozer customadstimer placement model: which network ("Google") a placement shows, read by Gson.
package com.technozer.customadstimer.models;

public class AdsShowModel {
    private String placementName;
    private String show;

    public String getPlacementName() { return placementName; }

    public String getShow() { return show; }
}

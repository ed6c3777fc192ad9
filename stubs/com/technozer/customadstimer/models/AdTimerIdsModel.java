// Stand-in for the Technozer customadstimer ad-id model: one format's three ad unit ids and its timer, read by Gson.
package com.technozer.customadstimer.models;

public class AdTimerIdsModel {
    private String placementName;
    private String googleId1;
    private String googleId2;
    private String googleId3;
    private String timer;

    public String getPlacementName() { return placementName; }

    public String getGoogleId1() { return googleId1; }

    public String getGoogleId2() { return googleId2; }

    public String getGoogleId3() { return googleId3; }

    public String getTimer() { return timer; }
}

/*
 * Holds app-wide static settings: preference key names, three URLs read from Prefs, path templates
 * for remote assets, and counters callers can change. The three URL fields are read once, when the
 * class is first loaded, so Prefs must already be initialised by then. A later write to those
 * preferences is seen only if the field is assigned again. The path templates hold only the path
 * part and are joined to a base URL by callers; each takes a number, and the frame, frame-thumb
 * and sticker ones also take a name.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import common.util.Prefs;

public class AppConfig {

    public static String apiKeyName = "api_key";
    public static String domainUrlKey = "domain_url";
    public static String privacyPolicyKey = "privacy_policy";
    public static String updateAppDataKey = "updateAppData";
    public static String onAppUrlKey = "onAppUrl";
    public static String appUrl = Prefs.getString(onAppUrlKey, "");
    public static String domainUrl = Prefs.getString(domainUrlKey, "");
    public static String privacyPolicyUrl = Prefs.getString(privacyPolicyKey, "");
    public static String modelDataKey = "modelData";

    public static String borderKey = "border";

    public static String overlayKey = "overlay";
    public static String textureKey = "texture";

    public static String showAdsKey = "show_key_of_ads";

    public static String adDataIdKey = "ad_data_id";
    public static String ownAppFlagKey = "own_app_flag";
    public static String adConnectKey = "AdConnect";
    public static String showLoaderInAdsKey = "showLoaderInAds";
    public static String adsLoaderTimeKey = "adsLoaderTime";
    public static String borderCountKey = "border_count";
    public static String overlayCountKey = "overlay_count";
    public static String textureCountKey = "texture_count";
    public static String filmyCountKey = "filmy_count";
    public static String filterCountKey = "filter_count";
    public static String scratchCountKey = "scratch_count";

    /**
     * Java format specifiers fill these: framePathFormat with "classic" and 3 gives
     * "/Frame/classic/3.webp".
     */
    public static String framePathFormat = "/Frame/%s/%d.webp";
    public static String frameThumbPathFormat = "/Frame_thumb/%s/%d.webp";

    public static String stickerPathFormat = "/Sticker/%s/%d.webp";

    /**
     * Takes domainUrl in front, as the other formats do (it is known only after the splash's fetch).
     */
    public static String backgroundPathFormat = "/uploads/bg/background%d.png";

    public static String borderPathFormat = "/border/%d.webp";
    public static String borderThumbPathFormat = "/border_thumb/%d.webp";

    public static String overlayPathFormat = "/overlays/%d.webp";
    public static String overlayThumbPathFormat = "/overlay_thumb/%d.webp";

    public static String texturePathFormat = "/texture/%d.webp";
    public static String textureThumbPathFormat = "/texture_thumb/%d.webp";

    public static String filmyOverlayPathFormat = "/filmyoverlay/%d.webp";
    public static String filmyOverlayThumbPathFormat = "/filmyoverlay_thumb/%d.webp";

    public static String filterPathFormat = "/filter/%d.webp";
    public static String filterThumbPathFormat = "/filter_thumb/%d.webp";


    public static String scratchPathFormat = "/scratches/%d.webp";
    public static String scratchThumbPathFormat = "/scratches_thumb/%d.webp";

    /**
     * Public mutable statics shared by every caller in the process; they start at 0 and are not
     * saved here, so they reset when the process restarts.
     */
    public static int borderIndex = 0;
    public static int overlayIndex = 0;
    public static int textureIndex = 0;
    public static int filmyIndex = 0;
    public static int filterIndex = 0;
    public static int scratchCount = 0;


    /**
     * Each extension keeps its leading dot and appears only in all-lower and all-upper case, so an
     * exact match misses a mixed-case name such as ".Jpg".
     */
    public static String[] imageExtensionList = {".PNG", ".JPEG", ".jpg", ".png", ".jpeg", ".JPG", ".GIF", ".gif"};

}

/*
 * Holds app-wide static ad settings read from two JSON arrays stored in Prefs. One array gives up
 * to three ad unit ids per format, plus an interstitial timer; the other gives a show value per
 * screen placement. loadAdConfig applies the id list first, then the placement list. Entries are
 * matched by exact placement name: unknown names are skipped, and a later entry for the same name
 * overwrites an earlier one. When no placement list is stored, every placement is set to "Google".
 * For the loading screen, LoadingActivity.startLoading runs after placements are set in either
 * branch, so that screen continues only once these fields hold values.
 */
package com.teldanix.ganeshchaturthiphotoframe.adutils;

import android.content.Context;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.LoadingActivity;
import com.technozer.customadstimer.models.AdTimerIdsModel;
import com.technozer.customadstimer.models.AdsShowModel;

import com.google.gson.Gson;

import common.util.Prefs;

import java.util.ArrayList;
import java.util.Arrays;

public class AdConfig {


    /**
     * Show values for the reward placements, taken from the "Reward_*_Save" entries of the
     * placement list or set to "Google" by the fallback in loadShowConfig.
     */
    public static String rewardFrameSave = "";
    public static String rewardCollageSave = "";
    public static String rewardMirrorSave = "";


    /**
     * appOpen and appOpenSplash are show values; appOpenId1 to appOpenId3 are the ad unit ids from
     * the "AppOpen" entry, which AppOpenManager tries in order, first to third.
     */
    public static String appOpen = "";
    public static String appOpenSplash = "";
    public static String appOpenId1 = "";
    public static String appOpenId2 = "";
    public static String appOpenId3 = "";


    /**
     * Interstitial ad unit ids from the "Interstitial" entry of the id list; unlike the show
     * values, ids have no fallback and keep their current values when no id list is stored.
     */
    public static String interstitialId1 = "";
    public static String interstitialId2 = "";
    public static String interstitialId3 = "";
    /**
     * Replaced by the timer string of the "Interstitial" entry; it is kept as text and not parsed
     * here.
     */
    public static String interstitialTimer = "00";
    /**
     * Ad unit ids for the banner, native and reward formats, three per format, filled only from
     * the id list.
     */
    public static String bannerId1 = "", bannerId2 = "", bannerId3 = "";
    public static String nativeId1 = "", nativeId2 = "", nativeId3 = "";
    public static String rewardId1 = "", rewardId2 = "", rewardId3 = "";
    /**
     * Per-screen interstitial show values; each is replaced only by its own named entry, so a
     * placement missing from a stored list keeps its previous value.
     */
    public static String interstitialHomeScreen = "";
    public static String interstitialSplashScreen = "";
    public static String interstitialSaveScreen = "";
    public static String interstitialSaveCollage = "";
    public static String interstitialSaveMirror = "";
    public static String interstitialDialogText = "";
    public static String interstitialDownloadFrame = "";
    public static String interstitialGallery = "";
    public static String interstitialPhotoFrame = "";
    public static String interstitialPhotoEditor = "";
    public static String interstitialPhotoGallery = "";
    public static String interstitialFrameCategory = "";
    public static String interstitialSavedPhoto = "";

    /**
     * Back-press placements, filled from the entries whose names end in "_BackPress".
     */
    public static String interstitialCollageBackPress = "";
    public static String interstitialMirrorBackPress = "";
    public static String interstitialMenuBackPress = "";


    /**
     * Native and banner show values; bannerCollege is filled from the "Banner_College_activity"
     * entry.
     */
    public static String nativeHome = "";
    public static String nativePhotoGallery = "";
    public static String nativeSavedPhoto = "";
    public static String nativeFrameAdapter = "";
    public static String nativeListFrame = "";
    public static String nativePhotoDetail = "";
    public static String bannerCollege = "";
    public static String bannerMirror = "";
    public static String bannerPhotoFrame = "";
    public static String bannerSticker = "";

    /**
     * Both steps read only what is already in Prefs; nothing is fetched here. When isFromLoading
     * is true, context must be a LoadingActivity, because it is cast to call startLoading.
     */
    public static void loadAdConfig(Context context, boolean isFromLoading) {
        loadTimerConfig();
        loadShowConfig(context, isFromLoading);
    }

    static void parseTimerConfig(String data) {
        // Gson maps the stored text to an array; each entry needs a non-null placement name, since
        // a switch on a null String throws NullPointerException.
        AdTimerIdsModel[] formatArray = new Gson().fromJson(data, AdTimerIdsModel[].class);
        ArrayList<AdTimerIdsModel> formats = new ArrayList<AdTimerIdsModel>(Arrays.asList(formatArray));
        // Worked example: two entries both named "Banner" leave bannerId1 to bannerId3 holding the
        // second entry's ids, while an entry named "banner" matches no case, because String switch
        // matching is case-sensitive.
        for (int j = 0; j < formats.size(); j++) {
            switch (formats.get(j).getPlacementName()) {
                case "AppOpen":
                    appOpenId1 = formats.get(j).getGoogleId1();
                    appOpenId2 = formats.get(j).getGoogleId2();
                    appOpenId3 = formats.get(j).getGoogleId3();
                    break;
                case "Interstitial":
                    interstitialId1 = formats.get(j).getGoogleId1();
                    interstitialId2 = formats.get(j).getGoogleId2();
                    interstitialId3 = formats.get(j).getGoogleId3();
                    interstitialTimer = formats.get(j).getTimer();
                    break;
                case "Banner":
                    bannerId1 = formats.get(j).getGoogleId1();
                    bannerId2 = formats.get(j).getGoogleId2();
                    bannerId3 = formats.get(j).getGoogleId3();
                    break;
                case "Native":
                    nativeId1 = formats.get(j).getGoogleId1();
                    nativeId2 = formats.get(j).getGoogleId2();
                    nativeId3 = formats.get(j).getGoogleId3();
                    break;
                case "Reward":
                    rewardId1 = formats.get(j).getGoogleId1();
                    rewardId2 = formats.get(j).getGoogleId2();
                    rewardId3 = formats.get(j).getGoogleId3();
                    break;
            }
        }
    }

    /**
     * An empty stored string means no id list was saved, so every id and the timer keep their
     * current values.
     */
    static void loadTimerConfig() {
        String data = Prefs.getString(AppConfig.adDataIdKey, "");
        if (!data.equals("")) {
            parseTimerConfig(data);
        }
    }

    static void parseShowConfig(Context context, String data, boolean isFromLoading) {
        // Same parsing rule as the id list: every entry needs a non-null placement name for the
        // switch below.
        AdsShowModel[] placementArray = new Gson().fromJson(data, AdsShowModel[].class);
        ArrayList<AdsShowModel> placements = new ArrayList<AdsShowModel>(Arrays.asList(placementArray));
        for (int j = 0; j < placements.size(); j++) {

            // These names differ from the id list's names, for example "App_Open" here against
            // "AppOpen" there, so each stored list must use its own spelling.
            switch (placements.get(j).getPlacementName()) {

                case "App_Open":
                    appOpen = placements.get(j).getShow();
                    break;
                case "Interstitial_Splash_Screen":
                    interstitialSplashScreen = placements.get(j).getShow();
                    break;
                case "Interstitial_Home_Screen":
                    interstitialHomeScreen = placements.get(j).getShow();
                    break;
                case "Interstitial_Save_Screen":
                    interstitialSaveScreen = placements.get(j).getShow();
                    break;
                case "Interstitial_SaveCollage_activity":
                    interstitialSaveCollage = placements.get(j).getShow();
                    break;
                case "Interstitial_Save_mirror_activity":
                    interstitialSaveMirror = placements.get(j).getShow();
                    break;
                case "Interstitial_dialog_text_activity":
                    interstitialDialogText = placements.get(j).getShow();
                    break;
                case "Interstitial_Download_Frame_activity":
                    interstitialDownloadFrame = placements.get(j).getShow();
                    break;
                case "Interstitial_Gallery_activity":
                    interstitialGallery = placements.get(j).getShow();
                    break;
                case "Interstitial_Photo_frame_activity":
                    interstitialPhotoFrame = placements.get(j).getShow();
                    break;
                case "Interstitial_photo_editor_activity":
                    interstitialPhotoEditor = placements.get(j).getShow();
                    break;
                case "Interstitial_Photo_gallery_activity":
                    interstitialPhotoGallery = placements.get(j).getShow();
                    break;
                case "Interstitial_frame_Category_Click":
                    interstitialFrameCategory = placements.get(j).getShow();
                    break;
                case "Interstitial_Saved_Photo_click":
                    interstitialSavedPhoto = placements.get(j).getShow();
                    break;
                case "Interstitial_Collage_activity_BackPress":
                    interstitialCollageBackPress = placements.get(j).getShow();
                    break;
                case "Interstitial_Mirror_activity_BackPress":
                    interstitialMirrorBackPress = placements.get(j).getShow();
                    break;
                case "Interstitial_Menu_activity_BackPress":
                    interstitialMenuBackPress = placements.get(j).getShow();
                    break;


                case "Native_Home_activity":
                    nativeHome = placements.get(j).getShow();
                    break;
                case "Native_PhotoGallery_activity":
                    nativePhotoGallery = placements.get(j).getShow();
                    break;
                case "Native_SavedPhoto_activity":
                    nativeSavedPhoto = placements.get(j).getShow();
                    break;
                case "Native_Frame_adapter":
                    nativeFrameAdapter = placements.get(j).getShow();
                    break;
                case "Native_photo_detail_activity":
                    nativePhotoDetail = placements.get(j).getShow();
                    break;
                case "Native_List_frame":
                    nativeListFrame = placements.get(j).getShow();
                    break;
                case "Banner_College_activity":
                    bannerCollege = placements.get(j).getShow();
                    break;
                case "Banner_Mirror_activity":
                    bannerMirror = placements.get(j).getShow();
                    break;
                case "Banner_PhotoFrame_activity":
                    bannerPhotoFrame = placements.get(j).getShow();
                    break;
                case "Banner_Sticker_activity":
                    bannerSticker = placements.get(j).getShow();
                    break;

                case "Reward_Frame_Save":
                    rewardFrameSave = placements.get(j).getShow();
                    break;
                case "Reward_Collage_Save":
                    rewardCollageSave = placements.get(j).getShow();
                    break;
                case "Reward_Mirror_Save":
                    rewardMirrorSave = placements.get(j).getShow();
                    break;

                case "App_Open_Splash":
                    appOpenSplash = placements.get(j).getShow();
                    break;
            }

        }

        // Runs after the whole list has been applied, so the loading screen sees every placement
        // value; it runs even when no entry matched a case.
        if (isFromLoading) {
            ((LoadingActivity) context).startLoading();
        }
    }

    static void loadShowConfig(Context context, boolean isFromLoading) {
        // Only an empty stored string selects the fallback; a stored list, even one with no known
        // names, goes to parseShowConfig, and unmatched fields keep their previous values.
        String data = Prefs.getString(AppConfig.showAdsKey, "");
        if (!data.equals("")) {
            parseShowConfig(context, data, isFromLoading);
        } else {
            // No stored placement config: show Google ads everywhere
            interstitialSplashScreen = "Google";
            interstitialHomeScreen = "Google";
            interstitialSaveScreen = "Google";
            interstitialSaveCollage = "Google";
            interstitialSaveMirror = "Google";
            interstitialDialogText = "Google";
            interstitialDownloadFrame = "Google";
            interstitialGallery = "Google";
            interstitialPhotoFrame = "Google";
            interstitialPhotoEditor = "Google";
            interstitialPhotoGallery = "Google";
            interstitialFrameCategory = "Google";
            interstitialSavedPhoto = "Google";
            interstitialCollageBackPress = "Google";
            interstitialMirrorBackPress = "Google";
            interstitialMenuBackPress = "Google";


            nativeHome = "Google";
            nativePhotoGallery = "Google";
            nativeSavedPhoto = "Google";
            nativeFrameAdapter = "Google";
            nativeListFrame = "Google";
            nativePhotoDetail = "Google";

            bannerCollege = "Google";
            bannerMirror = "Google";
            bannerPhotoFrame = "Google";
            bannerSticker = "Google";


            rewardFrameSave = "Google";
            rewardCollageSave = "Google";
            rewardMirrorSave = "Google";

            // AppOpenManager.onStart reads appOpen and shows an app-open ad only when it equals
            // "Google".
            appOpen = "Google";
            appOpenSplash = "Google";

            // Same hand-off as at the end of parseShowConfig, so the loading screen continues on
            // both paths.
            if (isFromLoading) {
                ((LoadingActivity) context).startLoading();
            }
        }
    }
}

package app.ads;

import com.teldanix.ganeshchaturthiphotoframe.R;

/**
 * Ids of the views inside the native ad layouts (ad_google_layout_300_dp, ad_google_layout_100_dp).
 */
class AdViewIds {
    static int adHeadline = R.id.ad_headline;
    static int adCallToAction = R.id.ad_call_to_action;
    static int adIcon = R.id.ad_app_icon;
    static int adStarRating = R.id.ad_stars;
    static int adStore = R.id.ad_store;
    static int adStoreIcon = R.id.ad_store_icon;
    static int adBody = R.id.ad_body;
    static int adMedia = R.id.ad_media;
}

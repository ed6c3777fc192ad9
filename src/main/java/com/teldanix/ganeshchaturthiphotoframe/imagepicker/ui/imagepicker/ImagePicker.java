/*
 * Builds the Intent that ImagePickerActivity reads. Each setter stores one extra under a string
 * key that the activity looks up by the same name, so the keys here and there must match. Colours
 * go in as strings that the activity parses with Color.parseColor. start launches the activity for
 * a result with requestCode, which is 100 unless set.
 */
package com.teldanix.ganeshchaturthiphotoframe.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.teldanix.ganeshchaturthiphotoframe.picker.model.PickedImage;

import java.util.ArrayList;

/**
 * Opens ImagePickerActivity for a result; the chosen images come back as an ArrayList of
 * PickedImage under EXTRA_IMAGES.
 */
public class ImagePicker {
    /**
     * The key works both ways: preselected images go in under it, and the activity's result comes
     * back under it.
     */
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final Intent intent;
        /**
         * The caller's onActivityResult should match this value, 100 unless setRequestCode changes
         * it.
         */
        private int requestCode = 100;

        Builder(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, ImagePickerActivity.class);
        }

        /**
         * Both put overloads return the builder so that calls can be chained.
         */
        private Builder put(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        private Builder put(String key, boolean value) {
            intent.putExtra(key, value);
            return this;
        }

        /**
         * These strings must be in a form Color.parseColor accepts, such as "#RRGGBB"; an
         * unparseable one throws when the activity opens.
         */
        public Builder setToolbarColor(String color) { return put("toolbarColor", color); }
        public Builder setStatusBarColor(String color) { return put("statusBarColor", color); }
        public Builder setToolbarTitleColor(String color) { return put("toolbarTitleColor", color); }
        public Builder setToolbarIconColor(String color) { return put("toolbarIconColor", color); }
        public Builder setBottomBarColor(String color) { return put("bottomBarColor", color); }
        public Builder setBottomTextColor(String color) { return put("bottomTextColor", color); }
        /** This picker lists stored images only: it has no camera and always shows the gallery. */
        public Builder setShowCamera(boolean show) { return this; }
        /**
         * Without this extra the activity uses single selection, where a tap returns at once.
         */
        public Builder setMultipleSelection(boolean multiple) { return put("multipleSelection", multiple); }
        /**
         * Ignored like setShowCamera: no extra is stored.
         */
        public Builder setShowGallery(boolean show) { return this; }
        public Builder setShowVideos(boolean show) { return put("showVideos", show); }
        public Builder setShowImages(boolean show) { return put("showImages", show); }
        public Builder setFolderMode(boolean folderMode) { return put("folderMode", folderMode); }
        public Builder setAlbumsTitle(String title) { return put("albumsTitle", title); }
        public Builder setGalleriesTitle(String title) { return put("galleriesTitle", title); }
        public Builder setDoneText(String text) { return put("doneText", text); }
        public Builder setLimitMessage(String message) { return put("limitMessage", message); }
        public Builder setEmptyMessage(String message) { return put("emptyMessage", message); }

        /**
         * Read only when the activity adds to a multiple selection; if unset, the activity uses
         * Integer.MAX_VALUE, so there is no limit.
         */
        public Builder setSelectionLimit(int limit) {
            intent.putExtra("selectionLimit", limit);
            return this;
        }

        /**
         * The activity keeps these as already-selected paths, so in multiple mode they start out
         * in the result that Done returns.
         */
        public Builder setSelectedImages(ArrayList<PickedImage> images) {
            intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * The result goes back to the activity given to with, under the request code set here.
         */
        public void start() {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

/*
 * Carries one file path through Intents as a Parcelable. writeToParcel and CREATOR must write and
 * read the same fields in the same order, which here is just the one path string.
 */
package com.teldanix.ganeshchaturthiphotoframe.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image chosen in the photo picker: its file path.
 */
public class PickedImage implements Parcelable {
    private final String path;

    public PickedImage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null path is written and read back as null.
        dest.writeString(path);
    }

    public static final Creator<PickedImage> CREATOR = new Creator<PickedImage>() {
        @Override
        public PickedImage createFromParcel(Parcel in) {
            return new PickedImage(in.readString());
        }

        @Override
        public PickedImage[] newArray(int size) {
            return new PickedImage[size];
        }
    };
}

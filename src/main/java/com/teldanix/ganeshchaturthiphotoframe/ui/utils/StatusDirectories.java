/*
 * Builds, once when the class loads, absolute paths for a status videos folder and a status images
 * folder under the public DCIM directory; nothing here creates them.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.utils;

import android.os.Environment;

public class StatusDirectories {

    public static final String videosDirectory;
    public static final String imagesDirectory;

    static {
        String imageDirectory = Environment.DIRECTORY_DCIM + "/"
                + "Whats Status" + "/";

        String videoDirectory = Environment.DIRECTORY_DCIM + "/"
                + "Whats Status" + "/";

        // The returned File is concatenated as its path string, and each result ends in a slash so
        // a file name can be appended directly.
        videosDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/GaneshChaturthiPhotoFrame/Whats Status/Videos/";
        imagesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/GaneshChaturthiPhotoFrame/Whats Status/Images/";
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/GaneshChaturthiPhotoFrame/Whats Status/Screenshots/";
    }
}

package com.teldanix.ganeshchaturthiphotoframe.ui.utils;

import android.os.Environment;

public class StatusDirectories {

    /**
     * Absolute paths under public DCIM. Each ends in a slash so a file name can be appended
     * directly.
     */
    public static final String videoDirectory1;
    public static final String imageDirectory1;

    static {
        String imageDirectory = Environment.DIRECTORY_DCIM + "/"
                + "Whats Status" + "/";

        String videoDirectory = Environment.DIRECTORY_DCIM + "/"
                + "Whats Status" + "/";

        // Built once when the class loads. No folders are created here.
        videoDirectory1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/GaneshChaturthiPhotoFrame/Whats Status/Videos/";
        imageDirectory1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/GaneshChaturthiPhotoFrame/Whats Status/Images/";
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + "/GaneshChaturthiPhotoFrame/Whats Status/Screenshots/";
    }
}

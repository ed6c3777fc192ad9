/*
 * Holds shared file-system locations, the FileProvider authority, font paths, a colour palette and
 * some mutable UI state. The directory strings are built once during class initialisation, in
 * declaration order. appDirectory and shareDirectory must be set before the fields that append to
 * them, or Java would put "null" into those paths. fontsDirectory copies AppConfig.domainUrl at
 * that moment, so later changes to that field do not reach it.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.graphics.Bitmap;
import android.os.Environment;

import java.util.Arrays;
import java.util.List;

public class AppPaths {

    public static String selectedRatio = "";
    public static String fileProviderAuthority = "com.teldanix.ganeshchaturthiphotoframe.fileprovider";
    public static String pendingPath = "";

    public static Bitmap backgroundBitmap;

    public static String defaultFontPath = "fonts/f1.otf";

    public static String fontPath = "fonts/f1.otf";

    /**
     * Each entry after the first is a six-digit RGB hex string with no leading '#'; the first
     * entry is the word "header", not a colour.
     */
    public static final
    String[] hexColorPalette = {
            "header", "FFFFFF", "F5F5F5","E0E0E0", "9E9E9E", "616161", "212121",
            "FFF9C4", "FFF176", "FFEB3B", "FBC02D", "F57F17",
            "FFECB3", "FFD54F", "FFC107", "FFA000", "FF6F00",
            "FFCCBC", "FF8A65", "FF5722", "E64A19", "BF360C",
            "F0F4C3", "DCE775", "CDDC39", "AFB42B", "827717",
            "DCEDC8", "AED581", "8BC34A", "689F38", "33691E",
            "C8E6C9", "81C784", "4CAF50", "388E3C", "1B5E20",
            "B2DFDB", "4DB6AC", "009688", "00796B", "004D40",
            "B2EBF2", "4DD0E1", "00BCD4", "0097A7", "006064",
            "BBDEFB", "64B5F6", "2196F3", "1976D2", "0D47A1",
            "C5CAE9", "7986CB", "3F51B5", "303F9F", "1A237E",
            "D1C4E9", "9575CD", "673AB7", "512DA8", "311B92",
            "E1BEE7", "BA68C8", "9C27B0", "7B1FA2", "4A148C",
            "F8BBD0", "F06292", "E91E63", "C2185B", "880E4F"
    };


    /**
     * Appends a hidden .Share folder, with a trailing slash, to the DCIM directory's path; nothing
     * here creates the folder.
     */
    public static String getShareDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/GaneshChaturthiPhotoFrame/.Share/";
    }

    public static String getAppDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/GaneshChaturthiPhotoFrame/";
    }

    public static String appDirectory = getAppDirectory();

    public static final String fontsDirectory = AppConfig.domainUrl + "/font/";
    public static String shareDirectory = getShareDirectory();
    public static final String fontsPackage = appDirectory + ".Fonts";
    public static final String shareNoMediaFile = shareDirectory + ".nomedia";

    public static final String imageDirectory = appDirectory + ".IMG/";

    public static final String imageNoMediaFile = imageDirectory + ".nomedia";
    public static String[] imageExtensions = {"jpg", "png", "gif","jpeg","mp4"};

    /**
     * Both are dangerous permissions, so from API 23 the user must also grant them at run time.
     */
    public static final List<String> storagePermissions = Arrays.asList(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE");

    public static final String framesDirectory = imageDirectory + "Frames";
    public static String[] backgroundColors = {"#f5f5f5", "#e7e7e7"};
}

/*
 * Decodes an image file at reduced size. It reads the bounds first, picks a power-of-two sample
 * size from them, then decodes the file with that size. A null result means the file could not be
 * decoded.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Build;

import common.util.AppLogger;

import java.io.IOException;

public class BitmapLoader {

    public static Bitmap loadScaledBitmap(String imageSource, int minimumDesiredSide) {
        final ExifInterface exif;
        try {
            exif = new ExifInterface(imageSource);
            // The orientation is read but not applied to the bitmap
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            // A failed EXIF read is only printed; decoding still goes ahead.
            e.printStackTrace();
        }
        Bitmap bitmap = decodeSampledBitmap(imageSource, minimumDesiredSide);
        if (bitmap == null) {
            return null;
        }

        if (bitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (bitmap != copy) {
                bitmap.recycle();
            }
            bitmap = copy;
        }
        return bitmap;
    }

    private static Bitmap decodeSampledBitmap(String imagePath, int minimumDesiredSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;

        // Halves while half the longer side still exceeds the target, so the decoded longer side
        // stays above minimumDesiredSide when the source was larger. With 4000x3000 and 1000, the
        // result is inSampleSize 2 and about 2000x1500. For an unreadable file outWidth is -1, the
        // loop never runs, and the final decode returns null.
        while (Math.max(width, height) / 2 > minimumDesiredSide) {
            inSampleSize *= 2;
            width /= 2;
            height /= 2;
        }
        BitmapFactory.Options imgOptions = new BitmapFactory.Options();
        imgOptions.inSampleSize = inSampleSize;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, imgOptions);
        if (bitmap != null) {
            AppLogger.log("decoded file height", String.valueOf(bitmap.getHeight()));
            AppLogger.log("decoded file width", String.valueOf(bitmap.getWidth()));
        }
        return bitmap;
    }
}

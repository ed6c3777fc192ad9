/*
 * Static helpers that read the platform version and display metrics, open the app's system
 * settings page, create folders, resize a view, write a bitmap to a file and turn a bitmap upright
 * from its file's EXIF orientation. getDisplayMetrics reads through ContextHolder, so
 * ContextHolder.init must have run first.
 */
package common.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Device, file and display helpers.
 */
public class DeviceUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI points the settings screen at that one package's details page.
        intent.setData(Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }

    public static boolean createDirectory(String path) {
        File dir = new File(path);
        // True when the folder already exists or mkdirs made it; false when the path is an
        // existing plain file or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static DisplayMetrics getDisplayMetrics() {
        // Before ContextHolder.init, get() returns null and this line throws a
        // NullPointerException.
        return ContextHolder.get().getResources().getDisplayMetrics();
    }

    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The layout params are changed in place and then set again, so the view requests a new
        // layout with the new size.
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Writes the bitmap as PNG when the path ends in .png, else as JPEG. Returns false on failure.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        // Parent folders are made first; if that fails, opening the stream throws and the catch
        // below returns false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The check ignores case, so "photo.PNG" is written as PNG; any other ending, ".webp"
        // included, is written as JPEG, where quality 100 applies.
        boolean png = path.toLowerCase().endsWith(".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            AppLogger.error("saveBitmapToFile = " + e);
            return false;
        }
    }

    /**
     * Turns the bitmap upright by the EXIF orientation of the file it came from.
     */
    public static Bitmap fixRotation(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            // A missing tag reads as normal; flipped or transposed orientations match no branch
            // and leave degrees at 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // An unreadable file leaves the bitmap unchanged.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation swaps the sides when it is 90 or 270 degrees: a 4000x3000 bitmap tagged
        // ROTATE_90 comes back 3000x4000, and the true flag filters the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;

/**
 * Shared UI helpers: network state, dialogs and messages, sizes, threads.
 */
public class UiHelper {
    private static UiHelper instance;

    public static UiHelper getInstance() {
        if (instance == null) {
            instance = new UiHelper();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Gives a dialog button the app's rounded accent look and bold text.
     */
    public static void styleButton(Context context, Button button) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dpToPx(context, 20));
        background.setColor(context.getResources().getColor(R.color.colorPrimary));
        button.setBackground(background);
        button.setTextColor(Color.WHITE);
        button.setTypeface(button.getTypeface(), Typeface.BOLD);
    }

    public static void showNoInternet(Context context) {
        Toast.makeText(context, R.string.pc_message_not_connect_network, Toast.LENGTH_SHORT).show();
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Dims the control while it is pressed and hands each tap to the listener.
     */
    public void setTouchListener(View view, TouchListener listener) {
        view.setOnTouchListener((v, event) -> {
            v.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.6f : 1f);
            return false;
        });
        view.setOnClickListener(v -> listener.onTouch(v, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
    }

    /**
     * A random int from min to max, both included.
     */
    public int randomInt(int min, int max) {
        return min + new java.util.Random().nextInt(max - min + 1);
    }

    /**
     * Offers the image file to any app that takes a shared image, through the app's FileProvider.
     */
    public void shareImage(Activity activity, String path, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AppPaths.fileProviderAuthority, new java.io.File(path)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}

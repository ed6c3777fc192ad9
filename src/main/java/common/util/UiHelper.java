package common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ProgressBar;
import android.widget.Toast;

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
     * The bitmap at width x height; note the order of the arguments: height first.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private Dialog loadingDialog;

    /**
     * A spinner over the activity until hideLoading().
     */
    public void showLoading(Activity activity) {
        loadingDialog = new Dialog(activity);
        loadingDialog.setOwnerActivity(activity);
        loadingDialog.setContentView(new ProgressBar(activity));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !loadingDialog.getOwnerActivity().isDestroyed()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}

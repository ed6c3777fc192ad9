/*
 * A lazily made singleton gathers screen helpers. The network check, dp conversion, button
 * styling, toasts, URL opening and sharing are plain calls. Two ProgressDialog fields (a spinner
 * loader and a 0 to 100 bar) and a main-looper Handler are instance state that later calls share.
 * Background work goes through runTask, which builds a LoadingTask and hands it to the caller's
 * TaskCallback before starting it. runAction, runOnUi and runOnMain all run an action on the main
 * thread, while post always queues it.
 */
package common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.task.ItemsCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.LoadingTask;
import com.teldanix.ganeshchaturthiphotoframe.task.TaskCallback;
import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Shared UI helpers: network state, dialogs and messages, sizes, threads.
 */
public class UiHelper {
    private static UiHelper instance;

    public static UiHelper getInstance() {
        // Made on the first call and then kept for the process, so the loader and progress fields
        // outlive any one screen.
        if (instance == null) {
            instance = new UiHelper();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dpToPx(Context context, int dp) {
        // The density scales dp: at 2.0, 20 dp gives 40 px; the cast drops fractions, so 1 dp at
        // 2.625 gives 2.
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
            // Alpha is 0.6 only while the latest event is ACTION_DOWN; move, up and cancel restore
            // it. Returning false keeps normal click handling, so the click listener below still
            // fires.
            v.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.6f : 1f);
            return false;
        });
        // The listener gets a freshly made ACTION_UP event at 0,0, not the real touch, so position
        // data in it means nothing.
        view.setOnClickListener(v -> listener.onTouch(v, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0)));
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog loader, progress;

    /**
     * Starts the callback as a LoadingTask (onRun in the background, onDone on the main thread)
     * and hands the task to taskCallback.
     */
    public void runTask(ItemsCallback callback, TaskCallback taskCallback) {
        LoadingTask task = new LoadingTask(callback);
        // The task reaches taskCallback before execute, so the caller already holds it when its
        // work begins.
        taskCallback.onTaskAdded(task);
        task.execute();
    }

    public void loadAsync(ItemsCallback callback, TaskCallback taskCallback) {
        runTask(callback, taskCallback);
    }

    /**
     * loadAsync and loadItems behave exactly like runTask.
     */
    public void loadItems(ItemsCallback callback, TaskCallback taskCallback) {
        runTask(callback, taskCallback);
    }

    /**
     * Runs the action now when called on the main thread, otherwise posts it there.
     */
    public void runOnMain(UiAction action) {
        // Comparing loopers tells whether the caller is on the main thread; from any other thread
        // the action runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public void runAction(UiAction action) {
        runOnMain(action);
    }

    public void runOnUi(UiAction action) {
        runOnMain(action);
    }

    public void post(UiAction action) {
        // Always queues, even on the main thread, so the action runs only after the current
        // main-thread work ends.
        mainHandler.post(action);
    }

    /**
     * Shows the "working" loader over the activity until hideLoading() hides it.
     */
    public void showLoading(Activity activity) {
        showLoading(activity, activity.getString(R.string.panels_working));
    }

    public void showLoading(Activity activity, String message) {
        runOnMain(() -> {
            // When a loader is already up, only its text changes, so repeated calls never stack
            // dialogs.
            if (loader != null && loader.isShowing()) {
                loader.setMessage(message);
                return;
            }
            // Indeterminate and not cancelable, so the user cannot close it; it stays on the
            // activity given to this first call until hideLoading.
            loader = ProgressDialog.show(activity, null, message, true, false);
        });
    }

    /**
     * Hides the loader shown by showLoading.
     */
    public void hideLoading() {
        runOnMain(() -> {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            // Cleared even when the dialog had already gone, so the next showLoading makes a fresh
            // one.
            loader = null;
        });
    }

    /**
     * Download progress from 0 to 100, shown until hideProgress.
     */
    public void showProgress(Activity activity) {
        // An earlier progress dialog is closed first, so only one is tracked. These progress
        // methods don't switch threads themselves; call them from the main thread.
        hideProgress();
        progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage(activity.getString(R.string.panels_downloading));
        progress.setMax(100);
        progress.setCancelable(false);
        progress.show();
    }

    public void updateProgress(int value) {
        // Ignored while no progress dialog is open; with max 100, a value of 42 fills 42 percent.
        if (progress != null) {
            progress.setProgress(value);
        }
    }

    public void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }

    /**
     * Note the order: height first, then width.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int height, int width) {
        // The arguments go back into createScaledBitmap's width-then-height order: resizeBitmap(b,
        // 200, 100) gives a bitmap 100 wide and 200 tall.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int height, int width) {
        return resizeBitmap(bitmap, height, width);
    }

    public boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * A random int from min to max, both included.
     */
    public int randomInt(int min, int max) {
        // With min 3 and max 5, nextInt(3) gives 0 to 2, so the result is 3 to 5. When max is
        // below min the bound is not positive and nextInt throws IllegalArgumentException.
        return min + new java.util.Random().nextInt(max - min + 1);
    }

    /**
     * Offers the image file to any app that takes a shared image, through the app's FileProvider.
     */
    public void shareImage(Activity activity, String path, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // getUriForFile throws IllegalArgumentException when the file is not under a path
        // configured for that provider authority.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, AppPaths.fileProviderAuthority, new java.io.File(path)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The subject doubles as the chooser's title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}

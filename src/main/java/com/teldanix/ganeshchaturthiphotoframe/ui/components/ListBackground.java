/*
 * Fills the horizontal list once, in order: a photo item, one colour swatch per entry of
 * AppPaths.backgroundColors, then the server patterns, all square and the same size. Each tap
 * calls the BackgroundListener straight away, so the close button and back only hide the panel.
 * Views are found through the activity's decor view, so the panel must be in that activity's
 * layout.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppPaths;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.listener.TouchListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.BackgroundListener;

import java.util.Locale;

import common.util.UiHelper;

/**
 * Collage background panel: an own photo (through the editor's image picker), the plain colours
 * of AppPaths.backgroundColors, and the server's patterns (AppConfig.backgroundPathFormat).
 */
public class ListBackground implements TouchListener {
    /**
     * The server's patterns are background1.png and background2.png.
     */
    private static final int PATTERN_COUNT = 2;
    private final BackgroundListener listener;
    private final View layoutListBackground;

    public <T extends Activity & BackgroundListener> ListBackground(T activity) {
        listener = activity;
        View root = activity.getWindow().getDecorView();
        layoutListBackground = root.findViewById(R.id.layoutListBackground);
        LinearLayout list = root.findViewById(R.id.listBackground);
        // Taps on the panel's empty space stay in the panel.
        layoutListBackground.setOnClickListener(v -> {
        });
        UiHelper.getInstance().setTouchListener(root.findViewById(R.id.backgroundClose), this);
        // Square items, 70% of the list height (12% of the screen height) as in ListLayout.
        int size = (int) (ScreenMetrics.screenHeight / 100f * 12f * 0.7f);
        TextView photo = new TextView(activity);
        photo.setText(R.string.panels_background_photo);
        photo.setGravity(Gravity.CENTER);
        photo.setTextColor(Color.WHITE);
        photo.setOnClickListener(v -> listener.requestImagePick());
        list.addView(photo, size, size);
        for (String color : AppPaths.backgroundColors) {
            View item = new View(activity);
            // Color.parseColor throws IllegalArgumentException on an entry it cannot parse, so
            // every entry must be a colour string it accepts, such as #RRGGBB. Each lambda
            // captures its own loop value.
            item.setBackgroundColor(Color.parseColor(color));
            item.setOnClickListener(v -> listener.setBackgroundColorHex(color));
            list.addView(item, size, size);
        }
        for (int i = 1; i <= PATTERN_COUNT; i++) {
            // The same remote URL loads the thumbnail and is passed on tap; pattern 1 comes first.
            String path = String.format(Locale.getDefault(), AppConfig.domainUrl + AppConfig.backgroundPathFormat, i);
            ImageView item = new ImageView(activity);
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener gets the URL itself, not a downloaded file, with true as the second
            // argument.
            item.setOnClickListener(v -> listener.setBackgroundFromPath(path, true));
            list.addView(item, size, size);
            // The thumbnail loads into the square after it is added and is center-cropped to fill
            // it.
            Glide.with(activity).load(path).into(item);
        }
    }

    public void setVisibility(int visibility) {
        layoutListBackground.setVisibility(visibility);
    }

    public boolean handleBack() {
        if (layoutListBackground.getVisibility() != View.VISIBLE)
            return false;
        setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        setVisibility(View.GONE);
    }
}

/*
 * Decodes the photo once and keeps it unchanged; each strip's tap fills or clears one slot of
 * layers, and setLayer rebuilds the preview from a fresh copy of the photo with every filled slot
 * blended in index order. Effect bitmaps come from the server through Glide. OK writes the current
 * result as a JPEG beside the source and returns that path; Cancel returns nothing.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.EffectAdapter;

import java.io.File;
import java.util.Locale;

import common.util.DeviceUtils;
import common.util.UiHelper;

/**
 * Border, overlay and texture effects on a photo file. Each strip starts with "none"; the chosen
 * effect of each kind is laid over the photo (texture multiplied, overlay screened, border on
 * top), and OK returns the path of the edited copy under KEY_PATH_FILE_EFFECTS.
 */
public class FilterEffectsActivity extends BaseActivity {
    public static final String KEY_PATH_FILE_EFFECTS = "KEY_PATH_FILE_EFFECTS";

    /**
     * Slot numbers index both layers and MODES, and their order is the draw order: texture first,
     * border last and on top.
     */
    private static final int TEXTURE = 0;
    private static final int OVERLAY = 1;
    private static final int BORDER = 2;
    /**
     * Indexed by slot: the texture multiplies and darkens, the overlay screens and lightens, and
     * the border is painted with plain alpha.
     */
    private static final PorterDuff.Mode[] MODES = {PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.SCREEN, PorterDuff.Mode.SRC_OVER};

    /**
     * A slot holds its bitmap until changed, so picking a new overlay keeps the chosen texture and
     * border.
     */
    private final Bitmap[] layers = new Bitmap[3];
    private Bitmap photo;
    /**
     * The same object as photo until a layer is set, so OK without any pick saves the photo
     * re-encoded.
     */
    private Bitmap edited;
    private String path;
    private ImageView preview;

    public static void startForResult(Activity activity, String path, int request) {
        activity.startActivityForResult(new Intent(activity, FilterEffectsActivity.class).putExtra(KEY_PATH_FILE_EFFECTS, path), request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pf_activity_filter_effects);
        path = getIntent().getStringExtra(KEY_PATH_FILE_EFFECTS);
        photo = BitmapFactory.decodeFile(path);
        // A missing or undecodable file ends the screen with no result.
        if (photo == null) {
            finish();
            return;
        }
        preview = findViewById(R.id.image_effects);
        edited = photo;
        preview.setImageBitmap(photo);
        addStrip(R.id.list_border, AppConfig.borderKey, AppConfig.borderIndex, BORDER, AppConfig.borderPathFormat);
        addStrip(R.id.list_overlay, AppConfig.overlayKey, AppConfig.overlayIndex, OVERLAY, AppConfig.overlayPathFormat);
        addStrip(R.id.list_texture, AppConfig.textureKey, AppConfig.textureIndex, TEXTURE, AppConfig.texturePathFormat);
        findViewById(R.id.button_effects_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.button_effects_ok).setOnClickListener(v -> save());
    }

    /** Item 0 is "none", items 1..count are the server's effects of that kind. */
    private void addStrip(int listId, String type, int count, final int layer, final String pathFormat) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter gets count + 1 items: with 10 effects, positions run 0 to 10, where 0 clears
        // the slot and 4 formats pathFormat with 4.
        EffectAdapter adapter = new EffectAdapter(this, type, count + 1, position -> {
            if (position == 0) {
                setLayer(layer, null);
            } else {
                loadLayer(layer, AppConfig.domainUrl + String.format(Locale.US, pathFormat, position));
            }
        }, 0, ContextCompat.getColor(this, R.color.colorAccent), Gravity.CENTER);
        adapter.setListener(position -> {
        });
        list.setAdapter(adapter);
    }

    private void loadLayer(final int layer, String url) {
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setLayer(layer, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load leaves the slot and the preview as they were.
                UiHelper.showNoInternet(FilterEffectsActivity.this);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void setLayer(int layer, Bitmap bitmap) {
        layers[layer] = bitmap;
        // Starting each time from a mutable copy of the untouched photo keeps earlier blends from
        // piling up when a slot changes.
        edited = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(edited);
        Rect bounds = new Rect(0, 0, edited.getWidth(), edited.getHeight());
        for (int i = 0; i < layers.length; i++) {
            if (layers[i] != null) {
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setXfermode(new PorterDuffXfermode(MODES[i]));
                // A null source rect takes the whole layer and stretches it to the photo, so a
                // 500x500 texture on a 1200x800 photo is drawn at 1200x800.
                canvas.drawBitmap(layers[i], null, bounds, paint);
            }
        }
        preview.setImageBitmap(edited);
    }

    private void save() {
        // A fixed name in the source's folder, so each save replaces the last one.
        String output = new File(new File(path).getParentFile(), ".tmp_photo_effects.jpg").getPath();
        // RESULT_OK is set only when the write succeeds; otherwise the screen closes with
        // RESULT_CANCELED.
        if (DeviceUtils.saveBitmapToFile(edited, output)) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PATH_FILE_EFFECTS, output));
        }
        finish();
    }
}

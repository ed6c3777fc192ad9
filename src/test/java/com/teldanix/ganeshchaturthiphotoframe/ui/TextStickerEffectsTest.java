/*
 * Tests the editor's text input, the text and photo stickers, and the filter screen, running on a
 * plain Application with native graphics so that pixel values are real. The dialog test enters
 * text, picks a font and a colour, and reads the FrameItem handed to its callback. The sticker
 * tests place a view in a 200x200 container inside a BaseActivity and check either a listener call
 * or the centre pixel returned by flatten. The filter test has a local ContentServer serve the
 * assets, then checks the blended photo both in the preview and in the saved result file.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.sticker.FrameItem;
import com.teldanix.ganeshchaturthiphotoframe.sticker.PhotoStickerView;
import com.teldanix.ganeshchaturthiphotoframe.sticker.TextStickerView;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.BaseActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.activity.FilterEffectsActivity;
import com.teldanix.ganeshchaturthiphotoframe.ui.dialog.DialogInputText;

import common.util.Prefs;
import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class TextStickerEffectsTest {

    @Test
    public void dialogInputTextReturnsTextWithChosenFontAndColour() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A one-element array lets the callback lambda store the item it receives, so the
        // assertions can read it afterwards.
        FrameItem[] result = new FrameItem[1];
        new DialogInputText(activity, item -> result[0] = item).showInput();
        ((EditText) activity.findViewById(R.id.edittext_font)).setText("Ganesh");
        GridView fonts = activity.findViewById(R.id.gridview_font);
        // The font at adapter position 1 is read before the click, so the assertion compares
        // against whatever that adapter holds rather than a fixed file name.
        String font = (String) fonts.getAdapter().getItem(1);
        fonts.performItemClick(null, 1, 1);
        activity.findViewById(R.id.button_text_color).performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the colour dialog lay out, so the square has a real width before the touch
        // position is computed from it.
        shadowOf(Looper.getMainLooper()).idle();
        View square = colours.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The touch lands on the top-right corner of the saturation-brightness square, which gives
        // full saturation and full brightness of the current hue; the assertion below expects red.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the chosen colour reach the input dialog before OK
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_font_ok).performClick();

        assertEquals("Ganesh", result[0].text);
        assertEquals(font, result[0].fontPath);
        assertEquals(Color.RED, result[0].color);
    }

    @Test
    public void doubleTapOnTextStickerAsksForEdit() {
        FrameLayout container = container();
        TextStickerView sticker = new TextStickerView(container.getContext());
        sticker.setTextInfo(new FrameItem("Ganesh", null, Color.RED));
        View[] edited = new View[1];
        // A dynamic Proxy implements the listener interface. It records the view argument of
        // onDoubleTap only and returns null for every call.
        sticker.setActionListener((TextStickerView.ActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TextStickerView.ActionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDoubleTap")) {
                        edited[0] = (View) args[0];
                    }
                    return null;
                }));
        container.addView(sticker);
        shadowOf(Looper.getMainLooper()).idle();

        // Two down-up pairs at the same point (100,100) are sent 100 ms apart, each lasting 20 ms,
        // which is well inside the platform's double-tap timeout.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 100}) {
            sticker.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            sticker.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertEquals(sticker, edited[0]);
    }

    @Test
    public void photoStickerAddOpacityDeleteFlattenChangeThePhoto() {
        FrameLayout container = container();
        PhotoStickerView sticker = new PhotoStickerView(container.getContext());
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // A 40x40 red bitmap becomes the current sticker, and the first flatten below expects its
        // red at the container's centre.
        sticker.setMainImageBitmap(red);
        container.addView(sticker);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.RED, flatten(sticker));
        sticker.getCurrentSticker().getDrawable().setAlpha(128);
        int half = flatten(sticker);
        // Trace: red at alpha 128 over white keeps red at 255, and green becomes about 255 × (1 −
        // 128/255) ≈ 127. The checks allow red above 250 and green within 3 of 127.
        assertTrue(Color.red(half) > 250 && Math.abs(Color.green(half) - 127) < 3);
        sticker.remove(sticker.getCurrentSticker());
        // After removal only the white background is left, and the container has no children, so
        // removing the sticker also detaches the view.
        assertEquals(Color.WHITE, flatten(sticker));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void filterEffectsReturnsPhotoWithBorderOverlayAndTexture() throws Exception {
        // Prefs is initialised on the application before the activity or AppConfig code reads
        // stored settings.
        Prefs.init(RuntimeEnvironment.getApplication());
        ContentServer server = new ContentServer().start(0);
        try {
            AppConfig.domainUrl = server.getUrl();
            AppConfig.borderIndex = AppConfig.overlayIndex = AppConfig.textureIndex = 2;
            Bitmap grey = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.rgb(128, 128, 128));
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                grey.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent intent = new Intent().putExtra(FilterEffectsActivity.KEY_PATH_FILE_EFFECTS, photo.getPath());
            Activity activity = Robolectric.buildActivity(FilterEffectsActivity.class, intent).setup().get();
            for (int list : new int[]{R.id.list_border, R.id.list_overlay, R.id.list_texture}) {
                ((RecyclerView) activity.findViewById(list)).getChildAt(1).performClick();
            }
            // Grey 128 photo: texture 1 (grey 120) multiplied, overlay 1 (255,200,220) screened, border 1 (150,75,0) edge.
            int centre = Color.rgb(255, 213, 228);
            ImageView preview = activity.findViewById(R.id.image_effects);
            // The preview changes only after the chosen assets arrive from the server and are
            // blended. The loop polls the centre pixel up to 100 times, sleeping 50 ms and
            // advancing the looper 100 ms each time.
            for (int i = 0; i < 100 && !near(centre, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(32, 32)); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // OK writes the edited photo and puts its path into the result intent under the same
            // key that carried the input path.
            activity.findViewById(R.id.button_effects_ok).performClick();

            Intent result = shadowOf(activity).getResultIntent();
            Bitmap edited = BitmapFactory.decodeFile(result.getStringExtra(FilterEffectsActivity.KEY_PATH_FILE_EFFECTS));
            assertTrue(near(centre, edited.getPixel(32, 32)));
            // Pixel (2,2) lies in the border area, so it must match the border colour (150,75,0)
            // instead of the blended centre.
            assertTrue(near(Color.rgb(150, 75, 0), edited.getPixel(2, 2)));
        } finally {
            server.stop();
        }
    }

    /**
     * Compares the red, green and blue channels with a tolerance below 5 each and ignores alpha,
     * which absorbs rounding in the blend steps.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 5 && Math.abs(Color.green(expected) - Color.green(actual)) < 5
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 5;
    }

    private static FrameLayout container() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The 200x200 layout size gives the sticker views a known area, and flatten's 200x200
        // canvas and centre pixel (100,100) match it.
        activity.setContentView(container, new ViewGroup.LayoutParams(200, 200));
        return container;
    }

    /** The sticker layer drawn over a white photo, as the editor's apply captures it; returns the centre pixel. */
    private static int flatten(PhotoStickerView sticker) {
        // The sticker's border is turned off before drawing, so the centre pixel comes only from
        // the sticker layer drawn over white.
        sticker.setBorderVisibility(false);
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        sticker.draw(new Canvas(photo));
        return photo.getPixel(100, 100);
    }
}

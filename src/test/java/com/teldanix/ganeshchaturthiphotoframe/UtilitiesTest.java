/*
 * Separate checks for small helpers: a bitmap loader that downsamples, a scroll view that can be
 * locked, an item decoration's spacing, and the image and video pager adapters. The photo helper
 * writes a solid red PNG of the requested size to a temp file and returns its path. That path
 * feeds both the loader test and the image pager test. Native graphics mode makes decoding and
 * getPixel return real pixel data.
 */
package com.teldanix.ganeshchaturthiphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.ImagePagerAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.adapter.VideoPagerAdapter;
import com.teldanix.ganeshchaturthiphotoframe.ui.model.PhotoItem;
import com.teldanix.ganeshchaturthiphotoframe.ui.model.VideoItem;
import com.teldanix.ganeshchaturthiphotoframe.ui.utils.SpacingDecoration;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilitiesTest {

    /**
     * Each call creates a new temp file, and nothing here deletes it.
     */
    private static String photo(int w, int h) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Halves while the longer side stays above the limit: 400x300 with 100 decodes at 200x150. */
    @Test
    public void bitmapLoaderDownSamples() throws Exception {
        // The expected result is exactly half of 400x300 in each dimension, so this asserts a
        // single halving for a limit of 100.
        Bitmap bitmap = BitmapLoader.loadScaledBitmap(photo(400, 300), 100);
        assertEquals(200, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
    }

    @Test
    public void lockedScrollViewRefusesTheGesture() {
        LockableScrollView view = new LockableScrollView(RuntimeEnvironment.getApplication(), null);
        view.addView(new View(view.getContext()));
        // One ACTION_DOWN event at (5,5) is reused for all three calls. The view has a child added
        // so that it has content to scroll.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        // While scrolling is enabled the view consumes the down event; after
        // setScrollingEnabled(false), both onTouchEvent and onInterceptTouchEvent return false, so
        // the gesture passes on to other views.
        assertTrue(view.onTouchEvent(down));
        view.setScrollingEnabled(false);
        assertFalse(view.onTouchEvent(down));
        assertFalse(view.onInterceptTouchEvent(down));
    }

    /** The same spacing on every side: 4 px at the edge, 8 px between neighbours. */
    @Test
    public void spacingDecorationSpacesItems() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.addItemDecoration(new SpacingDecoration(4));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                return new RecyclerView.ViewHolder(item) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 2; }
        });
        // Exact 100x100 measure and layout specs compute the children's positions without
        // attaching the list to a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        assertEquals(4, list.getChildAt(0).getLeft());
        assertEquals(4, list.getChildAt(0).getTop());
        // Trace: the first item sits at top 4 with height 10, so its bottom is 14. Adding 4 below
        // it and 4 above the next item puts the second top at 22, which is 8 px between
        // neighbours.
        assertEquals(22, list.getChildAt(1).getTop());
    }

    /** A pager page per item: the photo drawn in its page, the video set up in its player. */
    @Test
    public void pagersShowTheirItems() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new ImagePagerAdapter(activity, Collections.singletonList(new PhotoItem(photo(40, 30)))));
        activity.setContentView(pager);
        // The first idle lets the pager instantiate its single page. The image may be loaded off
        // the main thread, so the loop below polls.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = pager.findViewById(R.id.image);
        // Polls up to 100 times with a 50 ms sleep and a looper idle each time, about 5 s in all,
        // until the ImageView holds a BitmapDrawable.
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pixel (0,0) must be red, matching the fill the photo helper wrote, which shows the page
        // drew the file at the item's path.
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        // The test never reads this path from disk; it is only compared with the player's data
        // source.
        String video = "/sdcard/DCIM/clip.mp4";
        pager = new ViewPager(activity);
        pager.setAdapter(new VideoPagerAdapter(activity, Collections.singletonList(new VideoItem(video, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))));
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        JZVideoPlayerStandard player = pager.findViewById(R.id.videoplayer);
        // JZUtils.getCurrentFromDataSource reads the URL at the player's current index in its data
        // sources, which must be the item's path.
        assertEquals(video, JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex));
    }
}

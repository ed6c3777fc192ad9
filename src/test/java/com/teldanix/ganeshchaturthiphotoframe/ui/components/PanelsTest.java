package com.teldanix.ganeshchaturthiphotoframe.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.teldanix.ganeshchaturthiphotoframe.AppConfig;
import com.teldanix.ganeshchaturthiphotoframe.AppInitializer;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.ui.dialog.DialogHelper;
import com.teldanix.ganeshchaturthiphotoframe.ui.display.ScreenMetrics;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FileSaveListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.FilterListener;
import com.teldanix.ganeshchaturthiphotoframe.ui.listener.TextSizeListener;

import common.util.ContextHolder;
import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The editor's panels, hosted by a small stand-in editor that downloads what they pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanelsTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        AppInitializer.initialize();
        server = new ContentServer().start();
        AppConfig.domainUrl = server.getUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void filterPickDownloadsApplyCancelAndOriginal() throws Exception {
        AppConfig.filterIndex = 2;
        Host host = open();
        ListFilter filters = host.filters = new ListFilter(host, host.layer);
        ViewGroup items = items(host, R.id.listFilter);
        items.getChildAt(0).performClick();
        waitFor(() -> host.bitmap != null);
        Bitmap first = host.bitmap;
        assertSame(first, filters.getEditedBitmap());
        host.findViewById(R.id.filterApply).performClick();
        host.bitmap = null;
        items.getChildAt(1).performClick();
        waitFor(() -> host.bitmap != null);
        host.findViewById(R.id.filterCancel).performClick();
        assertSame(first, ((BitmapDrawable) host.layer.getDrawable()).getBitmap());
        assertTrue(host.calls.contains("filter preview true"));
        host.findViewById(R.id.filterOriginal).performClick();
        assertNull(filters.getEditedBitmap());
        assertEquals("filter preview false", host.calls.get(host.calls.size() - 1));
    }

    @Test
    public void unreachableServerEndsInProcessingDialog() throws Exception {
        server.stop();
        AppConfig.filterIndex = 1;
        Host host = open();
        host.filters = new ListFilter(host, host.layer);
        items(host, R.id.listFilter).getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(host.bitmap);
        server.start();
    }

    @Test
    public void frameTapDownloadsOnceThenUsesTheSavedFile() throws Exception {
        Host host = open();
        ListFrame frames = new ListFrame(host, host.root, new ArrayList<>(), "ganesh", "3");
        frames.setFrameListVisibility(View.VISIBLE);
        RecyclerView recycler = host.findViewById(R.id.horizontal_recycler_view);
        waitFor(() -> recycler.getChildCount() > 0);
        recycler.getChildAt(0).performClick();
        waitFor(() -> !host.calls.isEmpty());
        String path = host.getFilesDir().getAbsolutePath() + "/ganesh/.image_1.png";
        assertTrue(new File(path).exists());
        recycler.getChildAt(0).performClick();
        assertEquals(Arrays.asList("frame 0 " + path, "frame 0 " + path), host.calls);
    }

    @Test
    public void layoutTapReachesOnItemLayoutClick() throws Exception {
        Host host = open();
        new ListLayout(host, host.root, 2);
        ViewGroup items = items(host, R.id.listLayout);
        assertEquals(22, items.getChildCount());
        items.getChildAt(2).performClick();
        assertEquals(Arrays.asList("layout 3"), host.calls);
    }

    private static Host open() {
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /** The row of items a panel builds in its background task. */
    private static ViewGroup items(Activity host, int listId) throws InterruptedException {
        ViewGroup list = host.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return (ViewGroup) list.getChildAt(0);
    }

    /** Runs the main looper in real time (downloads answer from other threads) until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Stands in for the editor: downloads a picked item as PhotoEditorActivity does. */
    public static class Host extends Activity implements TextSizeListener, FilterListener, FileSaveListener {
        final List<String> calls = new ArrayList<>();
        FrameLayout root;
        ImageView layer;
        ListFilter filters;
        Bitmap bitmap;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            root = new FrameLayout(this);
            for (int id : new int[]{R.layout.pf_list_filter, R.layout.pf_list_layout, R.layout.pf_list_frame}) {
                getLayoutInflater().inflate(id, root);
            }
            root.addView(layer = new ImageView(this));
            setContentView(root);
            ScreenMetrics.loadScreenSize(this);
        }

        void download(String format, int n, Consumer<Bitmap> panel) {
            String url = String.format(Locale.getDefault(), AppConfig.domainUrl + format, n);
            ImageDownloader.download(this, url, new DownloadListener(ImageDownloader.getCacheFile(this, url)) {
                public void onLoadingStarted(String uri, View view) {
                }

                public void onLoadingComplete(String uri, View view, Bitmap loaded) {
                    panel.accept(loaded);
                    layer.setImageBitmap(loaded);
                    bitmap = loaded;
                }

                public void onLoadingFailed(String uri, View view, FailReason reason) {
                    DialogHelper.showProcessing(Host.this);
                }

                public void onLoadingCancelled(String uri, View view) {
                }
            }, null);
        }

        public void onTextSizeChanged(int n) { download(AppConfig.filterPathFormat, n, filters::setEditedBitmap); }
        public void showFilterPreview(boolean type) { calls.add("filter preview " + type); }
        public void updateFilterPreview() { calls.add("filter update"); }
        public void showTopTools(boolean show) { calls.add("top tools " + show); }
        public void onItemLayoutClick(int position) { calls.add("layout " + position); }
        public void onFrameClick(String path, int position) { calls.add("frame " + position + " " + path); }
        public void applyFrameSource(int source) { calls.add("source " + source); }
    }
}

package com.teldanix.ganeshchaturthiphotoframe.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.teldanix.ganeshchaturthiphotoframe.AppConfig;

import contentserver.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Frames: the frame download. */
@RunWith(RobolectricTestRunner.class)
public class FramesFlowTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = new ContentServer().start(0);
        AppConfig.domainUrl = server.getUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void frameIsDownloadedWhereThePickerLooksAndReturned() throws Exception {
        Intent download = new Intent(RuntimeEnvironment.getApplication(), DownloadFrameActivity.class)
                .putExtra("FOLDERNAME", "ganesh").putExtra("POSITION", 2);
        DownloadFrameActivity downloader = Robolectric.buildActivity(DownloadFrameActivity.class, download).setup().get();
        waitFor(downloader::isFinishing);
        File frame = new File(downloader.getFilesDir(), "ganesh/.image_2.png");
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/Frame/ganesh/2.webp").toPath()), Files.readAllBytes(frame.toPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(downloader).getResultCode());
        assertEquals(frame.getAbsolutePath(), shadowOf(downloader).getResultIntent().getStringExtra("BUNDLE_KEY_FRAME_PATH"));
        assertEquals("ganesh", shadowOf(downloader).getResultIntent().getStringExtra("foldername"));
    }
}

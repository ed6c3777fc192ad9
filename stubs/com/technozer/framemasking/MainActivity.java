// Stands in for the frame-masking module bundled in the app (com.technozer.framemasking): finds the photo holes
// (connected transparent regions) of a frame bitmap. The module's own screen is not used by the app.
package com.technozer.framemasking;

import android.graphics.Bitmap;

import com.teldanix.ganeshchaturthiphotoframe.model.MaskItemData;

import java.util.ArrayList;

public class MainActivity {
    /** Alpha below this counts as transparent. */
    private static final int ALPHA_THRESHOLD = 128;
    /** Regions narrower or lower than this (in pixels) are specks, not holes. */
    private static final int MIN_SIDE = 20;

    /** The holes of the last frame given to setFrameBitmap, in bitmap pixels, in scan order. */
    public static ArrayList<MaskItemData> maskItems = new ArrayList<>();

    /**
     * The caller scales the frame so that its pixels are the 1080x1440 design space; the boxes are
     * taken in those pixels.
     */
    public void setFrameBitmap(Bitmap frame) {
        maskItems.clear();
        if (frame == null) {
            return;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] seen = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        for (int start = 0; start < pixels.length; start++) {
            if (seen[start] || (pixels[start] >>> 24) >= ALPHA_THRESHOLD) {
                continue;
            }
            int left = width, top = height, right = -1, bottom = -1;
            int head = 0, tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int p = queue[head++];
                int x = p % width;
                int y = p / width;
                left = Math.min(left, x);
                right = Math.max(right, x);
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                if (x > 0) tail = visit(p - 1, pixels, seen, queue, tail);
                if (x < width - 1) tail = visit(p + 1, pixels, seen, queue, tail);
                if (y > 0) tail = visit(p - width, pixels, seen, queue, tail);
                if (y < height - 1) tail = visit(p + width, pixels, seen, queue, tail);
            }
            int boxWidth = right - left + 1;
            int boxHeight = bottom - top + 1;
            if (boxWidth >= MIN_SIDE && boxHeight >= MIN_SIDE) {
                maskItems.add(new MaskItemData(String.valueOf(left), String.valueOf(top),
                        String.valueOf(boxWidth), String.valueOf(boxHeight)));
            }
        }
    }

    private static int visit(int p, int[] pixels, boolean[] seen, int[] queue, int tail) {
        if (!seen[p] && (pixels[p] >>> 24) < ALPHA_THRESHOLD) {
            seen[p] = true;
            queue[tail++] = p;
        }
        return tail;
    }
}

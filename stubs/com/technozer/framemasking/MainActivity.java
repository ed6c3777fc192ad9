// Stands in for the frame-masking module bundled in the app (com.technozer.framemasking): finds the photo holes
// (connected transparent regions) of a frame bitmap. The module's own screen is not used by the app.
package com.technozer.framemasking;

import android.graphics.Bitmap;

import com.teldanix.ganeshchaturthiphotoframe.model.MaskItemData;
import com.teldanix.ganeshchaturthiphotoframe.ui.ManagerCollage;

import java.util.ArrayList;

public class MainActivity {
    /** Alpha below this counts as transparent. */
    private static final int ALPHA_THRESHOLD = 128;
    /** Regions narrower or lower than this (in pixels) are specks, not holes. */
    private static final int MIN_SIDE = 20;

    /** The holes of the last frame given to setFrameBitmap, in the design space, in scan order. */
    public static ArrayList<MaskItemData> maskItems = new ArrayList<>();

    /**
     * The editor hands the frame scaled to its ratio (1080x1440 for 3:4, 810x1440 for 9:16, 821 wide
     * for 16:7, 1080 wide for the others) and shows it fitted into a 3:4 box the way
     * PhotoEditorActivity.scaleBitmapToFit fits it: a portrait frame to the box's height, any other
     * to its width. ManagerCollage.scaleToScreen maps the design space (1080x1440) onto that box, so
     * the boxes are the holes fitted the same way into the design space.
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
        float toDesign = width < height ? ManagerCollage.designHeight / (float) height : ManagerCollage.designWidth / (float) width;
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
                // whole design pixels that cover the hole
                int x = (int) (left * toDesign);
                int y = (int) (top * toDesign);
                maskItems.add(new MaskItemData(String.valueOf(x), String.valueOf(y),
                        String.valueOf((int) Math.ceil((right + 1) * toDesign) - x), String.valueOf((int) Math.ceil((bottom + 1) * toDesign) - y)));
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

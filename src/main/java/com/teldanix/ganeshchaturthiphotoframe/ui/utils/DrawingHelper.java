/*
 * Has only a constructor, which creates a Matrix and a Paint with FILTER_BITMAP_FLAG.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.utils;

import android.graphics.Matrix;
import android.graphics.Paint;

public class DrawingHelper {

    public DrawingHelper() {
        new Matrix();

        new Paint(Paint.FILTER_BITMAP_FLAG);
    }
}

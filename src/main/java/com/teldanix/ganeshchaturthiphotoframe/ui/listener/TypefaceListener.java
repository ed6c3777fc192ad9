/*
 * Single callback that receives a Typeface once it has loaded.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.listener;

import android.graphics.Typeface;

public interface TypefaceListener {
    void onTypefaceLoaded(Typeface typeface);
}

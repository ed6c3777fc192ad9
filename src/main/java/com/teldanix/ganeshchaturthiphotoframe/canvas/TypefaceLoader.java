package com.teldanix.ganeshchaturthiphotoframe.canvas;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the app's assets, each loaded once.
 */
public class TypefaceLoader {
    private static final Map<String, Typeface> cache = new HashMap<>();

    /** Returns null when the asset is missing or not a font. */
    public static synchronized Typeface load(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null && assetPath != null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                cache.put(assetPath, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}

/*
 * Feeds a grid of font samples: each cell is the inflated rowLayout, cast to a TextView and drawn
 * in the font at the same index of fontPaths. Typefaces come from TypefaceLoader the first time a
 * position is bound and stay in typefaces, which the constructor sizes once from the list, so the
 * list must not grow afterwards.
 */
package com.teldanix.ganeshchaturthiphotoframe.canvas;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid of fonts: each cell is rowLayout (a TextView) showing a sample in its font.
 */
public class FontListAdapter extends BaseAdapter {
    private final Activity activity;
    private final int rowLayout;
    private final ArrayList<String> fontPaths;
    /**
     * One slot per font path, null until that position is first shown; it stays null when
     * TypefaceLoader returns null, so a failing font is tried again on each bind.
     */
    public Typeface[] typefaces;

    public FontListAdapter(Activity activity, int rowLayout, ArrayList<String> fontPaths) {
        this.activity = activity;
        this.rowLayout = rowLayout;
        this.fontPaths = fontPaths;
        this.typefaces = new Typeface[fontPaths.size()];
    }

    @Override
    public int getCount() {
        return fontPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return fontPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given; the root of rowLayout must be a TextView or
        // the cast throws.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(rowLayout, parent, false));
        if (typefaces[position] == null) {
            typefaces[position] = TypefaceLoader.load(activity, fontPaths.get(position));
        }
        // Set even when null, so a recycled cell does not keep the font of the position it showed
        // before.
        cell.setTypeface(typefaces[position]);
        return cell;
    }
}

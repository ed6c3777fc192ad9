package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import android.graphics.Path;

import java.util.ArrayList;

/**
 * Outlines for the single-photo collage, in a 10000 x 10000 box that the caller scales to the view
 * width. Plain placeholders: an oval, a diamond and an arch.
 */
public class GaneshIconPaths {

    public static ArrayList<Path> buildIconPaths() {
        ArrayList<Path> paths = new ArrayList<>();

        Path oval = new Path();
        oval.addOval(1000, 500, 9000, 9500, Path.Direction.CW);
        paths.add(oval);

        Path diamond = new Path();
        diamond.moveTo(5000, 500);
        diamond.lineTo(9500, 5000);
        diamond.lineTo(5000, 9500);
        diamond.lineTo(500, 5000);
        diamond.close();
        paths.add(diamond);

        Path arch = new Path();
        arch.moveTo(1500, 9500);
        arch.lineTo(1500, 4500);
        arch.arcTo(1500, 1000, 8500, 8000, 180, 180, false);
        arch.lineTo(8500, 9500);
        arch.close();
        paths.add(arch);
        return paths;
    }
}

/*
 * Builds Path outlines in a box whose origin is its top-left corner and whose size is the w and h
 * passed in, so a result can clip or hit-test a cell in that cell's own coordinates. The builders
 * with explicit parameters draw their shape directly; each builder with the (w, h, cell) signature
 * delegates to the private hexagon or rect helper. No method keeps state: each call allocates a
 * fresh Path, and the geometry depends only on w, h and, for roundRect and circle, the extra
 * arguments.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Clip paths for the FrameShape of a collage cell, in the cell's own w x h box. roundRect, heart,
 * circle and the hexagons are drawn as named; each numbered PATH_n_k shape is a plain rectangle of
 * its cell. The cell argument is the CollageItemContainer being clipped.
 */
public class ShapePaths {

    /**
     * corner is both the x and y radius of every corner. For w = 300, h = 200, corner = 20 the
     * straight top edge runs from x = 20 to x = 280; corner = 0 gives square corners. dir only
     * sets the winding direction of the contour, which matters when this path is combined with
     * other contours under the winding fill rule.
     */
    public static Path roundRect(float w, float h, int corner, Path.Direction dir) {
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), corner, corner, dir);
        return path;
    }

    /**
     * The radius is half the shorter side, so the circle touches two opposite edges and leaves
     * bands along the longer axis. For w = 300, h = 200 the centre is (150, 100) and the radius
     * 100, leaving 50-wide strips uncovered on the left and right. dir is the winding direction,
     * as in roundRect.
     */
    public static Path circle(float w, float h, Path.Direction dir) {
        Path path = new Path();
        path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, dir);
        return path;
    }

    /**
     * Four cubic curves start and end at the notch (w/2, 0.3h): the first sweeps over the left
     * lobe to (0, 0.3h), the second goes down to the tip (w/2, h), the third rises to (w, 0.3h)
     * and the fourth returns over the right lobe to the notch. Every control point lies inside the
     * box, and a cubic curve stays inside the hull of its points, so the outline never leaves w x
     * h.
     */
    public static Path heart(float w, float h) {
        Path path = new Path();
        path.moveTo(w / 2, h * 0.3f);
        path.cubicTo(w / 2, 0, 0, 0, 0, h * 0.3f);
        // For w = h = 100 this curve runs from (0, 30) through the controls (0, 60) and (50, 80)
        // to the tip at (50, 100); the next curve mirrors it about x = 50.
        path.cubicTo(0, h * 0.6f, w / 2, h * 0.8f, w / 2, h);
        path.cubicTo(w / 2, h * 0.8f, w, h * 0.6f, w, h * 0.3f);
        path.cubicTo(w, 0, w / 2, 0, w / 2, h * 0.3f);
        // The last curve already ends at the start point, so close adds no visible segment; it
        // marks the contour as closed, which makes a stroke join its ends.
        path.close();
        return path;
    }

    /** Flat-topped hexagon filling the box (the layouts size it 1000:866). */
    private static Path hexagon(float w, float h) {
        // Vertices run clockwise from the middle of the left edge. In a 1000 x 866 box the top
        // edge is 500 long and each slanted edge, from (0, 433) to (250, 0), is the square root of
        // 250 squared plus 433 squared, about 500, so all six sides match; other proportions
        // stretch the hexagon.
        Path path = new Path();
        path.moveTo(0, h / 2);
        path.lineTo(w / 4, 0);
        path.lineTo(w * 3 / 4, 0);
        path.lineTo(w, h / 2);
        // Each of the four corner triangles cut away has area (w/4)(h/2)/2 = wh/16, so the hexagon
        // covers three quarters of its box and a photo clipped to it loses those corners.
        path.lineTo(w * 3 / 4, h);
        path.lineTo(w / 4, h);
        path.close();
        return path;
    }

    /**
     * The rectangle equals the box: for w = 300, h = 200 the contour is (0, 0), (300, 0), (300,
     * 200), (0, 200), clockwise. A zero w or h gives a contour with no area, and clipping to that
     * hides the whole cell.
     */
    private static Path rect(float w, float h) {
        Path path = new Path();
        path.addRect(0, 0, w, h, Path.Direction.CW);
        return path;
    }

    /**
     * hexagon2 and hexagon7 build the same geometry; any difference between the cells they clip
     * comes only from the w and h each cell passes in.
     */
    public static Path hexagon2(float w, float h, View cell) { return hexagon(w, h); }
    public static Path hexagon7(float w, float h, View cell) { return hexagon(w, h); }
    /**
     * path2_1 to path2_12 all delegate to rect, so two cells of equal size get identical outlines
     * whichever of these names they use.
     */
    public static Path path2_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_7(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_8(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_9(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_10(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_11(float w, float h, View cell) { return rect(w, h); }
    public static Path path2_12(float w, float h, View cell) { return rect(w, h); }
    /**
     * path3_1 to path3_63 follow the same rule: the outline depends on w and h alone, so a 250 x
     * 400 cell gets the rectangle from (0, 0) to (250, 400) whatever its number.
     */
    public static Path path3_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_7(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_8(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_9(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_10(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_11(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_12(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_13(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_14(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_15(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_16(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_17(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_18(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_19(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_20(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_21(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_22(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_23(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_24(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_25(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_26(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_27(float w, float h, View cell) { return rect(w, h); }
    /**
     * Each call allocates a new Path, so a caller may offset or transform the returned path, for
     * example to place it at the cell's position in the collage, without changing a path built
     * earlier.
     */
    public static Path path3_28(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_29(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_30(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_31(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_32(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_33(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_34(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_35(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_36(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_37(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_38(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_39(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_40(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_41(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_42(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_43(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_44(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_45(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_46(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_47(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_48(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_49(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_50(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_51(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_52(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_53(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_54(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_55(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_56(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_57(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_58(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_59(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_60(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_61(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_62(float w, float h, View cell) { return rect(w, h); }
    public static Path path3_63(float w, float h, View cell) { return rect(w, h); }
    /**
     * The coordinates start at the cell's top-left, so code that tests a touch given in the
     * parent's coordinates has to subtract the cell's left and top first.
     */
    public static Path path4_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_7(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_8(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_9(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_11(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_14(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_16(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_17(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_18(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_19(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_20(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_21(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_22(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_23(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_24(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_25(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_26(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_27(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_28(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_29(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_30(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_31(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_32(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_33(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_34(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_35(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_36(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_37(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_38(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_39(float w, float h, View cell) { return rect(w, h); }
    public static Path path4_40(float w, float h, View cell) { return rect(w, h); }
    /**
     * In the path5 group a cell of w = 400, h = 300 gets a contour with opposite corners (0, 0)
     * and (400, 300), the same as pathRect gives.
     */
    public static Path path5_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_8(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_9(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_10(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_11(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_13(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_14(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_15(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_16(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_17(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_18(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_19(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_20(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_21(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_22(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_23(float w, float h, View cell) { return rect(w, h); }
    /**
     * path5_55 and path5_66 go through the same rect helper as the lower-numbered path5 builders
     * and produce the same outline for the same size.
     */
    public static Path path5_55(float w, float h, View cell) { return rect(w, h); }
    public static Path path5_66(float w, float h, View cell) { return rect(w, h); }
    /**
     * Since the rectangle equals the cell box, clipping a cell to any path6 result removes nothing
     * the cell would otherwise show inside its bounds.
     */
    public static Path path6_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_7(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_13(float w, float h, View cell) { return rect(w, h); }
    public static Path path6_14(float w, float h, View cell) { return rect(w, h); }
    /**
     * The contour is wound clockwise, the direction rect passes to addRect; this only matters if
     * the caller adds other contours to the same path under the winding fill rule.
     */
    public static Path path8_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_7(float w, float h, View cell) { return rect(w, h); }
    public static Path path8_8(float w, float h, View cell) { return rect(w, h); }
    /**
     * A square 500 x 500 cell gets the square from (0, 0) to (500, 500) from any path9 builder.
     */
    public static Path path9_1(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_2(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_3(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_4(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_5(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_6(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_7(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_8(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_9(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_11(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_22(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_24(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_26(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_28(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_29(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_34(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_38(float w, float h, View cell) { return rect(w, h); }
    public static Path path9_39(float w, float h, View cell) { return rect(w, h); }
    /**
     * pathRect shares the (w, h, cell) signature of the numbered builders and returns the same
     * rectangle as each of them.
     */
    public static Path pathRect(float w, float h, View cell) { return rect(w, h); }
}

package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import static org.junit.Assert.*;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import org.junit.Test;

public class LayoutGeometryTest {
    private static final float E = 0.5f;

    /** The call ManagerCollage.buildItemList makes for a piece count. */
    private static ArrayList<FramePiece> items(float w, float h, int count, int variant) {
        CollageLayout l = new CollageLayout(w, h);
        switch (count) {
            case 1: return l.itemsForOne();
            case 2: return l.itemsForTwo(variant);
            case 3: return l.itemsForThree(variant);
            case 4: return l.itemsForFour(variant);
            case 5: return l.itemsForFive(variant);
            case 6: return l.itemsForSix(variant);
            case 7: return l.itemsForSeven(variant);
            case 8: return l.itemsForEight(variant);
            default: return l.itemsForNine(variant);
        }
    }

    private static boolean overlap(FramePiece a, FramePiece b) {
        return Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth()) - Math.max(a.getX(), b.getX()) > E
                && Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight()) - Math.max(a.getY(), b.getY()) > E;
    }

    /** Every rectangular variant of every count gives that many disjoint pieces inside a portrait frame. */
    @Test
    public void eachCountYieldsThatManyDisjointPiecesInsideTheFrame() {
        float w = 800, h = 1200;
        int[] rectangular = {0, 1, 4, 12, 12, 12, 12, 12, 12, 12};
        for (int n = 1; n <= 9; n++) {
            for (int v = 1; v <= rectangular[n]; v++) {
                ArrayList<FramePiece> pieces = items(w, h, n, v);
                String at = n + " pieces, variant " + v;
                assertEquals(at, n, pieces.size());
                for (FramePiece a : pieces) {
                    assertTrue(at, a.getX() > -E && a.getY() > -E && a.getWidth() > 0 && a.getHeight() > 0
                            && a.getX() + a.getWidth() < w + E && a.getY() + a.getHeight() < h + E);
                    for (FramePiece b : pieces) assertFalse(at, a != b && overlap(a, b));
                }
            }
        }
    }

    /** The mended geometry slips, one check each. */
    @Test
    public void mendedSlips() {
        // TileLayout 13: the side hexagon columns sit one under the other (positions, not sizes).
        ArrayList<FramePiece> p = items(1000, 900, 7, 13);
        assertEquals(p.get(3).getX(), p.get(4).getX(), E);
        assertEquals(p.get(5).getX(), p.get(6).getX(), E);
        // PieceLayout 15: the top-right corner reaches the right edge.
        p = items(1000, 800, 9, 15);
        assertEquals(1000, p.get(1).getX() + p.get(1).getWidth(), E);
        // PieceLayout 16: the PATH_9_34 piece is in the list and no piece is listed twice.
        p = items(600, 1200, 9, 16);
        IdentityHashMap<FramePiece, FrameShape> seen = new IdentityHashMap<>();
        for (FramePiece a : p) seen.put(a, a.getShape());
        assertEquals(9, seen.size());
        assertTrue(seen.containsValue(FrameShape.PATH_9_34));
        // PieceLayout 3: the two bottom-right pieces share the right half-row side by side.
        p = items(800, 1200, 9, 3);
        assertEquals(p.get(8).getX(), p.get(7).getX() + p.get(7).getWidth(), E);
        assertEquals(800, p.get(8).getX() + p.get(8).getWidth(), E);
        // PhotoGridLayout 13: piece 5 mirrors piece 2.
        p = items(1200, 900, 6, 13);
        assertEquals(p.get(2).getWidth(), p.get(5).getWidth(), E);
        // CollageLayout2 2: the lower right slot ends at the bottom edge.
        p = items(600, 900, 5, 2);
        assertEquals(900, p.get(4).getY() + p.get(4).getHeight(), E);
        // CollageLayout 12: the left stack meets the bottom row.
        p = items(1080, 1440, 8, 12);
        assertEquals(p.get(2).getY(), p.get(1).getY() + p.get(1).getHeight(), E);
    }
}

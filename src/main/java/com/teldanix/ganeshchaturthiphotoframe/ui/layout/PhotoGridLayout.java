/*
 * Computes where six photo slots sit inside a frame area, choosing one of fifteen fixed
 * arrangements by an integer type code. The constructor hands the frame width and height to
 * BaseLayout, and buildCells then reads the inherited width and height fields to size each slot.
 * buildCells empties the inherited pieces list, and one branch fills it with six FramePiece
 * objects built from the inherited scratch fields index, offsetX, offsetY, pieceWidth and
 * pieceHeight, all reset before every constructor call. Types 1 to 12 place plain rectangles on a
 * two-, three- or four-part grid. Types 13 to 15 use finer grids with overlapping boxes and give
 * each piece a FrameShape.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;

/**
 * Adds no fields of its own. Every value it writes (cell size, offsets, the current piece and the
 * result list) lives in BaseLayout, so one instance can be reused for many type codes, one call at
 * a time.
 */
public class PhotoGridLayout extends BaseLayout {


    /**
     * Only forwards the frame size to BaseLayout. No cells exist until buildCells is called.
     */
    public PhotoGridLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Returns the inherited pieces list itself, not a new list. A list kept from an earlier call
     * is therefore cleared and refilled by the next call. For types 1 to 15 the list holds six
     * pieces, added with indices 0 to 5 in that order, so a piece's list position always equals
     * its index. Any other type returns null and leaves the list empty.
     */
    @Override
    public ArrayList<FramePiece> buildCells(int type) {
        // Clearing first stops pieces from an earlier type from staying in the result. It runs
        // before the type check, so even an unknown type wipes the previous layout.
        pieces.clear();
        // Type 1 uses a 3×3 grid: three equal cells across the top row, one 2×2 cell in the lower
        // left and two single cells down the right column. With a 900×900 frame, each cell is
        // 300×300 and the big cell is 600×600 at (0, 300). Together these cover the frame with no
        // gaps.
        if (type == 1) {
            cellWidth = width / 3;
            cellHeight = height / 3;

            // Each block below sets all five scratch fields before building its piece. None of
            // them relies on what the previous block left behind, so blocks can be reordered or
            // removed one at a time.
            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = cellWidth * 2;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            // The 2×2 piece starts one cell down and spans two cells each way. Its right edge
            // meets the column of pieces 4 and 5 at cellWidth * 2.
            index = 3;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth * 2;
            pieceHeight = cellHeight * 2;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 2) {
            cellWidth = width / 3;
            cellHeight = height / 3;

            index = 0;
            offsetX = 0f;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = cellWidth * 2;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // With a 900×900 frame, this big cell covers (0,0) to (600,600). Pieces 0, 1 and 5
            // fill y 600–900, and pieces 2 and 4 fill x 600–900 above them.
            index = 3;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth * 2;
            pieceHeight = cellHeight * 2;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 3) {
            cellWidth = width / 3;
            cellHeight = height / 3;

            index = 0;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // The big cell starts one cell in from the left at the top, covering columns 1–2 and
            // rows 0–1 of the 3×3 grid.
            index = 3;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth * 2;
            pieceHeight = cellHeight * 2;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = 0f;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 4) {
            cellWidth = width / 3;
            cellHeight = height / 3;

            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = cellWidth * 2;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            // The 2×2 cell starts at (cellWidth, cellHeight). In a 900×900 frame that is
            // (300,300), and it fills the lower-right 600×600.
            index = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth * 2;
            pieceHeight = cellHeight * 2;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = 0f;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 5) {
            cellWidth = width / 2;
            cellHeight = height / 3;

            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = 0f;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 6) {
            cellWidth = width / 3;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = cellWidth * 2;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 7) {
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // The four bottom strips use width / 4 rather than cellWidth. With width 800 they
            // start at x = 0, 200, 400 and 600, and each is 200 wide.
            index = 2;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = width / 4;
            offsetY = cellHeight;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // The last strip starts at three quarters of the width, so its right edge lands on the
            // frame edge: 600 + 200 = 800 when width is 800.
            index = 5;
            offsetX = cellWidth + width / 4;
            offsetY = cellHeight;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 8) {
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // The strips use height / 4 for both size and step. With height 800 they sit at y = 0,
            // 200, 400 and 600, and each is 200 high.
            index = 2;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = 0f;
            offsetY = height / 4;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = 0f;
            offsetY = cellHeight + height / 4;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 9) {
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // These strips reuse the vertical stepping of type 8. Only offsetX changes, to
            // cellWidth, so they move into the right half.
            index = 2;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = cellWidth;
            offsetY = height / 4;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = cellWidth;
            offsetY = cellHeight + height / 4;
            pieceWidth = cellWidth;
            pieceHeight = height / 4;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 10) {
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // These strips step across by width / 4, as in type 7. The last one starts at
            // cellWidth + width/4, so four strips span the full width.
            index = 2;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = width / 4;
            offsetY = 0f;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 5;
            offsetX = cellWidth + width / 4;
            offsetY = 0f;
            pieceWidth = width / 4;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 11) {
            cellWidth = width / 3;
            cellHeight = height / 3;

            // Centring subtracts half a cell from the midpoint. With width 900, cellWidth is 300
            // and x = 450 − 150 = 300, so the top cell spans 300 to 600.
            index = 0;
            offsetX = width / 2 - cellWidth / 2;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            // The middle pair sits on either side of the midpoint: index 1 ends at width/2 and
            // index 2 starts there. With width 900 they span 150–450 and 450–750, leaving a 150
            // margin at each side.
            index = 1;
            offsetX = width / 2 - cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = width / 2;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            // The bottom row is anchored with height − cellHeight. That equals 2·cellHeight here,
            // so this row meets the middle row exactly.
            index = 3;
            offsetX = 0f;
            offsetY = height - cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = height - cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            // width − cellWidth puts the last cell flush with the right edge. With width 900 that
            // is 600, next to index 4 at 300.
            offsetX = width - cellWidth;
            offsetY = height - cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 12) {
            cellWidth = width / 3;
            cellHeight = height / 3;

            // This uses the same centring as type 11 but anchors the cell to the bottom edge. With
            // a 900×900 frame it covers (300,600) to (600,900).
            index = 0;
            offsetX = width / 2 - cellWidth / 2;
            offsetY = height - cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 1;
            offsetX = width / 2 - cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 2;
            offsetX = width / 2;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);


            index = 3;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);

            index = 5;
            offsetX = width - cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(current);
        } else if (type == 13) {
            cellWidth = width / 12;
            cellHeight = height / 12;

            // Positions and sizes are whole multiples of a twelfth. With width 1200, cellWidth is
            // 100 and this piece is 600×600 at the origin.
            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth * 6;
            pieceHeight = cellHeight * 6;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            // setShape is called after the constructor and before the piece is added, so the piece
            // goes into the list with its shape already set.
            current.setShape(FrameShape.PATH_6_1);
            pieces.add(current);

            index = 1;
            // This box runs from x = 4 to 12 twelfths and reaches 5 twelfths down. Its right edge
            // matches the frame edge: 4 + 8 = 12.
            offsetX = cellWidth * 4;
            offsetY = 0f;
            pieceWidth = cellWidth * 8;
            pieceHeight = cellHeight * 5;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_2);
            pieces.add(current);

            index = 2;
            offsetX = cellWidth * 5;
            offsetY = 0f;
            pieceWidth = cellWidth * 7;
            pieceHeight = cellHeight * 10;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_3);
            pieces.add(current);

            index = 3;
            offsetX = cellWidth * 6;
            offsetY = cellHeight * 6;
            pieceWidth = cellWidth * 6;
            pieceHeight = cellHeight * 6;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_4);
            pieces.add(current);

            index = 4;
            offsetX = 0f;
            offsetY = cellHeight * 7;
            pieceWidth = cellWidth * 8;
            pieceHeight = cellHeight * 5;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_5);
            pieces.add(current);

            index = 5;
            offsetX = 0f;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth * 7;
            pieceHeight = cellHeight * 10;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_6);
            pieces.add(current);

        } else if (type == 14) {
            cellWidth = width / 4;
            cellHeight = height / 4;

            // With a 400×400 frame, this box covers x 0–300 and y 100–400. Index 1 covers x
            // 100–400 and y 0–300, so the two share the 100–300 square.
            index = 0;
            offsetX = 0f;
            offsetY = cellHeight;
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 3;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_7);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0f;
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 3;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_8);
            pieces.add(current);

            // The four small cells sit at (k·cellWidth, k·cellHeight) for k = 0 to 3 and run along
            // the diagonal. Only the corner cells at k = 0 and k = 3 fall outside one of the two
            // large boxes.
            index = 2;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_9);
            pieces.add(current);

            index = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_10);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_11);
            pieces.add(current);

            index = 5;
            offsetX = cellWidth * 3;
            offsetY = cellHeight * 3;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_12);
            pieces.add(current);

        } else if (type == 15) {
            cellWidth = width / 4;
            cellHeight = height / 4;

            // With a 400×400 frame, index 0 covers 0–300 on both axes and index 1 covers 100–400.
            // Their overlap is the centre square 100–300.
            index = 0;
            offsetX = 0f;
            offsetY = 0f;
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 3;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_13);
            pieces.add(current);

            index = 1;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 3;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_14);
            pieces.add(current);

            // The small cells step by one quarter to the left and one quarter down: x = 3, 2, 1, 0
            // and y = 0, 1, 2, 3 in quarter units. So index 2 starts in the top-right corner and
            // index 5 ends in the bottom-left corner.
            index = 2;
            offsetX = cellWidth * 3;
            offsetY = 0f;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_15);
            pieces.add(current);

            index = 3;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_16);
            pieces.add(current);

            index = 4;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_17);
            pieces.add(current);

            index = 5;
            offsetX = 0f;
            offsetY = cellHeight * 3;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            current = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            current.setShape(FrameShape.PATH_6_18);
            pieces.add(current);
        } else {
            // Returning null instead of the list means the caller must check for null. By this
            // point the clear above has already emptied pieces.
            return null;
        }

        // This is the same list object each time, filled in index order 0 to 5.
        return pieces;
    }

}

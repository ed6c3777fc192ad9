/*
 * Divides a canvas into seven frame pieces using one of thirteen fixed arrangements, chosen by an
 * id from 1 to 13. buildTiles clears the inherited pieces list, then for the chosen id repeatedly
 * fills the inherited scratch fields (index, position, pieceWidth, cellHeight) and builds a
 * FramePiece from them, appending indices 0 to 6 in order. Each branch first recomputes cellWidth
 * and unit from the stored width and height, and sets every scratch field before each piece, so no
 * branch depends on values left by an earlier call. Ids 1 to 12 produce boxes cut from thirds,
 * halves or quarters of the canvas; id 13 produces hexagon-shaped pieces whose later positions are
 * read back from pieces already in the list. Any other id leaves the list empty and returns null.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;

/**
 * Declares no fields; the canvas size, the scratch fields and the pieces list that buildTiles
 * writes all come from BaseLayout.
 */
public class TileLayout extends BaseLayout {
    /**
     * Passes the canvas size to BaseLayout; no pieces are computed until buildTiles is called.
     */
    public TileLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Returns the inherited pieces list refilled with seven pieces for the given id, index 0
     * first, or null for an id outside 1 to 13. The list returned is the pieces field itself, and
     * the next call clears it, so a caller that keeps an earlier result sees it replaced and must
     * copy it if both are needed.
     */
    public ArrayList<FramePiece> buildTiles(int tileId) {
        // Clearing first gives every branch an empty list, which the hexagon branch relies on when
        // it reads pieces back by list positions 0, 3, 4 and 5; an unknown id still empties the
        // list before null is returned.
        pieces.clear();
        // Left column of three stacked thirds (indices 0-2), then a half-height two-by-two block
        // in the middle and right columns: 3 top middle, 4 top right, 5 bottom middle, 6 bottom
        // right. On a 900 by 600 canvas, cells 0-2 are 300 by 200 at y 0, 200 and 400; cells 3-6
        // are 300 by 300 at x 300 or 600 and y 0 or 300.
        if (tileId == 1) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = 0;
            // Uses cellHeight, which still holds unit from piece 0, so piece 1 starts one third
            // down; changing piece 0's height here would move piece 1 with it.
            pieceY = cellHeight;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = 0;
            // Placed by subtracting from the bottom edge, so the third cell ends at the bottom of
            // the canvas (600 - 200 = 400 in the example).
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            // Switches cellHeight to half the height for the two-by-two block; each later piece
            // sets it again, so nothing carries over from the left column.
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            // width - cellWidth places the right column; on a 900-wide canvas that is 600, the
            // same as 2 × cellWidth.
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth;
            // The block's lower row starts at height / 2, so its seam (300 in the example) does
            // not line up with the left column's seams at 200 and 400.
            pieceY = this.height / 2;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width - cellWidth;
            pieceY = this.height / 2;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Mirror image of id 1: three stacked thirds in the right column (indices 0-2) and a
        // half-height two-by-two block on the left. Indices 3-6 run middle before left in each
        // row: 3 top middle, 4 top left, 5 bottom middle, 6 bottom left. In the 900 by 600
        // example, piece 0 sits at x 600 and piece 4 at the origin.
        if (tileId == 2) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = this.width - cellWidth;
            // Uses unit directly where id 1 uses cellHeight; both hold the same value, 200 in the
            // example.
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = this.width - cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth;
            pieceY = this.height / 2;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = 0;
            pieceY = this.height / 2;
            pieceWidth = cellWidth;
            cellHeight = this.height / 2;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Top row of three thirds (indices 0-2), then the middle and bottom rows each split into
        // two halves: 3 middle left, 4 middle right, 5 bottom left, 6 bottom right. All seven
        // pieces are unit tall. On 900 by 600 the top cells are 300 by 200 and the halves 450 by
        // 200 at x 0 or 450.
        if (tileId == 3) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = 0;
            pieceY = unit;
            // Half widths come straight from width rather than from cellWidth, so these cells do
            // not follow the three-column grid of the top row.
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = this.width / 2;
            pieceY = unit;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width / 2;
            pieceY = this.height - unit;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Upside-down version of id 3: three thirds along the bottom (indices 0-2, at y = height -
        // unit), halves in the middle row (3, 4) and halves across the top (5, 6). Index 0 is
        // therefore bottom left here, where in id 3 it is top left.
        if (tileId == 4) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = this.width - cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = 0;
            pieceY = unit;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = this.width / 2;
            pieceY = unit;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width / 2;
            pieceY = 0;
            pieceWidth = this.width / 2;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Three rows: thirds across the top (0-2), one full-width strip in the middle (3), thirds
        // across the bottom (4-6). On 900 by 600 the strip is 900 by 200 at y 200.
        if (tileId == 5) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = 0;
            pieceY = unit;
            // With pieceX 0 and the full width, this single piece covers all three columns of the
            // middle row.
            pieceWidth = this.width;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width - cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Two rows of thirds, numbered left to right (0-2 top, 3-5 middle), over a full-width
        // strip at the bottom (6); on 900 by 600 the strip is 900 by 200 at y 400.
        if (tileId == 6) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = 0;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = this.width - cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = this.width;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Uses a four-column, two-row grid instead of thirds: piece 0 is a full-height strip one
        // quarter wide on the left, and pieces 1-6 fill the other three columns, top row (1-3)
        // then bottom row (4-6). On 900 by 600, cellWidth is 225 and unit 300, so piece 0 is 225
        // by 600 and the others are 225 by 300 at x 225, 450 and 675.
        if (tileId == 7) {
            cellWidth = this.width / 4;
            unit = this.height / 2;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = this.height;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = cellWidth * 2;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            // cellWidth * 3 is the last column's x; the column ends at 675 + 225 = 900 in the
            // example, the right edge.
            pieceX = cellWidth * 3;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth * 2;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = cellWidth * 3;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Three columns: left thirds stacked (0-2), a full-height middle column (3), right thirds
        // stacked (4-6). On 900 by 600, piece 3 is 300 by 600 at x 300.
        if (tileId == 8) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = 0;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            // The middle column's height is the whole canvas rather than unit, so this one piece
            // spans all three rows.
            cellHeight = this.height;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = this.width - cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width - cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Full-width strip across the top (0) over a three-by-two grid of thirds. The grid is not
        // numbered row by row: 1 and 2 are the left column (middle, bottom), 3 and 4 are the
        // centre and right of the middle row, 5 and 6 the centre and right of the bottom row. Code
        // that maps an index to a screen position has to follow this order.
        if (tileId == 9) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = this.width;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = 0;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = this.width - cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width - cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Full-height column on the right (0) and a two-column, three-row grid on the left,
        // numbered row by row with the left cell first: 1-2 top, 3-4 middle, 5-6 bottom. On 900 by
        // 600, piece 0 is 300 by 600 at x 600.
        if (tileId == 10) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = this.height;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = 0;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = 0;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Mirror of id 10: full-height column on the left (0) and the two right columns filled row
        // by row, 1-2 top, 3-4 middle, 5-6 bottom.
        if (tileId == 11) {
            cellWidth = this.width / 3;
            unit = this.height / 3;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = this.height;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = this.width - cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width - cellWidth;
            pieceY = this.height - unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        // Mirror of id 7 on the four-by-two grid: three quarter-width columns on the left in two
        // rows (0-2 top, 4-6 bottom) and a full-height strip on the right as index 3. Index 3 thus
        // falls between the two rows in numbering but sits at the far right on screen.
        if (tileId == 12) {
            cellWidth = this.width / 4;
            unit = this.height / 2;
            index = 0;
            pieceX = 0;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 1;
            pieceX = cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 2;
            // width / 2 is the third column's x and equals 2 × cellWidth; 450 on a 900-wide
            // canvas.
            pieceX = this.width / 2;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 3;
            pieceX = this.width - cellWidth;
            pieceY = 0;
            pieceWidth = cellWidth;
            // Full height, so piece 3 covers both rows of the rightmost column.
            cellHeight = this.height;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 4;
            pieceX = 0;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 5;
            pieceX = cellWidth;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            index = 6;
            pieceX = this.width / 2;
            pieceY = unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            lastPiece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            pieces.add(lastPiece);
            return pieces;
        }
        if (tileId == 13) {
            // Honeycomb of hexagons; width follows from height (866/1000 is about sin 60 degrees).
            // This layout does not update lastPiece.
            FramePiece piece;
            // Three hexagons are stacked in a centre column, with a column of two on each side
            // shifted down by half a cell. With a 1000 by 900 canvas, unit is 300, cellWidth about
            // 346.4 and startX about 326.8, so the centre column spans y 0 to 900.
            unit = this.height/3;
            cellWidth = (1000 * unit)/866;
            // Centres the middle column horizontally; every other x in this layout is an offset
            // from it, so the whole group stays centred on width / 2.
            float startX = width/2 -cellWidth /2;
            float halfOffset = unit/2;
            // The side columns sit three quarters of cellWidth from the centre column, so
            // neighbouring boxes overlap by one quarterWidth. The group fits inside the canvas
            // only when width is at least 2.5 × cellWidth; with height 900 that means a width of
            // about 866 or more.
            float quarterWidth = cellWidth/4;
            index = 0;
            pieceX = startX;
            pieceY = 0;
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            index = 1;
            pieceX = startX;
            pieceY = cellHeight;
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            index = 2;
            pieceX = startX;
            // cellHeight still equals unit here, so 2*cellHeight puts the third hexagon at 600 in
            // the example, ending at the bottom edge.
            pieceY = 2*cellHeight;
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            index = 3;
            // Pieces 3 to 6 take their positions from the positions of earlier pieces, read back by
            // list position. Reordering or moving earlier pieces therefore moves them. With the
            // example numbers, piece 3 ends up at x about 67 and y 150.
            pieceX = pieces.get(0).getX() - 3* quarterWidth;
            pieceY = halfOffset;
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            index = 4;
            // Reads piece 3, so piece 3 must already be in the list; this puts piece 4 one unit
            // below piece 3.
            pieceX = pieces.get(3).getX();
            pieceY = pieces.get(3).getY()+unit;
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            index = 5;
            // Three quarters of cellWidth right of the centre column, about 587 in the example.
            pieceX = pieces.get(0).getX()+cellWidth- quarterWidth;
            // Shares piece 3's y, so both side columns start at the same height.
            pieceY = pieces.get(3).getY();
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            index = 6;
            // Piece 6 takes its x from piece 5 and its y from piece 4, placing it in the right
            // column level with piece 4, at about x 587 and y 450 in the example.
            pieceX = pieces.get(5).getX();
            pieceY = pieces.get(4).getY();
            pieceWidth = cellWidth;
            cellHeight = unit;
            piece = new FramePiece(index, pieceX, pieceY, pieceWidth, cellHeight);
            piece.setShape(FrameShape.HEXAGON_SHAPE_7);
            pieces.add(piece);
            return pieces;
        }
        // Reached for any id other than 1 to 13, including 0 and negatives; callers get null
        // rather than an empty list, although pieces has already been cleared.
        return null;
    }
}

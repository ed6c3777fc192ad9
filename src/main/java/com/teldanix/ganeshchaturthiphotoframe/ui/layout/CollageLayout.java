/*
 * Builds one of thirteen eight-cell collage arrangements for a frame of fixed width and height,
 * chosen by an integer type from 1 to 13. buildLayout clears an inherited list, fills it with
 * eight FramePiece cells, and returns that same list. Every position and size is a fraction of the
 * frame size. Each cell is made by writing the inherited scratch fields index, cursorX, cursorY,
 * cellWidth and cellHeight, building a FramePiece from them and appending it, so a piece's index
 * always equals its list position. Types 1 to 12 cover the frame with eight rectangles that meet
 * edge to edge, while type 13 puts two identical rectangles in each quadrant and tells them apart
 * only by a FrameShape tag.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;

/**
 * All layout logic is in buildLayout. The class declares no fields of its own and works through
 * the pieces list, unit sizes, cursor fields and current piece it inherits from BaseLayout.
 */
public class CollageLayout extends BaseLayout {

    /**
     * Passes the frame size to the superclass. buildLayout reads the inherited width and height
     * for every cell, so all cell coordinates are in the same units as these two values; for
     * example, width 300 gives third-width cells of 100.
     */
    public CollageLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Builds the eight cells of the given collage type; returns null for an unknown type.
     */
    @Override
    public ArrayList<FramePiece> buildLayout(int type) {
        // The same inherited list is cleared, refilled and returned on every call, so a list the
        // caller got from an earlier call changes when this method runs again. Without the clear,
        // a second call would append eight more cells after the old ones. The clear also runs for
        // an unknown type, which then returns null and leaves the list empty.
        pieces.clear();
        // Type 1 is a three-by-three grid whose middle row is split into halves instead of thirds.
        // With width and height 300, the units are 100. That gives three 100 by 100 cells at x 0,
        // 100 and 200 on top, two 150 by 100 cells at y 100, and three 100 by 100 cells at y 200,
        // added left to right, row by row.
        if (type == 1) {
            unitWidth = width / 3f;
            unitHeight = height / 3f;
            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            // FramePiece is built from the current scratch values, so all five must be set before
            // this call; a value that isn't reassigned carries over from the previous cell. After
            // the method returns, current and the scratch fields still hold the last cell's
            // values.
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = unitWidth;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            // The right-hand cell is placed at width minus one unit rather than at twice the unit,
            // which puts its right edge on the frame edge. Later types use the same width -
            // fraction pattern for their last column or row.
            cursorX = width - unitWidth;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = unitHeight;
            // Half widths rather than unitWidth make this middle row hold two cells, indices 3 and
            // 4, instead of three.
            cellWidth = width / 2f;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = unitHeight;
            cellWidth = width / 2f;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = unitWidth;
            cursorY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - unitWidth;
            cursorY = height - unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 2) {
            // Type 2 quarters the frame. The top-left and bottom-right quadrants each hold two
            // side-by-side quarter-width, half-height cells. The other two quadrants each hold two
            // stacked half-width, quarter-height cells. The order is top-left pair, top-right
            // pair, bottom-left pair, bottom-right pair. With width and height 400, cells 0 and 1
            // are 100 by 200 at x 0 and 100, and cells 2 and 3 are 200 by 100 at (200, 0) and
            // (200, 100). The unused unit fields are zeroed so they don't keep the previous type's
            // values.
            unitWidth = 0f;
            unitHeight = 0f;
            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = 0;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 3) {
            // Type 3 uses three third-width columns. The outer columns hold three third-height
            // cells each and the middle column two half-height cells, so the middle photos sit
            // offset from the outer ones. Cells go column by column, top to bottom: indices 0 to 2
            // left, 3 and 4 middle, 5 to 7 right. With height 300, the outer cells start at y 0,
            // 100 and 200, and the middle ones at 0 and 150.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = height / 2f;
            cellWidth = width / 3f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 4) {
            // Type 4 has three bands. The top quarter-height band holds a half-width cell, then
            // two quarter-width cells. The middle band is half the height, starts at height / 4,
            // and holds two half-width cells. The bottom quarter band has two quarter-width cells,
            // then a half-width one. With width and height 400, the top cells are 200, 100 and 100
            // wide at x 0, 200 and 300, and the middle cells are 200 by 200 at y 100.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 4f;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = height - height / 4f;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height - height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 5) {
            // Type 5 is a half-width centre column of two half-height cells between two
            // quarter-width columns. The left column has two quarter-height cells over a
            // half-height one and is built bottom to top, so index 0 is the half-height cell at y
            // = height / 2 and index 2 is at y 0. The right column is its vertical mirror, a
            // half-height cell over two quarter-height ones, and is also built bottom to top as
            // indices 5 to 7.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 4f;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            // The centre column starts at width / 4 and is half the width wide. Its right edge,
            // three quarters of the width, is where the right column starts at width - width / 4.
            cursorX = width / 4f;
            cursorY = 0;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = height - height / 4f;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 6) {
            // Type 6 uses unitWidth, two thirds of the width, to split the frame into a left block
            // and a right third. The left block has a two-by-two grid over its top half, with
            // cells unitWidth / 2 wide and a quarter of the height tall, and one unitWidth-wide,
            // half-height cell below. With width 300 and height 400, unitWidth is 200. That gives
            // four 100 by 100 cells at (0,0), (100,0), (0,100) and (100,100), then a 200 by 200
            // cell at (0,200). unitHeight is unused and zeroed.
            unitWidth = width * 2f / 3f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0f;
            cellWidth = unitWidth / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = unitWidth / 2f;
            cursorY = 0f;
            cellWidth = unitWidth / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 4f;
            cellWidth = unitWidth / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = unitWidth / 2f;
            cursorY = height / 4f;
            cellWidth = unitWidth / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 2f;
            cellWidth = unitWidth;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            // The right column starts at width - width / 3, which in exact arithmetic equals
            // unitWidth, the left block's right edge. Its three cells are each a third of the
            // height, so with height 400 they start at y 0, about 133.3 and about 266.7.
            cursorX = width - width / 3f;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 7) {
            // Type 7 is a plain grid of two half-width columns and four quarter-height rows,
            // filled row by row, left cell first. Index k is in column k % 2 and row k / 2, so
            // with width 200 and height 400, index 5 is at (100, 200).
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = 0;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 2f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height - height / 4f;
            cellWidth = width / 2f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 8) {
            // Type 8 is four quarter-width columns and two half-height rows, filled row by row.
            // Index k is in column k % 4 and row k / 4. With width 400 and height 200, every cell
            // is 100 by 100 and index 6 is at (200, 100).
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = height / 2f;
            cellWidth = width / 4f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 9) {
            // Type 9 fills the top two thirds with one large half-width cell on the left and a
            // two-by-two grid of quarter-width, third-height cells on the right. The bottom third
            // is a row of three third-width cells. With width 400 and height 300, cell 0 is 200 by
            // 200, and cells 1 to 4 are 100 by 100 at x 200 and 300, y 0 and 100. Cells 5 to 7 are
            // about 133.3 wide at y 200.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 2f;
            // Dividing by three and then doubling gives two thirds of the height. In exact
            // arithmetic, the large cell therefore ends where the bottom row starts at height -
            // height / 3.
            cellHeight = height / 3f * 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = 0;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 3f;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 4f;
            cursorY = height / 3f;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 10) {
            // Type 10 has a left third column of three third-height cells, and a right two-thirds
            // block. The block's top half is one wide cell and its bottom half is a two-by-two
            // grid of third-width, quarter-height cells. Indices 0 to 2 are the left column, top
            // to bottom, and 3 is the wide cell. Cells 4 and 5 are the row at height / 2, and
            // cells 6 and 7 the row at height - height / 4. With width 300 and height 400, cell 3
            // is 200 by 200 at (100, 0) and cells 4 to 7 are 100 by 100.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 3f;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = 0;
            cellWidth = width / 3f * 2f;
            cellHeight = height / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = height / 2f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height / 2f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = height - height / 4f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height - height / 4f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 11) {
            // Type 11 has a top row of three third-width, third-height cells. Below it are a large
            // half-width cell on the right and a two-by-two grid of quarter-width cells on the
            // left. The large cell gets index 3, ahead of grid cells 4 to 7, even though it lies
            // to their right. With width 400 and height 300, cell 3 is 200 by 200 at (200, 100),
            // and the grid cells are 100 by 100 at y 100 and 200.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 2f;
            cursorY = height / 3f;
            cellWidth = width / 2f;
            cellHeight = height / 3f * 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height / 3f;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = height / 3f;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 3f;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 4f;
            cursorY = height - height / 3f;
            cellWidth = width / 4f;
            cellHeight = height / 3f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 12) {
            // Type 12 has a left two-thirds block of two tall stacked cells over a row of two
            // third-width cells, beside a right column. unitHeight is zeroed here and only set
            // after the first cell, so cell 0 is sized from height directly. With width 300 and
            // height 400, cells 0 and 1 are 200 wide.
            unitWidth = 0f;
            unitHeight = 0f;

            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = width / 3f * 2f;
            // With height 400, the first left cell is 400 / 4 * 3 / 2 = 150 tall and the second is
            // also 150, so together they cover 300. That is the three-quarter line, height -
            // height / 4, where the bottom row starts.
            cellHeight = height / 4f * 3f / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            // Set after the first cell so that cursorY and cellHeight below both come out as 3/8
            // of height, the same as the first cell's height. That stacks the second cell directly
            // under the first. The field keeps this height / 4 value after the method returns.
            unitHeight = height / 4f;
            index++;
            cursorX = 0;
            cursorY = unitHeight * 3f / 2f;
            cellWidth = width / 3f * 2f;
            cellHeight = unitHeight * 3f / 2f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = height - height / 4f;
            // The bottom row splits the left two thirds into two third-width cells. With width 300
            // and height 400, these are 100 by 100 at (0, 300) and (100, 300), just under the two
            // stacked cells that end at 300.
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width / 3f;
            cursorY = height - height / 4f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            // The right third is four equal quarter-height cells from top to bottom, sized from
            // height, like the left stack above.
            index++;
            cursorX = width - width / 3f;
            cursorY = 0;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height / 4f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height / 2f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            index++;
            cursorX = width - width / 3f;
            cursorY = height - height / 4f;
            cellWidth = width / 3f;
            cellHeight = height / 4f;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            pieces.add(current);

            return pieces;
        } else if (type == 13) {
            // Type 13 sets unitWidth and unitHeight to half the frame and builds the pieces in
            // pairs with identical rectangles, two per quadrant. Indices 0 and 1 are top-left, 2
            // and 3 top-right, 4 and 5 bottom-left, 6 and 7 bottom-right. Only this branch calls
            // setShape, tagging each piece with its own constant from PATH_8_1 to PATH_8_8. Code
            // that reads only the rectangles sees two exactly overlapping pieces per quadrant.
            // With width and height 400, every rectangle is 200 by 200.
            unitWidth = width / 2f;
            unitHeight = height / 2f;
            index = 0;
            cursorX = 0;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            // The shape is set after the piece is built and before it is added, so each piece in
            // this branch enters the list already tagged.
            current.setShape(FrameShape.PATH_8_1);
            pieces.add(current);

            index++;
            // The cursor goes back to the same origin as the previous piece, so this rectangle
            // exactly matches piece 0; the second piece of every quadrant repeats its partner's
            // position in the same way.
            cursorX = 0;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_2);
            pieces.add(current);
            index++;
            cursorX = unitWidth;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_3);
            pieces.add(current);

            index++;
            cursorX = unitWidth;
            cursorY = 0;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_4);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_5);
            pieces.add(current);

            index++;
            cursorX = 0;
            cursorY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_6);
            pieces.add(current);

            index++;
            cursorX = unitWidth;
            cursorY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;
            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_7);
            pieces.add(current);


            index++;
            cursorX = unitWidth;
            cursorY = unitHeight;
            cellWidth = unitWidth;
            cellHeight = unitHeight;

            current = new FramePiece(index, cursorX, cursorY, cellWidth, cellHeight);
            current.setShape(FrameShape.PATH_8_8);
            pieces.add(current);

            return pieces;
        }
        // This line runs only when type is outside 1 to 13, including zero and negative values.
        // pieces was already cleared at the top, so the list from an earlier call is now empty and
        // the caller gets null instead of a list.
        return null;
    }
}

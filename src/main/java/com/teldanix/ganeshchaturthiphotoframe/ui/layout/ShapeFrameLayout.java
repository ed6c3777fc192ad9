/*
 * Splits a frame of the inherited width and height into exactly three placement rectangles, chosen
 * by a layout number from 1 to 38, and returns them as FramePiece objects with index 0, 1 and 2.
 * Each call clears the inherited pieces list, then one branch writes the inherited scratch fields
 * (cellWidth, cellHeight, offsets, piece sizes) and builds the first two pieces, which it adds at
 * once. The third piece is left in the inherited piece field and added by the single statement
 * after the branch chain. Layouts 1 to 12 tile the frame with plain rectangles. Layouts 13 to 17
 * put a HEART, CIRCLE or RECT piece over two halves, and layouts 18 to 38 give every piece a
 * PATH_3_n shape over rectangles that overlap.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;

/**
 * Works only through inherited fields and the inherited pieces list, not locals, so each
 * buildLayout call overwrites the values and the list that the previous call on the same instance
 * produced.
 */
public class ShapeFrameLayout extends BaseLayout {

    public ShapeFrameLayout(float width, float height) {
        super(width, height);
    }

    // Builds the three pieces of the given layout; returns null for an unknown layout.
    @Override
    public ArrayList<FramePiece> buildLayout(int layout) {
        // The list is reused across calls, so it is emptied first; without this a second call
        // would return six or more pieces. An unknown layout still leaves the list empty even
        // though null is returned.
        pieces.clear();
        // Three equal vertical columns spanning the full height. With a 900 by 600 frame,
        // cellWidth is 300, so the pieces are 300 by 600 at x = 0, 300 and 600. cellHeight is set
        // to 0 and not read in this branch.
        if (layout == 1) {
            cellWidth = width / 3;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth * 2;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            // Like every branch, the third piece is only built here; it is added to the list by
            // the shared add after the chain.
            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
        } else if (layout == 2) {
            // Three equal horizontal strips of full width. With a 900 by 600 frame, cellHeight is
            // 200, so the pieces are 900 by 200 at y = 0, 200 and 400.
            cellWidth = 0;
            cellHeight = height / 3;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight * 2;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
        } else if (layout == 3) {
            // Three columns, each shorter than the frame and staggered downward. width and height
            // are floats, so the divisions keep fractions. height / 100 * 90 runs left to right:
            // for height 600 it gives 6 * 90 = 540.
            cellWidth = width / 3;
            cellHeight = height / 100 * 90;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            // Vertically centres the middle column: with height 600 and cellHeight 540, offsetY is
            // 300 - 270 = 30.
            offsetY = (height / 2) - cellHeight / 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth * 2;
            // Aligns the right column with the bottom edge: 600 - 540 = 60, so the three columns
            // start at y 0, 30 and 60.
            offsetY = (height - cellHeight);
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 4) {
            // Three columns that end on the bottom edge with falling heights. cellHeight is one
            // hundredth of the height, 6 for height 600, and is used as a percentage step below.
            cellWidth = width / 3;
            cellHeight = height / 100;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            // The left column keeps the full height, not a multiple of cellHeight.
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight * 95;
            // offsetY must be computed after pieceHeight, because it is derived from this piece's
            // height. Here 95 * 6 = 570 gives offsetY 30. Swapping the two lines would use the
            // previous piece's height.
            offsetY = (height - pieceHeight);

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth * 2;
            pieceWidth = cellWidth;
            // 85 * 6 = 510, so offsetY becomes 90. The column still ends on the bottom edge.
            pieceHeight = cellHeight * 85;
            offsetY = (height - pieceHeight);

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 5) {
            // Left half split into two stacked quarters, right half full height. With 900 by 600:
            // 450 by 300 at (0,0), 450 by 300 at (0,300), and 450 by 600 at (450,0).
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = width / 2;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 6) {
            // Mirror of layout 5: a full-height left half, then the right half split into top and
            // bottom quarters of 450 by 300 at (450,0) and (450,300).
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = width / 2;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = width / 2;
            offsetY = height / 2;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 7) {
            // Full-width top half (900 by 300), then the bottom half split into two 450 by 300
            // quarters at (0,300) and (450,300).
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = width / 2;
            offsetY = height / 2;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 8) {
            // Two top quarters at (0,0) and (450,0), then a full-width bottom half of 900 by 300
            // at (0,300).
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = width / 2;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 9) {
            // The left two thirds at full height, the right third split in two. With width 900,
            // (width / 3) * 2 is 600, so the first piece is 600 by 600 and the others are 300 by
            // 300 at (600,0) and (600,300).
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = (width / 3) * 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = (width / 3) * 2;
            offsetY = 0;
            pieceWidth = width / 3;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = (width / 3) * 2;
            offsetY = height / 2;
            pieceWidth = width / 3;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 10) {
            // Mirror of layout 9: the left third split into two 300 by 300 pieces at (0,0) and
            // (0,300), and a 600 by 600 piece at (300,0) filling the right two thirds.
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 3;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width / 3;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = width / 3;
            offsetY = 0;
            pieceWidth = (width / 3) * 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 11) {
            // Both cell sizes are used here. With 900 by 600, cellWidth is 450 and cellHeight is
            // 200. The left half is full height, and the right half is split two thirds to one
            // third.
            cellWidth = width / 2;
            cellHeight = height / 3;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            // Two cells tall: 450 by 400 at (450,0), leaving the last 200 rows for piece 2 at y =
            // 400.
            pieceHeight = cellHeight * 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 12) {

            // The left third is split one third to two thirds, and the right two thirds are full
            // height. With 900 by 600: 300 by 200 at (0,0), 300 by 400 at (0,200), and 600 by 600
            // at (300,0).
            cellWidth = 0;
            cellHeight = 0;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 3;
            pieceHeight = height / 3;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 3;
            pieceWidth = width / 3;
            pieceHeight = (height / 3) * 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            offsetX = width / 3;
            offsetY = 0;
            pieceWidth = (width / 3) * 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);

        } else if (layout == 13) {

            // This branch and those through 17 do not assign cellWidth or cellHeight, and compute
            // every size straight from width and height. Here two full-width halves are stacked.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            // Sizes come before offsets because the offsets centre the piece using these sizes.
            // width / 5 * 4 runs left to right: for 900 by 600 this gives 720 by 480, so the piece
            // sits at (90,60).
            pieceWidth = width / 5 * 4;
            pieceHeight = height / 5 * 4;
            offsetX = (width - pieceWidth) / 2;
            offsetY = (height - pieceHeight) / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            // The centred third piece overlaps both halves and is the only piece here with a shape
            // set.
            piece.setShape(FrameShape.HEART);
        } else if (layout == 14) {

            // Two stacked full-width halves, like layout 13, but the centred third piece is
            // smaller and circular.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            // Three fifths of each side: for 900 by 600 this is 540 by 360, centred at
            // ((900-540)/2, (600-360)/2) = (180,120).
            pieceWidth = width / 5 * 3;
            pieceHeight = height / 5 * 3;
            offsetX = (width - pieceWidth) / 2;
            offsetY = (height - pieceHeight) / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.CIRCLE);
        } else if (layout == 15) {

            // Left and right halves at full height, each 450 by 600, with the same three-fifths
            // centred circle piece as layout 14 placed over the seam.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = width / 2;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            pieceWidth = width / 5 * 3;
            pieceHeight = height / 5 * 3;
            offsetX = (width - pieceWidth) / 2;
            offsetY = (height - pieceHeight) / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.CIRCLE);
        } else if (layout == 16) {

            // Two stacked full-width halves with a centred rectangle piece half the frame's width
            // and height over the seam.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = height / 2;
            pieceWidth = width;
            pieceHeight = height / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            // For 900 by 600 the piece is 450 by 300, and the offsets (900-450)/2 and (600-300)/2
            // place it at (225,150).
            pieceWidth = width / 2;
            pieceHeight = height / 2;
            offsetX = (width - pieceWidth) / 2;
            offsetY = (height - pieceHeight) / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.RECT);
        } else if (layout == 17) {

            // Same centred half-size RECT piece as layout 16, but over left and right full-height
            // halves instead of top and bottom ones.
            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 1;
            offsetX = width / 2;
            offsetY = 0;
            pieceWidth = width / 2;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            pieces.add(piece);

            index = 2;
            pieceWidth = width / 2;
            pieceHeight = height / 2;
            offsetX = (width - pieceWidth) / 2;
            offsetY = (height - pieceHeight) / 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.RECT);
        } else if (layout == 18) {
            // From here on every piece gets its own PATH_3_n shape, and the bounding rectangles
            // overlap rather than tile. Here the left and right halves each span the full height,
            // and piece 2, the bottom half, covers the lower part of both.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            // The shape is set before the add. Every piece in this and the later branches carries
            // a different PATH_3_n value.
            piece.setShape(FrameShape.PATH_3_1);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_2);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_3);
        } else if (layout == 19) {
            // Piece 0 is the full-width top half, and pieces 1 and 2 are the full-height left and
            // right halves, both overlapping it.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_4);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_5);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_6);
        } else if (layout == 20) {
            // Stacked top and bottom halves, then a full-height right half at (cellWidth, 0) that
            // overlaps both.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_7);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_8);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_9);
        } else if (layout == 21) {
            // A full-height left half, then top and bottom full-width halves that each overlap it.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_10);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_11);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_12);
        } else if (layout == 22) {
            // Sixths of each side are used as the grid step: for 900 by 600, cellWidth is 150 and
            // cellHeight is 100.
            cellWidth = width / 6;
            cellHeight = height / 6;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            // Four rows tall: 900 by 400 at the top, overlapping piece 1, which starts at row 3.
            pieceHeight = cellHeight * 4;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_13);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = cellHeight * 3;
            // 600 by 300 at (0,300), reaching the bottom edge since 300 + 300 = 600.
            pieceWidth = cellWidth * 4;
            pieceHeight = cellHeight * 3;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_14);
            pieces.add(piece);

            index = 2;
            // 450 by 400 at (450,200). It reaches the right and bottom edges and overlaps both
            // earlier pieces.
            offsetX = cellWidth * 3;
            offsetY = cellHeight * 2;
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 4;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_15);
        } else if (layout == 23) {
            // A left half and a top half, then a third piece covering the whole frame, so the
            // first two lie entirely inside it.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_16);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_17);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_18);
        } else if (layout == 24) {
            // The first piece covers the whole frame; the top half and the right half that follow
            // lie inside it.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_19);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_20);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_21);
        } else if (layout == 25) {
            // A whole-frame piece, then the right half and the bottom half, which overlap each
            // other in the bottom-right quarter.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_22);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_23);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_24);
        } else if (layout == 26) {
            // The whole-frame piece is in the middle here, index 1, between a left half and a
            // bottom half.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_25);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_26);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_27);
        } else if (layout == 27) {
            // A full-height left half, a top-right quarter at (cellWidth, 0), and a full-width
            // bottom half overlapping the lower part of the left half.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_28);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_29);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_30);
        } else if (layout == 28) {
            // A left half, a top half, and the bottom-right quarter at (cellWidth, cellHeight),
            // the one quarter the first two do not cover.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_31);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_32);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_33);
        } else if (layout == 29) {
            // A top half, a right half, and the bottom-left quarter at (0, cellHeight), the one
            // quarter the first two do not cover.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_34);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_35);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;
            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_36);
        } else if (layout == 30) {
            // The top-left quarter, a full-height right half, and a full-width bottom half that
            // overlaps the right half's lower part.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_37);
            pieces.add(piece);

            index = 1;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_38);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_39);
        } else if (layout == 31) {
            // A top half, a whole-frame piece, and a bottom half. Layout 32 uses the same three
            // rectangles and differs only in the shapes set.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_40);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_41);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_42);
        } else if (layout == 32) {
            // Same rectangles as layout 31 in the same order, with the PATH_3_43 to PATH_3_45
            // shapes instead.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_43);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_44);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_45);
        } else if (layout == 33) {
            // A left half, a whole-frame piece, and a right half. Layouts 34, 35 and 36 repeat
            // these rectangles and differ only in the shapes.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_46);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_47);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_48);
        } else if (layout == 34) {
            // Same rectangles as layout 33, with shapes PATH_3_49 to PATH_3_51.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_49);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_50);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_51);
        } else if (layout == 35) {
            // Same rectangles as layout 33, with shapes PATH_3_52 to PATH_3_54.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_52);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_53);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_54);
        } else if (layout == 36) {
            // Same rectangles as layout 33, with shapes PATH_3_55 to PATH_3_57.
            cellWidth = width / 2;
            cellHeight = height / 2;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_55);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = width;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_56);
            pieces.add(piece);

            index = 2;
            offsetX = cellWidth;
            offsetY = 0;
            pieceWidth = cellWidth;
            pieceHeight = height;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_57);
        } else if (layout == 37) {
            // Fifths across and sixths down: for 900 by 600, cellWidth is 180 and cellHeight is
            // 100.
            cellWidth = width / 5;
            cellHeight = height / 6;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            // 540 by 500 at the top-left corner.
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 5;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_58);
            pieces.add(piece);

            index = 1;
            // Also 540 by 500, but starting at x 360, so it overlaps piece 0 between x 360 and 540
            // and ends on the right edge.
            offsetX = cellWidth * 2;
            offsetY = 0;
            pieceWidth = cellWidth * 3;
            pieceHeight = cellHeight * 5;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_59);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            // A 900 by 200 strip at y 400 along the bottom edge, overlapping the last 100 rows of
            // both upper pieces.
            offsetY = cellHeight * 4;
            pieceWidth = width;
            pieceHeight = cellHeight * 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_60);
        } else if (layout == 38) {
            // cellWidth is the full width, and sixths of the height are the step: 100 for height
            // 600.
            cellWidth = width;
            cellHeight = height / 6;

            index = 0;
            offsetX = 0;
            offsetY = 0;
            pieceWidth = cellWidth;
            // 900 by 200 at the top.
            pieceHeight = cellHeight * 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_61);
            pieces.add(piece);

            index = 1;
            offsetX = 0;
            // Starts one row down, at y 100, and is 400 tall, so it overlaps piece 0 by 100 rows
            // and piece 2 by 100 rows.
            offsetY = cellHeight;
            pieceWidth = width;
            pieceHeight = cellHeight * 4;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_62);
            pieces.add(piece);

            index = 2;
            offsetX = 0;
            // Rows 4 and 5: 900 by 200 at y 400, ending on the bottom edge.
            offsetY = cellHeight * 4;
            pieceWidth = width;
            pieceHeight = cellHeight * 2;

            piece = new FramePiece(index, offsetX, offsetY, pieceWidth, pieceHeight);
            piece.setShape(FrameShape.PATH_3_63);
        } else {
            // Returns before the shared add, so nothing is appended. The list stays empty from the
            // earlier clear, and the scratch fields keep their values from the last successful
            // call.
            return null;
        }

        // Adds the third piece that every numbered branch leaves in piece, so the list holds
        // indexes 0, 1 and 2 in that order. A new branch must also assign piece, or the second
        // piece object would be added twice.
        pieces.add(piece);

        // Returns the instance's own list, so a later call clears and refills the same list that
        // this caller holds. There is no check on width or height: zero sizes give zero-sized
        // pieces.
        return pieces;
    }


}

/*
 * Splits a frame of the stored width and height into nine FramePiece rectangles for one of sixteen
 * numbered arrangements, each piece carrying an index from 0 to 8 plus its x, y, width and height.
 * buildPieces first clears the inherited pieces list, then runs the branch for the requested
 * number and hands back that same list object, so each call empties and refills whatever an
 * earlier caller still holds. Before each piece is built, the branches write the inherited scratch
 * fields (index, pieceX, pieceY, pieceWidth, pieceHeight, unitWidth, unitHeight), and most pieces
 * are built from those fields. Layouts 1 to 12 leave their ninth piece to a shared tail that
 * appends it; layouts 13 to 16 append all nine themselves, attach FrameShape outlines or edge
 * settings, and return early. Any other number returns null.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import android.graphics.PointF;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;

import java.util.ArrayList;

/**
 * Holds no fields of its own. Every value it writes (pieces, lastPiece, the piece geometry fields
 * and the unit sizes) belongs to BaseLayout, so later calls and any other BaseLayout code see the
 * state the last buildPieces call left behind.
 */
public class PieceLayout extends BaseLayout {
    /**
     * Passes the frame size to BaseLayout, and every coordinate below is a fraction of it. For
     * example, a 0 by 0 frame still yields nine pieces, but all of them have zero size and sit at
     * the origin.
     */
    public PieceLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Builds the nine pieces of the given layout number; returns null for an unknown layout.
     */
    public ArrayList<FramePiece> buildPieces(int layout) {
        // Clears the list before the layout number is checked, so an unknown number empties the
        // list and then returns null. Without this step, repeated calls would pile up pieces from
        // earlier layouts.
        this.pieces.clear();
        // Used only by layouts 1 to 12, which build their ninth piece into this variable and leave
        // it to the common tail after the if-chain; layouts 13 to 16 return before that tail.
        FramePiece finalPiece;
        // A 3 by 3 grid whose outer columns and rows take a quarter each and whose middle ones
        // take a half, numbered row by row. For an 800 by 1200 frame the columns span 0–200,
        // 200–600 and 600–800, and the rows span 0–300, 300–900 and 900–1200.
        if (layout == 1) {
            // Layouts without a unit grid reset both unit sizes to zero, so no value from an
            // earlier call with a unit-based layout stays in these fields.
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 4.0f;
            // As used throughout this class, the constructor takes index, x, y, width and height
            // in that order; here x and y are written as literals that equal pieceX and pieceY.
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            // lastPiece follows each new piece. After layouts 1 to 14 it ends on the ninth piece;
            // layouts 15 and 16 never assign it, so for them it keeps the value it had before the
            // call.
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 4.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            // Subtracting a quarter from the full width puts the right column flush against the
            // right edge; for a width of 800 that is 800 − 200 = 600.
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 4.0f;
            // The middle row is twice as tall as the outer rows, so the middle band runs from H/4
            // to 3H/4 (300 to 900 for a height of 1200).
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 2.0f;
            // Piece 4 is the large central cell, half the width by half the height, for example
            // 400 by 600 at (200, 300) in an 800 by 1200 frame.
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = 0.0f;
            // Like the right column, the bottom row is placed by subtracting its height from the
            // full height, which puts it at 900 for a height of 1200.
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 4.0f;
            // The bottom-right corner cell is not added here; the shared tail after the if-chain
            // stores it in lastPiece and appends it as the ninth entry.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 2) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            // Top band cells are a third of the width wide; for a width of 900 they span 0–300,
            // 300–600 and 600–900, each 1/4 of the height tall.
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 3.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 4.0f;
            // From the second band onward the cells switch to half the width, so the left piece of
            // each pair starts at x 0 and the right one at W/2.
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = 0.0f;
            // The third band starts halfway down; the bands begin at 0, H/4, H/2 and 3H/4.
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = 0.0f;
            // The last band begins at H − H/4, which is the same as 3H/4, so the four bands fill
            // the height without gaps.
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            // The bottom-right half is the ninth piece and goes through the common tail, like the
            // ninth piece of every layout from 1 to 12.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 3) {
            // Both units are three quarters of the frame and only serve as a base for the
            // fractions below. For an 800 by 800 frame the unit is 600, so unitWidth / 2 is 300
            // and unitHeight / 2 is 300.
            this.unitWidth = (this.width * 3.0f) / 4.0f;
            this.unitHeight = (this.height * 3.0f) / 4.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            // Top strip, left part: (0, 0) with size 3W/8 by H/4, which is 300 by 200 in an 800 by
            // 800 frame; piece 1 continues it from 300 to 600.
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.unitWidth / 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            // Right strip, upper part: it starts at x = 3W/4 (600) and runs from the top down to
            // 3H/8 (300), covering the top-right corner that the top strip leaves open.
            this.pieceX = this.unitWidth;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.unitHeight / 2.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 4.0f;
            // Left strip, upper part: it starts below the top strip at H/4 and reaches 3H/8
            // downward, so for a height of 800 it spans 200 to 500.
            this.pieceHeight = this.unitHeight / 2.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height / 4.0f;
            // Two thirds of the three-quarter unit is exactly one half, so the centre is W/2 by
            // H/2 at (W/4, H/4); in an 800 by 800 frame that is 400 by 400 at (200, 200).
            this.pieceWidth = (this.unitWidth * 2.0f) / 3.0f;
            this.pieceHeight = (this.unitHeight * 2.0f) / 3.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.unitWidth;
            // Right strip, lower part: it starts where piece 2 ends, at 3H/8 (300), and reaches
            // 3H/4 (600).
            this.pieceY = this.unitHeight / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.unitHeight / 2.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = 0.0f;
            // Left strip, lower part: H − 3H/8 = 5H/8, so in an 800-high frame it runs from 500 to
            // 800 and closes the bottom-left corner.
            this.pieceY = this.height - (this.unitHeight / 2.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.unitHeight / 2.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width / 4.0f;
            // Bottom strip, left part: it starts at x = W/4, because the bottom-left corner
            // already belongs to piece 6, and runs 3W/8 wide to 5W/8.
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.unitWidth / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            // Bottom strip, right part: W − 3W/8 = 5W/8, so it spans 500 to 800 across the
            // bottom-right corner; the tail appends it as the ninth piece.
            this.pieceX = this.width - (this.unitWidth / 2.0f);
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.unitWidth / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 4) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            // The block is two thirds wide and half tall; for a 900 by 800 frame it is 600 by 400
            // at the origin.
            this.pieceWidth = (this.width / 3.0f) * 2.0f;
            this.pieceHeight = this.height / 2.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            // The two cells to the right of the block are each a third wide and a quarter tall,
            // stacked at y 0 and y = H/4 so together they match the block's height.
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            // The lower half is a plain grid of thirds, with rows at H/2 and 3H/4.
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = 0.0f;
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height - (this.height / 4.0f);
            // pieceWidth and pieceHeight are not set again here, so the ninth piece keeps the
            // third-by-quarter size written for piece 7, which is the size of every other cell in
            // that row.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 5) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 3.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            // The right column starts at W − W/3, which is the same as 2W/3 (600 for a width of
            // 900).
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = 0.0f;
            // The bottom row starts at H − H/3, which is 2H/3.
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            // The bottom-right third becomes the ninth piece and is appended by the common tail.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 6) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 3.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 3.0f;
            // The middle band has two halves, at x 0 and W/2.
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = 0.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            // The bottom band has four quarter-width cells at x 0, W/4, W/2 and 3W/4; for a width
            // of 800 those are 0, 200, 400 and 600.
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            // The rightmost quarter of the bottom band is the ninth piece and goes through the
            // common tail.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 7) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = 0.0f;
            // Pieces 0, 1 and 2 share x 0 and step down by a third of the height each.
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = 0.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = this.width / 3.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            // The middle column starts at W/3 and is split into top and bottom halves.
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            // The right column starts at 2W/3 and is split into quarters at y 0, H/4, H/2 and
            // 3H/4.
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            // The lowest quarter of the right column is the ninth piece; the tail appends it.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 8) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = 0.0f;
            // The lower half of each of the first three columns starts at H/2; for a height of 600
            // that is 300.
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.width / 4.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            // The last column starts at 3W/4, and its three cells are a third of the height each:
            // 0, H/3 and 2H/3.
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            // The bottom third of the last column is the ninth piece and is appended by the tail.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 9) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = 0.0f;
            // The half-width bands start at 0, H/4 and H/2, and the pair in each band sits at x 0
            // and W/2.
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = 0.0f;
            // The bottom band begins at 3H/4 and switches to thirds, so pieces 6, 7 and 8 sit at x
            // 0, W/3 and 2W/3.
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            // The right third of the bottom band is the ninth piece and goes through the common
            // tail.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 10) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = this.width / 4.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            // The y argument is written as a literal 0.0f, which equals pieceY here; the same
            // holds for the other top-half cells of this layout.
            FramePiece piece = new FramePiece(0, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.width / 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(2, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            // The right-most column starts at W − W/4 = 3W/4.
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(4, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 2.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            // Indices 6 to 8 fill the left quarter column from the top, each a third of the height
            // tall.
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            this.pieceX = 0.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            // The bottom third of the left column is the ninth piece, appended by the tail.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 11) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.width / 4.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(1, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height / 3.0f;
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = 0.0f;
            // The third row starts at H − H/3, which is 2H/3.
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width / 4.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            // Pieces 6 and 7 continue the bottom row across the right half, at x = W/2 and x =
            // 3W/4.
            this.pieceX = this.width / 2.0f;
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = this.width - (this.width / 4.0f);
            this.pieceY = this.height - (this.height / 3.0f);
            this.pieceWidth = this.width / 4.0f;
            this.pieceHeight = this.height / 3.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            // The ninth piece is the block above pieces 6 and 7: half the width by two thirds of
            // the height, from (W/2, 0). For a 1200 by 900 frame it is 600 by 600 at (600, 0).
            this.pieceX = this.width / 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 2.0f;
            this.pieceHeight = (this.height / 3.0f) * 2.0f;
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 12) {
            this.unitWidth = 0.0f;
            this.unitHeight = 0.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = 0.0f;
            this.pieceX = this.width / 3.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            // Only the final assignment of pieceX, W/3, reaches the constructor; the y argument is
            // a literal 0.0f.
            piece = new FramePiece(1, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = 0.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(2, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 3;
            this.pieceX = 0.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 4;
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 5;
            this.pieceX = this.width - (this.width / 3.0f);
            this.pieceY = this.height / 4.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 6;
            this.pieceX = 0.0f;
            // Pieces 6 and 7 stack in the left third at y = H/2 and y = 3H/4.
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = 0.0f;
            this.pieceY = this.height - (this.height / 4.0f);
            this.pieceWidth = this.width / 3.0f;
            this.pieceHeight = this.height / 4.0f;
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            this.pieces.add(piece);
            this.index = 8;
            // The ninth piece fills what is left: from (W/3, H/2), two thirds wide by half tall;
            // for a 900 by 800 frame it is 600 by 400 at (300, 400).
            this.pieceX = this.width / 3.0f;
            this.pieceY = this.height / 2.0f;
            this.pieceWidth = (this.width / 3.0f) * 2.0f;
            this.pieceHeight = this.height / 2.0f;
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
        } else if (layout == 13) {
            // For a 1200 by 1200 frame, unitWidth is 100 and unitHeight is 400, and all the x
            // positions and widths below are whole multiples of the 100-wide unit.
            this.unitWidth = this.width / 12.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth * 3.0f;
            this.pieceHeight = this.unitHeight;
            // The first piece is 3 units wide (0 to 300 in the example).
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            // Only layouts 13 to 16 call setShape or setEdgeSpacing. Pieces from layouts 1 to 12 keep
            // whatever the FramePiece constructor sets.
            piece.setShape(FrameShape.PATH_9_1);
            // lastPiece and piece point to the same object here, so the entry added is the piece
            // that was just shaped.
            this.pieces.add(this.lastPiece);
            this.index = 1;
            // Piece 1 starts at 2 units, one unit before piece 0 ends, and runs 8 units to 10 (200
            // to 1000), so it overlaps piece 0 by 100.
            this.pieceX = this.unitWidth * 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth * 8.0f;
            this.pieceHeight = this.unitHeight;
            piece = new FramePiece(1, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            piece.setShape(FrameShape.PATH_9_2);
            this.pieces.add(this.lastPiece);
            this.index = 2;
            // Piece 2 spans 9 to 12 units (900 to 1200), overlapping piece 1 by one unit and
            // ending at the right edge.
            this.pieceX = this.unitWidth * 9.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth * 3.0f;
            this.pieceHeight = this.unitHeight;
            piece = new FramePiece(2, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            this.lastPiece = piece;
            piece.setShape(FrameShape.PATH_9_3);
            this.pieces.add(this.lastPiece);
            this.index = 3;
            this.pieceX = 0.0f;
            // The middle row splits as 0–4, 3–9 and 8–12 units, again with one-unit overlaps, and
            // starts one third down.
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth * 4.0f;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(3, 0.0f, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_4);
            this.pieces.add(this.lastPiece);
            this.index = 4;
            this.pieceX = this.unitWidth * 3.0f;
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth * 6.0f;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_5);
            this.pieces.add(this.lastPiece);
            this.index = 5;
            this.pieceX = this.unitWidth * 8.0f;
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth * 4.0f;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_6);
            this.pieces.add(this.lastPiece);
            this.index = 6;
            this.pieceX = 0.0f;
            // The bottom row splits as 0–5, 4–8 and 7–12 units, starting two thirds down (800 in
            // the example).
            this.pieceY = this.unitHeight * 2.0f;
            this.pieceWidth = this.unitWidth * 5.0f;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_7);
            this.pieces.add(this.lastPiece);
            this.index = 7;
            this.pieceX = this.unitWidth * 4.0f;
            this.pieceY = this.unitHeight * 2.0f;
            this.pieceWidth = this.unitWidth * 4.0f;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_8);
            this.pieces.add(this.lastPiece);
            this.index = 8;
            this.pieceX = this.unitWidth * 7.0f;
            this.pieceY = this.unitHeight * 2.0f;
            this.pieceWidth = this.unitWidth * 5.0f;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_9);
            this.pieces.add(this.lastPiece);
            // This branch has already appended all nine pieces, so it returns here; reaching the
            // shared tail would append the ninth piece a second time.
            return this.pieces;
        } else if (layout == 14) {
            this.unitWidth = this.width / 2.0f;
            this.unitHeight = this.height / 2.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            // The size passed here is the unit pair itself, which equals pieceWidth and
            // pieceHeight; for a 1200 by 1200 frame that is 600 by 600 at the origin.
            this.lastPiece = new FramePiece(0, 0.0f, 0.0f, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_9_10);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 1;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            // Piece 1 reuses piece 0's top-left box; only the shape differs, PATH_8_2 against
            // PATH_9_10.
            this.lastPiece = new FramePiece(1, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_2);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 2;
            // Pieces 2 and 3 share the top-right quarter, at (W/2, 0).
            this.pieceX = this.unitWidth;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(2, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_3);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 3;
            this.pieceX = this.unitWidth;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(3, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_4);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 4;
            this.pieceX = 0.0f;
            // Pieces 4 and 5 share the bottom-left quarter, and pieces 6 and 7 the bottom-right
            // one.
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(4, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_5);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 5;
            this.pieceX = 0.0f;
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(5, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_6);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 6;
            this.pieceX = this.unitWidth;
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(6, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_7);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            this.index = 7;
            this.pieceX = this.unitWidth;
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            this.lastPiece = new FramePiece(7, this.pieceX, this.pieceY, this.unitWidth, this.unitHeight);
            this.lastPiece.setShape(FrameShape.PATH_8_8);
            this.lastPiece.setEdgeSpacing(false);
            this.pieces.add(this.lastPiece);
            // The units switch to thirds only for the centre piece, and they stay at thirds after
            // the method returns.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 8;
            this.pieceX = this.unitWidth;
            this.pieceY = this.unitHeight;
            this.pieceWidth = this.unitWidth;
            this.pieceHeight = this.unitHeight;
            // The centre box runs from W/3 to 2W/3 on each axis, which is 400 to 800 in a 1200 by
            // 1200 frame, and it overlaps all four quarters.
            finalPiece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            finalPiece.setShape(FrameShape.PATH_9_11);
            finalPiece.setEdgeSpacing(false);
            this.pieces.add(finalPiece);
            // All nine pieces are already in the list, so this branch also skips the common tail.
            return this.pieces;
        } else if (layout == 15) {
            // A centre piece with eight shaped pieces around it
            this.unitWidth = this.width / 10.0f;
            this.unitHeight = this.height / 10.0f;
            this.index = 0;
            // The centre piece is 4.5 units on each side, 450 by 450 in the example.
            this.pieceWidth = this.unitWidth * 4.5f;
            this.pieceHeight = this.unitHeight * 4.5f;
            // The steps are tenths of the centre piece (45 in the example), and the side cut
            // points below are placed at 3 and 7 of them.
            float stepX = this.pieceWidth / 10.0f;
            float stepY = this.pieceHeight / 10.0f;
            // Centring subtracts half the piece from half the frame: 500 − 225 = 275, so the
            // centre spans 275 to 725 on both axes.
            float centerX = (this.width / 2.0f) - (this.pieceWidth / 2.0f);
            float centerY = (this.height / 2.0f) - (this.pieceHeight / 2.0f);
            this.pieceX = centerX;
            this.pieceY = centerY;
            // The centre piece is created first because the sizes of its neighbours are read from
            // it, but it is appended last, at list position 8, while its index stays 0.
            FramePiece centerPiece = new FramePiece(0, centerX, centerY, this.pieceWidth, this.pieceHeight);
            centerPiece.setShape(FrameShape.PATH_9_29);
            centerPiece.setEdgeSpacing(false);
            // These points are in the centre piece's own coordinates, with 0 at its top-left
            // corner, and are offset by centerX or centerY where they are used.
            PointF topLeft = new PointF(stepX * 3.0f, 0.0f);
            PointF topRight = new PointF(stepX * 7.0f, 0.0f);
            PointF rightTop = new PointF(this.pieceWidth, stepY * 3.0f);
            PointF rightBottom = new PointF(this.pieceWidth, stepY * 7.0f);
            PointF bottomRight = new PointF(topRight.x, this.pieceHeight);
            PointF bottomLeft = new PointF(topLeft.x, this.pieceHeight);
            PointF leftBottom = new PointF(0.0f, rightBottom.y);
            PointF leftTop = new PointF(0.0f, rightTop.y);
            this.index = 1;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            // The top-left corner piece is as wide as the gap left of the centre and as tall as
            // that gap plus 3 steps: 0 + 275 = 275 wide and 135 + 275 = 410 tall in the example.
            // It therefore reaches below the top edge of the centre.
            this.pieceWidth = leftTop.x + centerX;
            this.pieceHeight = leftTop.y + centerY;
            FramePiece topLeftPiece = new FramePiece(1, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            topLeftPiece.setShape(FrameShape.PATH_9_21);
            topLeftPiece.setEdgeSpacing(false);
            this.pieces.add(topLeftPiece);
            this.index = 2;
            this.pieceX = centerX;
            this.pieceY = 0.0f;
            // The top piece has the centre's width and fills the strip above it: 450 by 275 at
            // (275, 0) in the example.
            this.pieceWidth = centerPiece.getWidth();
            this.pieceHeight = centerY;
            // The top piece is not appended yet; it joins the list after the four corners.
            FramePiece topPiece = new FramePiece(this.index, this.pieceX, this.pieceY, this.pieceWidth, centerY);
            topPiece.setShape(FrameShape.PATH_9_22);
            topPiece.setEdgeSpacing(false);
            this.index = 3;
            // The top-right corner begins at the centre's right edge, 450 + 275 = 725, and copies
            // the top-left corner's size through its getters.
            this.pieceX = rightTop.x + centerX;
            this.pieceY = 0.0f;
            this.pieceWidth = topLeftPiece.getWidth();
            this.pieceHeight = topLeftPiece.getHeight();
            FramePiece topRightPiece = new FramePiece(this.index, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            topRightPiece.setShape(FrameShape.PATH_9_23);
            topRightPiece.setEdgeSpacing(false);
            this.pieces.add(topRightPiece);
            this.index = 4;
            // The right piece starts at the centre's right edge, level with the centre, and is
            // centerX wide: 275 by 450 at (725, 275) in the example.
            this.pieceX = centerPiece.getWidth() + centerX;
            this.pieceY = centerY;
            this.pieceWidth = centerX;
            this.pieceHeight = centerPiece.getHeight();
            FramePiece rightPiece = new FramePiece(this.index, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            rightPiece.setShape(FrameShape.PATH_9_24);
            rightPiece.setEdgeSpacing(false);
            this.index = 5;
            this.pieceWidth = topLeftPiece.getWidth();
            this.pieceHeight = topLeftPiece.getHeight();
            // Corners that touch the right or bottom edge are placed by subtracting their size
            // from the frame, so the bottom-right corner lands at (1000 − 275, 1000 − 410) = (725,
            // 590).
            this.pieceX = this.width - this.pieceWidth;
            this.pieceY = this.height - this.pieceHeight;
            FramePiece bottomRightPiece = new FramePiece(this.index, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            bottomRightPiece.setShape(FrameShape.PATH_9_25);
            bottomRightPiece.setEdgeSpacing(false);
            this.pieces.add(bottomRightPiece);
            this.index = 6;
            this.pieceWidth = topPiece.getWidth();
            this.pieceHeight = topPiece.getHeight();
            this.pieceX = centerX;
            // The bottom strip starts at height − centerY, which is 725, and copies the top
            // piece's size.
            this.pieceY = this.height - centerY;
            FramePiece bottomPiece = new FramePiece(this.index, centerX, this.pieceY, this.pieceWidth, this.pieceHeight);
            bottomPiece.setShape(FrameShape.PATH_9_26);
            bottomPiece.setEdgeSpacing(false);
            this.index = 7;
            this.pieceWidth = topLeftPiece.getWidth();
            this.pieceHeight = topLeftPiece.getHeight();
            this.pieceX = 0.0f;
            // The bottom-left corner mirrors the bottom-right one at x 0 and y = 1000 − 410 = 590,
            // and it is the fourth and last corner appended.
            this.pieceY = this.height - this.pieceHeight;
            FramePiece bottomLeftPiece = new FramePiece(this.index, 0.0f, this.pieceY, this.pieceWidth, this.pieceHeight);
            bottomLeftPiece.setShape(FrameShape.PATH_9_27);
            bottomLeftPiece.setEdgeSpacing(false);
            this.pieces.add(bottomLeftPiece);
            // As in layout 14, the units are left at thirds after this branch; nothing below reads
            // them.
            this.unitWidth = this.width / 3.0f;
            this.unitHeight = this.height / 3.0f;
            this.index = 8;
            this.pieceX = 0.0f;
            this.pieceY = centerY;
            this.pieceWidth = rightPiece.getWidth();
            this.pieceHeight = rightPiece.getHeight();
            // The left piece copies the right piece's size and sits at (0, centerY), which is (0,
            // 275) in the example.
            FramePiece leftPiece = new FramePiece(this.index, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            leftPiece.setShape(FrameShape.PATH_9_28);
            leftPiece.setEdgeSpacing(false);
            // The four corners are already in the list at positions 0 to 3. The sides follow at
            // positions 4 to 7 and the centre at 8, so list position and piece index differ, for
            // example index 2 (top) sits at position 4.
            this.pieces.add(topPiece);
            this.pieces.add(rightPiece);
            this.pieces.add(bottomPiece);
            this.pieces.add(leftPiece);
            this.pieces.add(centerPiece);
            return this.pieces;
        } else if (layout != 16) {
            // Any other value, including 0 and negatives, returns null, and the list has already
            // been cleared.
            return null;
        } else {
            // A grid of sixths across and twelfths down with edge spacing off for every piece;
            // only pieces 3, 7 and 8 get a FrameShape. For a 1200 by 1200 frame a unit is 200 wide
            // and 100 tall.
            this.unitWidth = this.width / 6.0f;
            this.unitHeight = this.height / 12.0f;
            this.index = 0;
            this.pieceX = 0.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth * 2.0f;
            this.pieceHeight = this.unitHeight * 4.0f;
            // Top-left piece, 2 by 4 units: 400 by 400 at the origin in the example.
            FramePiece piece = new FramePiece(0, 0.0f, 0.0f, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 1;
            this.pieceX = this.unitWidth * 2.0f;
            this.pieceY = 0.0f;
            this.pieceWidth = this.unitWidth * 2.0f;
            this.pieceHeight = this.unitHeight * 5.0f;
            // Piece 1 is one unit taller than piece 0 (5 units, 500 in the example) and sits
            // beside it at 2 units across.
            piece = new FramePiece(1, this.pieceX, 0.0f, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 2;
            this.pieceX = this.unitWidth * 4.0f;
            this.pieceY = 0.0f;
            // Piece 2 copies piece 1's size through its getters and sits at 4 units across (800),
            // so the top row is 400, 500 and 500 tall from left to right.
            this.pieceWidth = piece.getWidth();
            this.pieceHeight = piece.getHeight();
            piece = new FramePiece(2, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 3;
            this.pieceWidth = this.unitWidth * 3.0f;
            this.pieceHeight = this.unitHeight * 6.0f;
            // Piece 3 is 3 by 6 units, placed flush right at 1200 − 600 = 600 and 3 units down
            // (300), so its box overlaps pieces 1 and 2 from 300 to 500.
            this.pieceX = this.width - this.pieceWidth;
            this.pieceY = this.unitHeight * 3.0f;
            piece = new FramePiece(3, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            piece.setShape(FrameShape.PATH_9_34);
            this.pieces.add(piece);
            this.index = 4;
            this.pieceWidth = piece.getWidth();
            this.pieceHeight = piece.getHeight();
            // Piece 4 takes piece 3's x and size but drops to height − 600 = 600, so it overlaps
            // the lower half of piece 3.
            this.pieceX = piece.getX();
            this.pieceY = this.height - this.pieceHeight;
            piece = new FramePiece(4, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 5;
            this.pieceWidth = piece.getWidth();
            this.pieceHeight = piece.getHeight();
            // Piece 5 repeats the same derivation from piece 4, so with piece 4's values it gets
            // the same x, y and size, and the two differ only in index.
            this.pieceX = piece.getX();
            this.pieceY = this.height - this.pieceHeight;
            piece = new FramePiece(5, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 6;
            this.pieceWidth = piece.getWidth();
            this.pieceHeight = piece.getHeight();
            // Piece 6 keeps that size but moves to the left edge at y = 600.
            this.pieceX = 0.0f;
            this.pieceY = this.height - this.pieceHeight;
            piece = new FramePiece(6, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 7;
            this.pieceX = 0.0f;
            // Piece 7 takes piece 6's y and size at x 0, so its box matches piece 6's; it differs
            // by carrying PATH_9_38.
            this.pieceY = piece.getY();
            this.pieceWidth = piece.getWidth();
            this.pieceHeight = piece.getHeight();
            piece = new FramePiece(7, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setShape(FrameShape.PATH_9_38);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            this.index = 8;
            // Piece 8 is a 2 by 4 unit centre piece at (400, 400), 400 by 400, lying across the
            // joins of the pieces around it.
            this.pieceX = this.unitWidth * 2.0f;
            this.pieceY = this.unitHeight * 4.0f;
            this.pieceWidth = this.unitWidth * 2.0f;
            this.pieceHeight = this.unitHeight * 4.0f;
            piece = new FramePiece(8, this.pieceX, this.pieceY, this.pieceWidth, this.pieceHeight);
            piece.setShape(FrameShape.PATH_9_39);
            piece.setEdgeSpacing(false);
            this.pieces.add(piece);
            // Like layouts 13 to 15, this branch returns before the common tail because all nine
            // pieces are already in the list.
            return this.pieces;
        }
        // Only layouts 1 to 12 reach this point. They append their ninth piece here and leave
        // lastPiece pointing at it.
        this.lastPiece = finalPiece;
        this.pieces.add(this.lastPiece);
        // The returned list is the shared field itself, not a copy, so the next call to
        // buildPieces clears and refills it.
        return this.pieces;
    }
}

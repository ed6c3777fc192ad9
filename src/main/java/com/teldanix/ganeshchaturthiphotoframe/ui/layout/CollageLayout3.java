/*
 * Computes the rectangles, and for many variants the clip shapes, of four photo slots inside a
 * frame of a given width and height. The constructor hands the size to BaseLayout. buildCells then
 * picks an arrangement by number, divides width and height into a grid of equal units, and places
 * each piece at whole multiples of those units. All of its work goes through fields it writes but
 * does not declare here (pieces, cellW, cellH, index, x, y, pieceW, pieceH, current), so each call
 * overwrites the list and scratch values left by the previous call.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;

/**
 * Layout in which each variant produces exactly four FramePiece objects. In variants 1 to 12 the
 * rectangles tile the frame with no gaps or overlaps. From 13 on, several rectangles overlap, and
 * most of those pieces carry a FrameShape.
 */
public class CollageLayout3 extends BaseLayout {

    /**
     * The frame size passed to BaseLayout; every variant in buildCells scales its cells from the
     * width and height fields.
     */
    public CollageLayout3(float width, float height) {
        super(width, height);
    }

    /**
     * Builds the four pieces of the given layout variant (1..22); returns null for any other variant.
     */
    @Override
    public ArrayList<FramePiece> buildCells(int variant) {
        // Clearing first keeps the list at exactly the four pieces of this call. It runs before
        // the variant check, so an unknown variant also empties the list that an earlier call
        // returned.
        pieces.clear();
        if (variant==1) {
            // Variant 1 is four full-height vertical strips side by side, each a quarter of the
            // width. cellH is set to 0 and not read in this branch. With width 1200 the strips
            // start at x 0, 300, 600 and 900, each 300 wide.
            cellW = width/4f;
            cellH = 0f;
            // index starts at 0 and goes up by one before each later piece, so the id passed to
            // FramePiece equals the piece's position in the returned list (0 to 3). Every branch
            // repeats this pattern.
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW * 2f;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW * 3f;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        } else if (variant==2) {
            // Variant 2 is a 2 by 2 grid of equal quarters, added row by row: top-left, top-right,
            // bottom-left, bottom-right. For a 1200 by 900 frame each piece is 600 by 450.
            cellW = width/2f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        } else if (variant==3){
            // Variant 3 splits the left half into three stacked cells, each a third of the height
            // (indices 0 to 2, top to bottom); index 3 fills the whole right half. For height 900
            // the left cells start at y 0, 300 and 600.
            cellW = width/2f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH * 2f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        } else if (variant==4){
            // Variant 4 mirrors variant 3: index 0 is the full-height left half, and indices 1 to
            // 3 stack down the right half, each a third of the height.
            cellW = width/2f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH * 2f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==5){
            // Variant 5 puts a full-width band over the top half as index 0, and indices 1 to 3
            // split the bottom half into three equal columns. For width 1200 those columns start
            // at x 0, 400 and 800.
            cellW = width/3f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW * 2f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==6){
            // Variant 6 flips variant 5 vertically but keeps index 0 as the wide band. The first
            // piece therefore sits at y = height/2, and the three thirds-wide cells along the top
            // are indices 1 to 3.
            cellW = width/3f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = cellH;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW * 2f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==7){
            // Variant 7 divides the height into thirds, with full-width bands on top (index 0) and
            // bottom (index 3) and the middle row split into two halves. For height 900 the rows
            // start at y 0, 300 and 600.
            cellW = width/2f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH * 2f;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==8){
            // Variant 8 uses a half-width by third-height grid. Index 0 is a tall left piece
            // covering the top two thirds, indices 1 and 2 stack in the right column beside it,
            // and index 3 is a full-width band over the last third.
            cellW = width/2f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH*2f;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH * 2f;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==9){
            // In variant 9, each half-width column holds a short piece (one third of the height)
            // and a tall piece (two thirds). The short piece is on top in the left column and at
            // the bottom in the right column. For height 900 the left pieces span 0 to 300 and 300
            // to 900, the right ones 0 to 600 and 600 to 900.
            cellW = width/2f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH*2;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==10){
            // Variant 10 has two rows of half the height, each split into a two-thirds piece and a
            // one-third piece. The wide piece is on the left in the top row and on the right in
            // the bottom row. For width 1200 the top row splits at x 800 and the bottom row at
            // 400.
            cellW = width/3f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW*2;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==11){
            // Variant 11 uses a 3 by 3 grid. The left two columns hold a one-row piece over a
            // two-row piece, and the right column holds a two-row piece over a one-row piece, so
            // the four rectangles cover all nine units once.
            cellW = width/3f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW*2;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW*2;
            y = cellH*2;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==12){
            // Variant 12 uses a 3 by 3 grid: a single unit top-left, a 2 by 2 block top-right, a 1
            // by 2 column bottom-left and a 2 by 1 strip bottom-right, covering all nine units
            // once.
            cellW = width/3f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH*2;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==13){
            // Variant 13 places four rectangles of 4 by 5 or 5 by 4 units on an 8 by 8 grid; they
            // overlap, and each gets its own FrameShape. With width 800, piece 0 spans x 0 to 400
            // and piece 1 starts at x 300, so both cover the strip from 300 to 400 in the rows
            // they share.
            cellW = width/8f;
            cellH = height/8f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*4;
            pieceH = cellH*5;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_1);
            pieces.add(current);

            index++;
            x = cellW*3;
            y = 0f;
            pieceW = cellW*5;
            pieceH = cellH*4;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_2);
            pieces.add(current);

            index++;
            x = cellW*4;
            y = cellH*3;
            pieceW = cellW*4;
            pieceH = cellH*5;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_3);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH*4;
            pieceW = cellW*5;
            pieceH = cellH*4;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_4);
            pieces.add(current);

        }else if (variant==14){
            // Variant 14 is a pinwheel on a 6 by 6 grid, with pieces of 4 by 3 and 3 by 4 units
            // placed at unit positions (0,0), (3,0), (2,3) and (0,2). Neighbouring rectangles
            // overlap by one unit, and each piece is shaped.
            cellW = width/6f;
            cellH = height/6f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*4;
            pieceH = cellH*3;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_5);
            pieces.add(current);

            index++;
            x = cellW*3;
            y = 0f;
            pieceW = cellW*3;
            pieceH = cellH*4;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_6);
            pieces.add(current);

            index++;
            x = cellW*2;
            y = cellH*3;
            pieceW = cellW*4;
            pieceH = cellH*3;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_7);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH*2;
            pieceW = cellW*3;
            pieceH = cellH*4;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_8);
            pieces.add(current);
        }else if (variant==15){
            // Variant 15 uses a 5 by 5 grid. Two 3 by 3 pieces sit top-left and bottom-right and
            // share the centre unit at (2,2). The two 2 by 2 corner pieces (indices 1 and 3) get
            // no setShape call.
            cellW = width/5f;
            cellH = height/5f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*3;
            pieceH = cellH*3;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_9);
            pieces.add(current);

            index++;
            x = cellW*3;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW*2;
            y = cellH*2;
            pieceW = cellW*3;
            pieceH = cellH*3;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_11);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH*3;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

        }else if (variant==16){
            // Variant 16 mirrors 15. The 3 by 3 pieces are top-right (index 1) and bottom-left
            // (index 3) and share unit (2,2), while the 2 by 2 corners at indices 0 and 2 get no
            // shape.
            cellW = width/5f;
            cellH = height/5f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = cellW*2;
            y = 0f;
            pieceW = cellW*3;
            pieceH = cellH*3;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_14);
            pieces.add(current);

            index++;
            x = cellW*3;
            y = cellH*3;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH*2;
            pieceW = cellW*3;
            pieceH = cellH*3;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_16);
            pieces.add(current);

        }else if (variant==17){
            // The four rectangles of variant 17 are the left, top, right and bottom halves of the
            // frame, in that order. Every point lies in exactly two of them, and each piece
            // carries a shape.
            cellW = width/2f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_17);
            pieces.add(current);

            index++;
            x = 0f;
            y = 0f;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_18);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_19);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = width;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_20);
            pieces.add(current);
        }else if (variant==18){
            // Variant 18 uses a 3 by 3 grid, with 2 by 2 squares at the top-left and bottom-right
            // and 2 by 1 strips at the top-right and bottom-left. Every rectangle overlaps at
            // least one other, and all four are shaped.
            cellW = width/3f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_21);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_22);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW*2;
            pieceH = cellH*2;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_23);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH*2;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_24);
            pieces.add(current);
        }else if (variant==19){
            // Variant 19 has two full-height pieces, each two thirds wide, one from the left edge
            // and one ending at the right edge; they overlap in the middle third. Index 1 is a
            // two-thirds strip along the top-left and index 3 one along the bottom-right, and each
            // strip lies inside a tall piece. For width 1200 the tall pieces span x 0 to 800 and
            // 400 to 1200.
            cellW = width/3f;
            cellH = height/3f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_25);
            pieces.add(current);

            index++;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_26);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW*2;
            pieceH = height;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_27);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH*2;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_28);
            pieces.add(current);
        }else if (variant==20){
            // Variant 20 divides the width into tenths and the height into halves. Each row holds
            // a five-tenths piece and a six-tenths piece that overlap by one tenth. For width 1000
            // the top row spans 0 to 500 and 400 to 1000, and the bottom row 500 to 1000 and 0 to
            // 600.
            cellW = width/10f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*5;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_29);
            pieces.add(current);

            index++;
            x = cellW*4;
            y = 0f;
            pieceW = cellW*6;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_30);
            pieces.add(current);

            index++;
            x = cellW*5;
            y = cellH;
            pieceW = cellW*5;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_31);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW*6;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_32);
            pieces.add(current);
        }else if (variant==21){
            // Variant 21 divides the width into thirds and the height into halves. Each row holds
            // two pieces two thirds wide, one from each edge, overlapping in the middle third;
            // they are added clockwise from the top-left.
            cellW = width/3f;
            cellH = height/2f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_33);
            pieces.add(current);

            index++;
            x = cellW;
            y = 0f;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_34);
            pieces.add(current);

            index++;
            x = cellW;
            y = cellH;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_35);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH;
            pieceW = cellW*2;
            pieceH = cellH;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_36);
            pieces.add(current);
        }else if (variant==22){
            // Variant 22 is a pinwheel on a 10 by 11 grid, with pieces of 5 by 7, 6 by 6, 5 by 7
            // and 6 by 5 units, each reaching its own corner of the frame. For a 1000 by 1100
            // frame, piece 2 spans x 500 to 1000 and y 400 to 1100.
            cellW = width/10f;
            cellH = height/11f;
            index = 0;
            x = 0f;
            y = 0f;
            pieceW = cellW*5f;
            pieceH = cellH*7f;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_37);
            // Only variant 22 turns off edge spacing; every other variant makes no setEdgeSpacing call.
            current.setEdgeSpacing(false);
            pieces.add(current);

            index++;
            x = cellW*4;
            y = 0f;
            pieceW = cellW*6f;
            pieceH = cellH*6f;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_38);
            current.setEdgeSpacing(false);
            pieces.add(current);

            index++;
            x = cellW*5;
            y = cellH*4;
            pieceW = cellW*5f;
            pieceH = cellH*7f;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_39);
            current.setEdgeSpacing(false);
            pieces.add(current);

            index++;
            x = 0f;
            y = cellH*6;
            pieceW = cellW*6f;
            pieceH = cellH*5f;
            current = new FramePiece(index, x, y, pieceW, pieceH);
            current.setShape(FrameShape.PATH_4_40);
            current.setEdgeSpacing(false);
            pieces.add(current);
        }else {
            // By the time null is returned the shared list is already empty, so a caller that
            // keeps an earlier result would find it cleared.
            return null;
        }
        // The returned reference is the pieces field itself, so the next buildCells call clears
        // and refills the same list the caller holds.
        return pieces;
    }
}

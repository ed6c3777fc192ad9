/*
 * Splits a frame of a given size into the two pieces of a numbered photo layout. Each piece is a
 * FramePiece with an index, a position and a size, and most layouts also give it a FrameShape.
 * buildLayout works through the inherited scratch fields index, x, y, width and height, plus unitX
 * and unitY in some layouts, and writes them before each FramePiece constructor call, so after a
 * call they hold the last values written for the second piece. The result is the inherited pieces
 * list itself, cleared at the start of every call. Layouts 1 to 4 cut the frame into adjoining
 * boxes, 5 to 15 and 22 lay a smaller piece over a full-frame piece, and 16 to 21 build two
 * overlapping boxes with path shapes.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;

import java.util.ArrayList;

/**
 * Each call rebuilds its pieces from scratch, so one instance can be asked for different layout
 * numbers in turn.
 */
public class ShapeLayout extends BaseLayout {
    /**
     * No geometry is computed here; buildLayout derives every box from frameWidth and frameHeight
     * on each call.
     */
    public ShapeLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Builds the two pieces of the layout with the given number.
     * Returns null for an unknown layout number.
     */
    @Override
    public ArrayList<FramePiece> buildLayout(int layout) {
        // framePiece holds the second piece for layouts 1 to 4, 13 and 15. insetPiece holds it
        // for layouts 5 to 12. The other layouts build both pieces through currentPiece.
        FramePiece framePiece;
        // The returned list is this same field, so clearing it also empties any list a caller kept
        // from an earlier call; callers that need old pieces must copy them first.
        this.pieces.clear();
        // Layout 1 cuts the frame into left and right halves; for a 1000 wide frame piece 0 spans
        // x 0 to 500 and piece 1 spans 500 to 1000, both at full height.
        if (layout == 1) {
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.width = this.frameWidth / 2.0f;
            this.height = this.frameHeight;
            this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            this.pieces.add(this.currentPiece);
            // index is bumped between the two constructor calls in each branch, so the pieces
            // carry indexes 0 and 1 in list order.
            this.index++;
            this.x = this.frameWidth / 2.0f;
            this.y = 0.0f;
            this.width = this.frameWidth / 2.0f;
            this.height = this.frameHeight;
            framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
        } else if (layout == 2) {
            // Layout 2 stacks a top half over a bottom half, and the second half starts at
            // frameHeight / 2.
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.width = this.frameWidth;
            this.height = this.frameHeight / 2.0f;
            this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            this.pieces.add(this.currentPiece);
            this.index++;
            this.x = 0.0f;
            this.y = this.frameHeight / 2.0f;
            this.width = this.frameWidth;
            this.height = this.frameHeight / 2.0f;
            framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
        } else if (layout == 3) {
            // Layout 3 uses thirds of the width; on a 900 wide frame unitX is 300, so piece 0
            // takes x 0 to 600 and piece 1 takes 600 to 900.
            this.unitX = this.frameWidth / 3.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.width = this.unitX * 2.0f;
            this.height = this.frameHeight;
            this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            this.pieces.add(this.currentPiece);
            this.index++;
            this.x = this.unitX * 2.0f;
            this.y = 0.0f;
            this.width = this.unitX;
            this.height = this.frameHeight;
            framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
        } else if (layout == 4) {
            // Layout 4 is the vertical form with the narrow third on top; on a 900 high frame
            // piece 0 spans y 0 to 300 and piece 1 spans 300 to 900.
            this.unitY = this.frameHeight / 3.0f;
            this.index = 0;
            this.x = 0.0f;
            this.y = 0.0f;
            this.width = this.frameWidth;
            this.height = this.unitY;
            this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            this.pieces.add(this.currentPiece);
            this.index++;
            this.x = 0.0f;
            this.y = this.unitY;
            this.width = this.frameWidth;
            this.height = this.unitY * 2.0f;
            framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
        } else {
            FramePiece insetPiece;
            if (layout == 5) {
                // Layouts 5 to 12 zero unitX and unitY first, so values from an earlier layout do
                // not carry over; unitY stays zero for all of them.
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.index++;
                // Layouts 5 to 8 put a square inset in one quadrant above the full-frame piece 0.
                // Here unitX is half the width and the margin is a tenth of that; on a 1000 wide
                // frame the margin is 50 and the inset is a 450 square at (50, 50), ending on the
                // centre lines.
                this.unitX = this.frameWidth / 2.0f;
                float margin = this.unitX / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = this.unitX - this.x;
                // Height copies width, so the inset is square and its size depends only on
                // frameWidth.
                this.height = this.width;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 6) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.unitX = this.frameWidth / 2.0f;
                this.index++;
                float margin = this.unitX / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = this.unitX - this.x;
                this.height = this.width;
                // Layout 6 computes the same 450 square as layout 5 on a 1000 wide frame, then
                // moves only x to the centre line, giving an inset at (500, 50) that ends 50 short
                // of the right edge.
                this.x = this.unitX;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 7) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.unitX = this.frameWidth / 2.0f;
                this.index++;
                float margin = this.unitX / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = this.unitX - this.x;
                this.height = this.width;
                // Layout 7 moves y to unitX instead, so the square sits at (50, 500); its vertical
                // offset is taken from frameWidth, not frameHeight.
                this.y = this.unitX;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 8) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.index++;
                // Layout 8 uses a local half in place of unitX, so unitX is still zero after this
                // branch.
                float half = this.frameWidth / 2.0f;
                float margin = half / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = half - margin;
                this.height = this.width;
                // The margin-based x and y set just above are overwritten here, and only the size
                // derived from them is kept; on a 1000 wide frame the square is 450 at (500, 500).
                this.x = half;
                this.y = half;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 9) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.index++;
                float margin = this.frameWidth / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = this.frameWidth - (margin * 2.0f);
                this.height = (this.frameHeight / 2.0f) - margin;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 10) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.index++;
                // Layout 10 takes the left half; on the same 1000 by 1500 frame the inset is at
                // (100, 100), 400 wide and 1300 high, and ends at x 500.
                float margin = this.frameWidth / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = (this.frameWidth / 2.0f) - margin;
                this.height = this.frameHeight - (margin * 2.0f);
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 11) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.index++;
                // Layout 11 is layout 9 moved down to start at the centre line: y is 750 and the
                // height is 650, so it ends at 1400, one margin above the bottom.
                float margin = this.frameWidth / 10.0f;
                this.x = margin;
                this.y = this.frameHeight / 2.0f;
                this.width = this.frameWidth - (margin * 2.0f);
                this.height = (this.frameHeight / 2.0f) - margin;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else if (layout == 12) {
                this.unitX = 0.0f;
                this.unitY = 0.0f;
                this.index = 0;
                this.x = 0.0f;
                this.y = 0.0f;
                this.width = this.frameWidth;
                this.height = this.frameHeight;
                this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                this.pieces.add(this.currentPiece);
                this.index++;
                float margin = this.frameWidth / 10.0f;
                this.x = margin;
                this.y = margin;
                this.width = (this.frameWidth / 2.0f) - margin;
                this.height = this.frameHeight - (margin * 2.0f);
                // Layout 12 keeps layout 10's size but starts at the centre line, so on a 1000
                // wide frame it spans x 500 to 900, one margin from the right edge.
                this.x = this.frameWidth / 2.0f;
                insetPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
            } else {
                FrameShape shape;
                if (layout == 13) {
                    this.index = 0;
                    this.x = 0.0f;
                    this.y = 0.0f;
                    this.width = this.frameWidth;
                    this.height = this.frameHeight;
                    this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                    this.pieces.add(this.currentPiece);
                    this.index++;
                    // Layouts 13 to 15 centre the second piece by halving the space left over on
                    // each axis. Here that piece is four fifths of each side, so a 1000 square
                    // frame gives an 800 square at (100, 100).
                    this.width = (this.frameWidth / 5.0f) * 4.0f;
                    this.height = (this.frameHeight / 5.0f) * 4.0f;
                    this.x = (this.frameWidth - this.width) / 2.0f;
                    this.y = (this.frameHeight - this.height) / 2.0f;
                    framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                    shape = FrameShape.HEART;
                } else if (layout == 14) {
                    this.index = 0;
                    this.x = 0.0f;
                    this.y = 0.0f;
                    this.width = this.frameWidth;
                    this.height = this.frameHeight;
                    this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                    this.pieces.add(this.currentPiece);
                    this.index++;
                    // Layout 14 uses three fifths, which gives 600 at (200, 200) on a 1000 square
                    // frame. Unlike 13 and 15, it finishes inside its own branch and also turns
                    // edge spacing off on the circle.
                    this.width = (this.frameWidth / 5.0f) * 3.0f;
                    this.height = (this.frameHeight / 5.0f) * 3.0f;
                    this.x = (this.frameWidth - this.width) / 2.0f;
                    this.y = (this.frameHeight - this.height) / 2.0f;
                    framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                    framePiece.setShape(FrameShape.CIRCLE);
                    framePiece.setEdgeSpacing(false);
                    this.pieces.add(framePiece);
                    return this.pieces;
                } else if (layout == 15) {
                    this.index = 0;
                    this.x = 0.0f;
                    this.y = 0.0f;
                    this.width = this.frameWidth;
                    this.height = this.frameHeight;
                    this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                    this.pieces.add(this.currentPiece);
                    this.index++;
                    // Half of each side, so a 1000 square frame gives a 500 square at (250, 250);
                    // the tail after these branches marks it RECT.
                    this.width = this.frameWidth / 2.0f;
                    this.height = this.frameHeight / 2.0f;
                    this.x = (this.frameWidth - this.width) / 2.0f;
                    this.y = (this.frameHeight - this.height) / 2.0f;
                    framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                    shape = FrameShape.RECT;
                } else {
                    if (layout == 16) {
                        // Layouts 16 to 21 build two boxes that overlap by a third of the frame,
                        // and each box has its own path shape. Here unitY is a sixth of the
                        // height; on a 600 high frame piece 0 spans y 0 to 400 and piece 1 spans
                        // 200 to 600, so they share 200 to 400.
                        this.unitX = this.frameWidth / 6.0f;
                        this.unitY = this.frameHeight / 6.0f;
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.frameWidth;
                        this.height = this.unitY * 4.0f;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.currentPiece.setShape(FrameShape.PATH_2_1);
                        // Layouts 16 to 21 turn edge spacing off on both pieces: on the first
                        // piece here, and on the second in the shared tail after the branches.
                        this.currentPiece.setEdgeSpacing(false);
                        this.pieces.add(this.currentPiece);
                        this.index++;
                        this.x = 0.0f;
                        this.y = this.unitY * 2.0f;
                        this.width = this.frameWidth;
                        this.height = this.unitY * 4.0f;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        shape = FrameShape.PATH_2_2;
                    } else if (layout == 17) {
                        // Layouts 17 and 18 use thirds instead; on a 900 high frame piece 0 spans
                        // y 0 to 600 and piece 1 spans 300 to 900, and the two layouts differ only
                        // in their path shapes.
                        this.unitY = this.frameHeight / 3.0f;
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.frameWidth;
                        this.height = this.unitY * 2.0f;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.currentPiece.setShape(FrameShape.PATH_2_3);
                        this.currentPiece.setEdgeSpacing(false);
                        this.pieces.add(this.currentPiece);
                        this.index++;
                        this.x = 0.0f;
                        this.y = this.unitY;
                        this.width = this.frameWidth;
                        this.height = this.unitY * 2.0f;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        shape = FrameShape.PATH_2_4;
                    } else if (layout == 18) {
                        this.unitY = this.frameHeight / 3.0f;
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.frameWidth;
                        this.height = this.unitY * 2.0f;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.currentPiece.setShape(FrameShape.PATH_2_5);
                        this.currentPiece.setEdgeSpacing(false);
                        this.pieces.add(this.currentPiece);
                        this.index++;
                        this.x = 0.0f;
                        this.y = this.unitY;
                        this.width = this.frameWidth;
                        this.height = this.unitY * 2.0f;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        shape = FrameShape.PATH_2_6;
                    } else if (layout == 19) {
                        // Layouts 19 and 20 are the horizontal form of 17 and 18; on a 900 wide
                        // frame piece 0 spans x 0 to 600 and piece 1 spans 300 to 900.
                        this.unitX = this.frameWidth / 3.0f;
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.unitX * 2.0f;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.currentPiece.setShape(FrameShape.PATH_2_7);
                        this.currentPiece.setEdgeSpacing(false);
                        this.pieces.add(this.currentPiece);
                        this.index++;
                        this.x = this.unitX;
                        this.y = 0.0f;
                        this.width = this.unitX * 2.0f;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        shape = FrameShape.PATH_2_8;
                    } else if (layout == 20) {
                        this.unitX = this.frameWidth / 3.0f;
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.unitX * 2.0f;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.currentPiece.setShape(FrameShape.PATH_2_9);
                        this.currentPiece.setEdgeSpacing(false);
                        this.pieces.add(this.currentPiece);
                        this.index++;
                        this.x = this.unitX;
                        this.y = 0.0f;
                        this.width = this.unitX * 2.0f;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        shape = FrameShape.PATH_2_10;
                    } else if (layout == 21) {
                        // Layout 21 splits the width into sixths, as layout 16 does the height:
                        // each box is four sixths wide and they are offset by two, so a 600 wide
                        // frame gives x 0 to 400 and 200 to 600. unitY is set here but plays no
                        // part in the placement.
                        this.unitX = this.frameWidth / 6.0f;
                        this.unitY = this.frameHeight / 6.0f;
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.unitX * 4.0f;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.currentPiece.setShape(FrameShape.PATH_2_11);
                        this.currentPiece.setEdgeSpacing(false);
                        this.pieces.add(this.currentPiece);
                        this.index++;
                        this.x = this.unitX * 2.0f;
                        this.y = 0.0f;
                        this.width = this.unitX * 4.0f;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        shape = FrameShape.PATH_2_12;
                    } else if (layout == 22) {
                        this.index = 0;
                        this.x = 0.0f;
                        this.y = 0.0f;
                        this.width = this.frameWidth;
                        this.height = this.frameHeight;
                        this.currentPiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        this.pieces.add(this.currentPiece);
                        // Layout 22 sizes the hexagon from half the frame height. For an 866 high
                        // frame unitY is 433 and unitX becomes 500, and centring then gives x as
                        // (frameWidth - 500) / 2 and y as 216.5.
                        this.unitY = this.frameHeight / 2.0f;
                        // hexagon width for the given height (height / width = 0.866)
                        this.unitX = ((this.unitY * 1000.0f) / 866.0f) * 1.0f;
                        this.index++;
                        this.width = this.unitX;
                        this.height = this.unitY;
                        this.x = (this.frameWidth - this.unitX) / 2.0f;
                        this.y = (this.frameHeight - this.unitY) / 2.0f;
                        framePiece = new FramePiece(this.index, this.x, this.y, this.width, this.height);
                        framePiece.setShape(FrameShape.HEXAGON_SHAPE_2);
                        framePiece.setEdgeSpacing(false);
                        this.pieces.add(framePiece);
                        return this.pieces;
                    } else {
                        // An unknown number returns null after pieces has already been cleared, so
                        // the list is left empty.
                        return null;
                    }
                    // Shared tail for layouts 16 to 21: currentPiece now holds the second box,
                    // which takes the shape chosen in its branch before it joins the list, so
                    // currentPiece ends as piece 1.
                    this.currentPiece.setShape(shape);
                    this.currentPiece.setEdgeSpacing(false);
                    this.pieces.add(this.currentPiece);
                    return this.pieces;
                }
                // Only layouts 13 and 15 reach this point. The shape goes on the centred piece,
                // whose edge spacing is not changed here, and currentPiece still refers to the
                // full-frame piece 0.
                framePiece.setShape(shape);
                this.pieces.add(framePiece);
                return this.pieces;
            }
            // Layouts 5 to 12 end here: the inset becomes currentPiece and is marked RECT, while
            // the full-frame piece 0 gets no shape or edge spacing call.
            this.currentPiece = insetPiece;
            insetPiece.setShape(FrameShape.RECT);
            this.pieces.add(this.currentPiece);
            return this.pieces;
        }
        // Layouts 1 to 4 end here with no shape or edge spacing set on either piece, and
        // currentPiece is left on the second piece.
        this.currentPiece = framePiece;
        this.pieces.add(framePiece);
        return this.pieces;
    }
}

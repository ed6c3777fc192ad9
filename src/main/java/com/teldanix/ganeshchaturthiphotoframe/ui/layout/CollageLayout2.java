/*
 * Computes the slot rectangles for five-photo collage layouts, picked by a layout index from 1 to
 * 24, inside a frame of the width and height given at construction. buildSlots clears the
 * inherited pieces list and sets grid units as fractions of the frame. It then fills the shared
 * working fields step, left, top, piece_w and piece_h for each slot and wraps them in a
 * FramePiece. Each branch adds its first four pieces itself and leaves the fifth in current, which
 * a single add after the branch chain appends. Some layouts also give pieces a FrameShape or turn
 * edge spacing off, and several let rectangles overlap or lie on top of others.
 */
package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.FrameShape;
import java.util.ArrayList;

/**
 * Every slot rectangle below is a fraction or multiple of the width and height held by the base
 * class; no slot uses fixed pixel values.
 */
public class CollageLayout2 extends BaseLayout{
    /**
     * Hands the frame size to BaseLayout, which buildSlots reads back as width and height for
     * every fraction it computes.
     */
    public CollageLayout2(float width, float height) {
        super(width, height);
    }


    /**
     * Builds the five slots for layout pos and returns the inherited pieces list itself, not a
     * copy, so a later call clears and refills the list a caller already holds. For each pos from
     * 1 to 24 the result holds exactly five pieces added in step order, so list index equals step.
     * Any other pos, including 0 and negatives, returns null and leaves pieces empty, because the
     * clear has already run.
     */
    @Override
    public ArrayList<FramePiece> buildSlots(int pos) {
        // Clearing first is needed because pieces is reused across calls; without it a second call
        // would append five more slots after the previous layout's five.
        pieces.clear();

        // Every branch sets unit_w and unit_h before any piece, because the sizes and offsets that
        // follow are multiples or fractions of them.
        if (pos == 1) {
            // Layout 1: two columns and three rows, where the top two rows hold two half-width
            // cells each and the bottom row is one full-width strip. With width 1200 and height
            // 900, each cell is 600 by 300 and the strip is 1200 by 300 at (0, 600).
            unit_w = width / 2;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                // current is a reused working field; each new FramePiece replaces it, and the
                // previous one is kept only because it was added to pieces just before.
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            // Step 4 is only built here, not added; the shared add after the branch chain appends
            // it, which keeps it last in the list.
            step = 4;
            left = 0;
            top = unit_h * 2;
            piece_w = width;
            piece_h = unit_h;
            current = new FramePiece(step, left, top, piece_w, piece_h);
        }
        else if (pos == 2) {
            // Layout 2: width and height in thirds. Two one-third cells sit on the top row, a
            // two-thirds-square piece fills the bottom-left, and the right column is split at half
            // height between steps 3 and 4, so that column uses height / 2 rather than unit_h.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                // width / 3f * 2 equals unit_w * 2, the two-thirds width that ends exactly where
                // the right column starts.
                piece_w = width / 3f * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                // Step 3 is at the top of the right column even though step 2 was listed before
                // it; list order follows step, not screen position.
                left = unit_w * 2;
                top = 0;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w * 2;
                top = height / 2;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 3) {
            // Layout 3: a two-thirds by two-thirds piece at the top-left, two one-third cells
            // stacked in the right column beside it, and a bottom row split into halves. With
            // width 1200 and height 900, step 0 is 800 by 600 and steps 3 and 4 are each 600 by
            // 300 at y 600.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w * 2;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w * 2;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h * 2;
                // The bottom row switches from thirds to halves of the width, so the split between
                // steps 3 and 4 does not line up with the column boundary at unit_w * 2 above
                // them.
                piece_w = width / 2;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = width / 2;
                top = unit_h * 2;
                piece_w = width / 2;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 4) {
            // Layout 4: a one-third-wide left column split into two half-height pieces, a
            // two-thirds-square piece at (unit_w, 0), and two one-third cells below it on the
            // bottom row.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                // Height is halved here rather than cut in thirds, so the left column's split at
                // height / 2 does not match the row boundary at unit_h * 2 on the right.
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = 0;
                top = height / 2;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = 0;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w * 2;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 5) {
            // Layout 5: a top row of two half-width pieces one third tall, a left column of two
            // one-third cells under it, and a two-thirds-square piece filling the bottom-right.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = width / 2;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = width / 2;
                top = 0;
                piece_w = width / 2;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                // With width 1200 and height 900, steps 2 and 3 are 400 by 300 at x 0, and step 4
                // is 800 by 600 at (400, 300).
                step = 4;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 6) {
            // Layout 6: two columns; the left is split into two half-height pieces and the right
            // into three one-third-height cells. unit_w is half the width here, so unit_w alone
            // gives the right column's x.
            unit_w = width / 2;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = 0;
                top = height / 2;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 7) {
            // Layout 7: layout 6 mirrored left to right, with the right column in halves and the
            // left in thirds. Steps 0 and 1 are the right column, so list order starts on the
            // right rather than at the top-left.
            unit_w = width / 2;
            unit_h = height / 3;
            {

                step = 0;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = height / 2;
                piece_w = unit_w;
                piece_h = height / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = 0;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 8) {
            // Layout 8: two equal rows; the top row holds two half-width cells and the bottom row
            // three third-width cells. Because unit_w stays at half width, the bottom row takes
            // its thirds directly from width.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = width / 3;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = width / 3;
                top = unit_h;
                piece_w = width / 3;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                // width / 3 * 2 is the start of the last third; with width 1200 that is 800, and
                // the piece runs to 1200.
                left = width / 3 * 2;
                top = unit_h;
                piece_w = width / 3;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 9) {
            // pos 8 flipped top to bottom: halves below, thirds above. third_w holds the
            // third-width unit separately because unit_w stays at half width. Steps 0 and 1 are
            // the bottom row, so list order starts at the bottom.
            unit_w = width / 2;
            unit_h = height / 2;
            float third_w = width / 3;
            {

                step = 0;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = 0;
                piece_w = third_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = third_w;
                top = 0;
                piece_w = third_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                // third_w * 2 places step 4 in the last third of the top row, the same span that
                // layout 8 gives its bottom-row step 4.
                left = third_w * 2;
                top = 0;
                piece_w = third_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 10) {
            // Layout 10: a full-height left half as step 0 and a right half cut into four
            // quarter-height cells, steps 1 to 4 from top to bottom.
            unit_w = width / 2;
            unit_h = height / 4;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = height;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                // height / 2 and height - unit_h * 1 are the third and fourth quarter offsets
                // written another way: with height 800, unit_h is 200, so steps 3 and 4 start at
                // 400 and 600.
                top = height / 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w;
                top = height - unit_h * 1;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 11) {
            // Layout 11: layout 10 mirrored; four quarter-height cells in the left half, steps 0
            // to 3 from top to bottom, and a full-height right half as step 4.
            unit_w = width / 2;
            unit_h = height / 4;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = height / 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = 0;
                top = height - unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = height;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 12) {
            // Layout 12: the left half has a one-third cell over a two-thirds piece and the right
            // half three one-third cells; height - unit_h used for step 4 is the same offset as
            // unit_h * 2.
            unit_w = width / 2;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w;
                top = height - unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
            }
        }
        else if (pos == 13) {
            // Layout 13: a full 2x2 grid of quarters, then a heart-shaped fifth piece centred on
            // top of all four.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                // The fifth piece's size is set before its position because left and top are
                // derived from it: centring subtracts the piece size from the frame and halves the
                // rest. With width 1000, piece_w is 800 and left is (1000 - 800) / 2 = 100, so the
                // piece overlaps all four grid cells.
                piece_w = width / 5f * 4;
                piece_h = height / 5f * 4;
                step = 4;
                left = (width - piece_w) / 2;
                top = (height - piece_h) / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                // Edge spacing is turned off only for this overlay; the four grid pieces beneath
                // keep whatever FramePiece uses by default.
                current.setEdgeSpacing(false);
                current.setShape(FrameShape.HEART);
            }
        }
        else if (pos == 14) {
            // Layout 14: the same 2x2 grid as layout 13, with a plain RECT piece of half the
            // frame's width and height centred over it.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                piece_w = width / 2;
                piece_h = height / 2;
                step = 4;
                // Centring a half-size piece puts it at a quarter of the frame: with width 1000,
                // piece_w is 500 and left is (1000 - 500) / 2 = 250, so it covers the inner corner
                // of every grid cell.
                left = (width - piece_w) / 2;
                top = (height - piece_h) / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
            }
        }
        else if (pos == 15) {
            // Layout 15: the 2x2 grid again, with a CIRCLE piece three fifths of the frame in each
            // direction centred over it.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                piece_w = width / 5f * 3;
                piece_h = height / 5f * 3;
                step = 4;
                // With width 1000, piece_w is 600 and left is 200; the box takes three fifths of
                // each dimension separately, so it is square only when the frame is.
                left = (width - piece_w) / 2;
                top = (height - piece_h) / 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.CIRCLE);
            }
        }
        else if (pos == 16) {
            // Layout 16: five shaped pieces on a thirds grid: a full-width top band, a full-height
            // right column, a full-width bottom band, a full-height left column, and the centre
            // cell. The band and column rectangles overlap at the four corners, and each piece is
            // given its own PATH_5 shape.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = width;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_1);
                pieces.add(current);

                step = 1;
                left = unit_w * 2;
                top = 0;
                piece_w = unit_w;
                piece_h = height;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_2);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h * 2;
                piece_w = width;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_3);
                pieces.add(current);

                step = 3;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = height;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_4);
                pieces.add(current);
            }


            // The centre cell at (unit_w, unit_h) is the only one of the five rectangles that
            // touches no frame edge; it is appended last by the shared add.
            step = 4;
            left = unit_w;
            top = unit_h;
            piece_w = unit_w;
            piece_h = unit_h;
            current = new FramePiece(step, left, top, piece_w, piece_h);
            current.setShape(FrameShape.PATH_5_5);
        }
        else if (pos == 17) {
            // Layout 17: a thirds grid with two two-thirds-square pieces, step 0 at the top-left
            // and step 2 at the bottom-right, which both cover the centre cell, plus one-third
            // cells in the other two corners. Every piece here has edge spacing off, and all but
            // the centre use PATH_RECT.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setEdgeSpacing(false);
                current.setShape(FrameShape.PATH_RECT);
                pieces.add(current);

                step = 1;
                left = unit_w * 2;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setEdgeSpacing(false);
                current.setShape(FrameShape.PATH_RECT);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setEdgeSpacing(false);
                current.setShape(FrameShape.PATH_RECT);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setEdgeSpacing(false);
                current.setShape(FrameShape.PATH_RECT);
                pieces.add(current);
            }

            {
                // Step 4 sits on the centre cell where steps 0 and 2 overlap, and takes its own
                // shape, PATH_5_55.
                step = 4;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setEdgeSpacing(false);
                current.setShape(FrameShape.PATH_5_55);
            }
        }
        else if (pos == 18) {
            // Layout 18: layout 17 mirrored left to right; the two-thirds-square pieces are step 1
            // at the top-right and step 3 at the bottom-left, the corner cells are steps 0 and 2,
            // and the centre cell is step 4 with PATH_5_66.
            unit_w = width / 3;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w * 2;
                top = unit_h * 2;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);
            }

            {
                step = 4;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_66);
                current.setEdgeSpacing(false);
            }
        }
        else if (pos == 19) {
            // Layout 19: a 2x2 grid listed clockwise from the top-left, so step 2 is bottom-right
            // and step 3 bottom-left. Step 3 alone gets PATH_RECT while the other three get RECT,
            // and all five have edge spacing off.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_RECT);
                current.setEdgeSpacing(false);
                pieces.add(current);
            }

            {
                // Step 4 spans the whole frame from (0, 0) at full width and height, so its
                // rectangle lies over all four grid pieces.
                step = 4;
                left = 0;
                top = 0;
                piece_w = width;
                piece_h = height;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_6);
                current.setEdgeSpacing(false);
            }
        }
        else if (pos == 20) {
            // Layout 20: the clockwise 2x2 grid of layout 19, all RECT with edge spacing left at
            // its default, plus a centred fifth piece.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.RECT);
                pieces.add(current);
            }

            {
                // unit_w and unit_h are changed to quarters only after the four grid pieces are
                // built, so those pieces keep their half sizes. With width 1200, the fifth piece
                // starts at 300 and is 600 wide, centred like the piece in layout 14.
                unit_w = width / 4;
                unit_h = height / 4;
                step = 4;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w * 2;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_7);
            }
        }
        else if (pos == 21) {
            // Layout 21: a quarter grid where four overlapping rectangles circle the centre: step
            // 0 three quarters wide at the top-left, step 1 three quarters tall at the right, step
            // 2 three quarters wide at the bottom, step 3 three quarters tall at the left. With an
            // 800 by 800 frame these are (0,0,600,400), (400,0,400,600), (200,400,600,400) and
            // (0,200,400,600).
            unit_w = width / 4;
            unit_h = height / 4;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w * 3;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_8);
                pieces.add(current);

                step = 1;
                left = unit_w * 2;
                top = 0;
                piece_w = unit_w * 2;
                piece_h = unit_h * 3;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_9);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w;
                top = unit_h * 2;
                piece_w = unit_w * 3;
                piece_h = unit_h * 2;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_10);
                pieces.add(current);

                step = 3;
                left = 0;
                top = unit_h;
                piece_w = unit_w * 2;
                piece_h = unit_h * 3;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_11);
                pieces.add(current);
            }

            // The fifth piece is the central half-by-half box at (unit_w, unit_h), which all four
            // outer rectangles overlap.
            step = 4;
            left = unit_w;
            top = unit_h;
            piece_w = unit_w * 2;
            piece_h = unit_h * 2;
            current = new FramePiece(step, left, top, piece_w, piece_h);
            current.setShape(FrameShape.PATH_5_12);
        }
        else if (pos == 22) {
            // Layout 22: width in twelfths, height in halves. The top row has step 0 over twelfths
            // 0 to 7 and step 1 over 6 to 12, overlapping by one twelfth; the bottom row runs step
            // 4 over 0 to 4, step 3 over 3 to 9 and step 2 over 8 to 12, each neighbour pair also
            // sharing one twelfth. With width 1200, unit_w is 100 and step 0 spans x 0 to 700.
            unit_w = width / 12;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w * 7;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_13);
                pieces.add(current);

                step = 1;
                left = unit_w * 6;
                top = 0;
                piece_w = unit_w * 6;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_14);
                pieces.add(current);
            }

            {
                step = 2;
                left = unit_w * 8;
                top = unit_h;
                piece_w = unit_w * 4;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_15);
                pieces.add(current);

                step = 3;
                left = unit_w * 3;
                top = unit_h;
                piece_w = unit_w * 6;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_16);
                pieces.add(current);
            }

            // Step 4 is the bottom-left piece; it is built last even though it sits left of steps
            // 3 and 2.
            step = 4;
            left = 0;
            top = unit_h;
            piece_w = unit_w * 4;
            piece_h = unit_h;
            current = new FramePiece(step, left, top, piece_w, piece_h);
            current.setShape(FrameShape.PATH_5_17);
        }
        else if (pos == 23) {
            // Layout 23: width in twelfths, height in thirds. The top row splits into step 0 over
            // twelfths 0 to 5 and step 1 over 4 to 12, the middle row is one full-width piece, and
            // the bottom row has step 4 over 0 to 8 and step 3 over 7 to 12, so each pair shares
            // one twelfth. With width 1200, step 1 starts at 400 and is 800 wide.
            unit_w = width / 12;
            unit_h = height / 3;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w * 5;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_18);
                pieces.add(current);

                step = 1;
                left = unit_w * 4;
                top = 0;
                piece_w = unit_w * 8;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_19);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = width;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                // The middle band is the only piece in this layout with PATH_RECT rather than a
                // PATH_5 shape.
                current.setShape(FrameShape.PATH_RECT);
                pieces.add(current);

                step = 3;
                left = unit_w * 7;
                top = unit_h * 2;
                piece_w = unit_w * 5;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_21);
                pieces.add(current);
            }

            step = 4;
            left = 0;
            top = unit_h * 2;
            piece_w = unit_w * 8;
            piece_h = unit_h;
            current = new FramePiece(step, left, top, piece_w, piece_h);
            current.setShape(FrameShape.PATH_5_22);
        }
        else if (pos == 24) {
            // Layout 24: the 2x2 grid of quarters plus a centred fifth piece measured in sevenths.
            unit_w = width / 2;
            unit_h = height / 2;
            {

                step = 0;
                left = 0;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 1;
                left = unit_w;
                top = 0;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                step = 2;
                left = 0;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);

                step = 3;
                left = unit_w;
                top = unit_h;
                piece_w = unit_w;
                piece_h = unit_h;
                current = new FramePiece(step, left, top, piece_w, piece_h);
                pieces.add(current);
            }

            {
                // Units switch to sevenths only after the grid is built. The piece is four
                // sevenths in each direction, centred by taking half its size off the frame's
                // middle: with width 700, unit_w is 100, piece_w is 400 and left is 350 - 200 =
                // 150.
                unit_w = width / 7;
                unit_h = height / 7;

                step = 4;
                left = (width / 2) - (unit_w * 4 / 2);
                top = (height / 2) - (unit_h * 4 / 2);
                piece_w = unit_w * 4;
                piece_h = unit_h * 4;

                current = new FramePiece(step, left, top, piece_w, piece_h);
                current.setShape(FrameShape.PATH_5_23);
            }
        }
        else {
            // unsupported layout index
            return null;
        }

        // Appends the fifth piece left in current by whichever branch ran, so every supported
        // layout ends with step 4 last; an unsupported pos has already returned null from the
        // final else.
        pieces.add(current);

        // The caller receives the shared list field, which the next buildSlots call on this layout
        // clears before refilling.
        return pieces;
    }
}

package com.teldanix.ganeshchaturthiphotoframe.ui.layout;

import com.teldanix.ganeshchaturthiphotoframe.model.FramePiece;

import java.util.ArrayList;

/**
 * Frame size, result list and the working fields the layout builders share (each subclass names
 * them its own way). itemsForOne() to itemsForNine(int) hand a piece count and a 1-based variant to
 * the class that builds that many pieces, on a fresh instance of the same frame size; they return
 * null for an unknown variant.
 */
public class BaseLayout {
    protected float width, height;
    protected final float frameWidth, frameHeight;
    protected ArrayList<FramePiece> pieces = new ArrayList<>();

    protected int index, step;
    protected FramePiece current, piece, lastPiece, currentPiece;
    protected float x, y, cursorX, cursorY, left, top, offsetX, offsetY, pieceX, pieceY;
    protected float cellWidth, cellHeight, piece_w, piece_h, pieceW, pieceH, pieceWidth, pieceHeight;
    protected float unitWidth, unitHeight, unit_w, unit_h, cellW, cellH, unitX, unitY, unit;

    public BaseLayout(float width, float height) {
        this.width = this.frameWidth = width;
        this.height = this.frameHeight = height;
    }

    public ArrayList<FramePiece> buildLayout(int variant) { return null; }
    public ArrayList<FramePiece> buildSlots(int variant) { return null; }
    public ArrayList<FramePiece> buildCells(int variant) { return null; }

    public ArrayList<FramePiece> itemsForOne() {
        pieces.clear();
        pieces.add(new FramePiece(0, 0, 0, frameWidth, frameHeight));
        return pieces;
    }

    public ArrayList<FramePiece> itemsForTwo(int variant) { return new ShapeLayout(frameWidth, frameHeight).buildLayout(variant); }
    public ArrayList<FramePiece> itemsForThree(int variant) { return new ShapeFrameLayout(frameWidth, frameHeight).buildLayout(variant); }
    public ArrayList<FramePiece> itemsForFour(int variant) { return new CollageLayout3(frameWidth, frameHeight).buildCells(variant); }
    public ArrayList<FramePiece> itemsForFive(int variant) { return new CollageLayout2(frameWidth, frameHeight).buildSlots(variant); }
    public ArrayList<FramePiece> itemsForSix(int variant) { return new PhotoGridLayout(frameWidth, frameHeight).buildCells(variant); }
    public ArrayList<FramePiece> itemsForSeven(int variant) { return new TileLayout(frameWidth, frameHeight).buildTiles(variant); }
    public ArrayList<FramePiece> itemsForEight(int variant) { return new CollageLayout(frameWidth, frameHeight).buildLayout(variant); }
    public ArrayList<FramePiece> itemsForNine(int variant) { return new PieceLayout(frameWidth, frameHeight).buildPieces(variant); }
}

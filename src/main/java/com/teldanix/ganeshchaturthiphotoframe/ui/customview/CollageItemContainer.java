package com.teldanix.ganeshchaturthiphotoframe.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;

import common.util.UiHelper;

/**
 * One collage cell: its photo (ImageViewCollage) clipped to the cell's shape, turned, zoomed and
 * mirrored on request; the other cells are dimmed while one is selected. The root of
 * R.layout.pf_lib_collage_collage_item_container; init() adds the photo view. ManagerCollage also
 * places, reshapes and resizes the cells from the editor's background task (a layout change), so the
 * view work here reaches the view on the main thread, in the order it was asked for.
 */
public class CollageItemContainer extends FrameLayout {
    /** One step of the rotate and zoom loops, which repeat every 10 ms while a button is held. */
    private static final float ROTATE_STEP = 1f;
    private static final float ZOOM_STEP = 1.01f;
    private ImageViewCollage imageViewCollage;
    private Path pathDefine, pathDefineWithCorner;
    private int space, radius;
    private boolean dimmed;

    public CollageItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        imageViewCollage = new ImageViewCollage(getContext());
        addView(imageViewCollage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageViewCollage getImageViewCollage() {
        return imageViewCollage;
    }

    public void setRealPx(float x) {
        setX(x);
    }

    public void setRealPy(float y) {
        setY(y);
    }

    @Override
    public void setX(float x) {
        onMain(() -> super.setX(x));
    }

    @Override
    public void setY(float y) {
        onMain(() -> super.setY(y));
    }

    private void onMain(UiAction action) {
        UiHelper.getInstance().runOnMain(action);
    }

    /**
     * The inset of the path set by setPathDefineWithCorner: half of it on each side.
     */
    public void setSpace(int space) {
        onMain(() -> this.space = space);
    }

    /**
     * The cell's clip shape in cell coordinates (null: the whole cell, rounded by the radius).
     */
    public void setPathDefine(Path path) {
        onMain(() -> {
            pathDefine = path;
            pathDefineWithCorner = null;
            invalidate();
        });
    }

    /**
     * A smaller clip shape, inset by the space; it replaces the one set by setPathDefine.
     */
    public void setPathDefineWithCorner(Path path) {
        onMain(() -> {
            pathDefineWithCorner = path;
            invalidate();
        });
    }

    public void setPathOneShape(Path path) {
        setPathDefine(path);
    }

    public void setRadius(int radius) {
        onMain(() -> {
            this.radius = radius;
            invalidate();
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageViewCollage.setImageBitmap(bitmap);
    }

    /**
     * Takes on the size and place just written to the layout params.
     */
    public void applyResize() {
        onMain(this::requestLayout);
    }

    public void applyLayout() {
        onMain(this::requestLayout);
    }

    public void refresh() {
        onMain(this::invalidate);
    }

    public void rotateLeft() {
        imageViewCollage.rotateBy(-ROTATE_STEP);
    }

    public void rotateRight() {
        imageViewCollage.rotateBy(ROTATE_STEP);
    }

    public void zoomInStep() {
        imageViewCollage.zoomBy(ZOOM_STEP);
    }

    public void zoomOutStep() {
        imageViewCollage.zoomBy(1f / ZOOM_STEP);
    }

    public void zoomIn() {
        imageViewCollage.zoomBy(ZOOM_STEP * ZOOM_STEP * ZOOM_STEP * ZOOM_STEP * ZOOM_STEP);
    }

    public void flip() {
        imageViewCollage.mirror(false);
    }

    public void flipVertical() {
        imageViewCollage.mirror(true);
    }

    /**
     * The selected cell gets (false, false); the others get (true, true) while it is selected and
     * (false, true) when the selection is dropped.
     */
    public void updateFocus(boolean focusElsewhere, boolean notSelected) {
        dimmed = focusElsewhere && notSelected;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.save();
        if (pathDefineWithCorner != null) {
            canvas.translate(space / 2f, space / 2f);
            canvas.clipPath(pathDefineWithCorner);
            canvas.translate(-space / 2f, -space / 2f);
        } else if (pathDefine != null) {
            canvas.clipPath(pathDefine);
        } else if (radius > 0) {
            Path round = new Path();
            round.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
            canvas.clipPath(round);
        }
        super.dispatchDraw(canvas);
        if (dimmed) canvas.drawColor(0x66000000);
        canvas.restoreToCount(saved);
    }
}

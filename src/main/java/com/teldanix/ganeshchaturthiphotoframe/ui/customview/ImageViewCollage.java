package com.teldanix.ganeshchaturthiphotoframe.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.teldanix.ganeshchaturthiphotoframe.ui.CollageSettings;
import com.teldanix.ganeshchaturthiphotoframe.ui.ManagerCollage;

/**
 * The photo of one collage cell. It covers the cell (centre crop) and carries the user's move, zoom,
 * rotation and mirror on top of that; one finger moves it, two fingers zoom it. Touches outside the
 * cell's shape polygon (if one is set) pass on to the cells below.
 */
public class ImageViewCollage extends ImageView {
    private PointF[] listPointOfPath;
    private float moveX, moveY, zoom = 1f, angle, lastX, lastY;
    private boolean mirrorX, mirrorY;
    private final ScaleGestureDetector scaleDetector;

    public ImageViewCollage(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setListPointOfPath(PointF[] listPointOfPath) {
        this.listPointOfPath = listPointOfPath;
    }

    /**
     * A new photo starts fitted, without the previous photo's move, zoom, rotation or mirror.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        moveX = moveY = angle = 0;
        zoom = 1f;
        mirrorX = mirrorY = false;
        super.setImageBitmap(bitmap);
        updateMatrix();
    }

    void rotateBy(float degrees) {
        angle += degrees;
        updateMatrix();
    }

    void zoomBy(float factor) {
        zoom *= factor;
        updateMatrix();
    }

    void mirror(boolean vertical) {
        if (vertical) mirrorY = !mirrorY;
        else mirrorX = !mirrorX;
        updateMatrix();
    }

    /**
     * A zoom has ended: the photo is not left smaller than its fitted size, and the host hears of the change.
     */
    public void endZoom() {
        if (zoom < 1f) zoomBy(1f / zoom);
        if (CollageSettings.listener != null) CollageSettings.listener.onItemChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) return;
        float bw = d.getIntrinsicWidth(), bh = d.getIntrinsicHeight();
        float scale = Math.max(getWidth() / bw, getHeight() / bh) * zoom;
        Matrix matrix = new Matrix();
        matrix.setTranslate(-bw / 2, -bh / 2);
        matrix.postScale(mirrorX ? -scale : scale, mirrorY ? -scale : scale);
        matrix.postRotate(angle);
        matrix.postTranslate(getWidth() / 2f + moveX, getHeight() / 2f + moveY);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (!ManagerCollage.isPointInPolygon(listPointOfPath, new PointF(event.getX(), event.getY()))) return false;
            CollageSettings.listener.onItemSelected((CollageItemContainer) getParent());
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            moveX += event.getX() - lastX;
            moveY += event.getY() - lastY;
            updateMatrix();
        }
        lastX = event.getX();
        lastY = event.getY();
        scaleDetector.onTouchEvent(event);
        CollageSettings.listener.onItemTouch(this, event);
        if (action == MotionEvent.ACTION_UP) CollageSettings.listener.onItemChanged();
        return true;
    }
}

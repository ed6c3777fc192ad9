package com.teldanix.ganeshchaturthiphotoframe.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.teldanix.ganeshchaturthiphotoframe.task.UiAction;
import com.teldanix.ganeshchaturthiphotoframe.ui.editor.CollageShape;

import common.util.UiHelper;

import java.util.ArrayList;

/**
 * The background of a photo collage, behind its cells: the collage colour or (stretched, when set last)
 * the collage bitmap, filling the border square with rounded corners, mirrored as the layout's shape
 * is. The border space and the gaps between the cells show it; with the one-photo shape only that
 * shape's surround is painted. The cells draw their own shapes over it, so the outline type and the
 * cell list need no work here, and the size slider scales the whole collage. ManagerCollage also
 * reshapes the collage from the editor's background task (a layout change), so the view work here
 * reaches the view on the main thread.
 */
public class ViewBorder extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth, borderHeight, corner;
    private int backgroundColor = Color.WHITE;
    private Bitmap backgroundBitmap;
    private Path pathOneShape;
    private int transformX = 1, transformY = 1;

    public ViewBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderSize(int width, int height) {
        borderWidth = width;
        borderHeight = height;
    }

    public void setCorner(int corner) {
        onMain(() -> {
            setCornerNotCallSetSpace(corner);
            invalidate();
        });
    }

    private void onMain(UiAction action) {
        UiHelper.getInstance().runOnMain(action);
    }

    public void setCornerNotCallSetSpace(int corner) {
        this.corner = corner;
    }

    public void updateCorner() {
        onMain(this::invalidate);
    }

    public void setSpace(int space) {
        onMain(this::invalidate);
    }

    public void setSize(int size) {
    }

    public void refresh() {
        onMain(this::invalidate);
    }

    public void setTypeBorderDraw(CollageShape typeBorderDraw) {
    }

    public void setShapeTransform(int scaleX, int scaleY, int unused) {
        onMain(() -> {
            transformX = scaleX;
            transformY = scaleY;
            invalidate();
        });
    }

    public void setPathOneShape(Path path) {
        onMain(() -> {
            pathOneShape = path;
            invalidate();
        });
    }

    public void setListItemCollage(ArrayList<CollageItemContainer> listItemCollage) {
    }

    public void setCollageBackgroundBitmap(Bitmap bitmap) {
        onMain(() -> {
            backgroundBitmap = bitmap;
            invalidate();
        });
    }

    public void setCollageBackgroundColor(int color) {
        onMain(() -> {
            backgroundColor = color;
            backgroundBitmap = null;
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = borderWidth > 0 ? borderWidth : getWidth();
        float h = borderHeight > 0 ? borderHeight : getHeight();
        paint.setShader(null);
        paint.setColor(backgroundColor);
        if (backgroundBitmap != null) {
            BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setScale(w / backgroundBitmap.getWidth(), h / backgroundBitmap.getHeight());
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        int saved = canvas.save();
        if (pathOneShape != null) canvas.clipOutPath(pathOneShape);
        canvas.scale(transformX, transformY, w / 2, h / 2);
        canvas.drawRoundRect(new RectF(0, 0, w, h), corner, corner, paint);
        canvas.restoreToCount(saved);
    }
}

// Stands in for the sticker base type of the StickerView module bundled in the app (love.xiaopo.flying.sticker).
package love.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A picture placed on a StickerView. Its matrix maps the picture's own box (0,0)-(width,height)
 * into the view.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    public abstract Drawable getDrawable();

    public int getWidth() {
        return getDrawable().getIntrinsicWidth();
    }

    public int getHeight() {
        return getDrawable().getIntrinsicHeight();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    float[] getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}

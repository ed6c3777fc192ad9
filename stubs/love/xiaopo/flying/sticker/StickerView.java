// Stands in for StickerView of the sticker module bundled in the app (love.xiaopo.flying.sticker):
// a layer that draws stickers with their matrices and lets the user select, move, scale, flip and delete them.
package love.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private OnStickerOperationListener listener;
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private boolean showIcons = true;
    private boolean showBorder = true;
    private boolean moved;
    private float minScaleWidth;
    private float downX;
    private float downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Smallest on-screen width the zoom icon may shrink a sticker to. */
    public void setMinScaleWidth(float minScaleWidth) {
        this.minScaleWidth = minScaleWidth;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** When constrained, a dragged sticker keeps its centre inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    /** Follows the zoom of the photo under this layer, so the stickers stay on the same spot. */
    public void setZoomLayoutScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Adds a sticker centred in the view at up to half the view's width, and selects it. */
    public StickerView addSticker(final Sticker sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker);
                }
            });
            return this;
        }
        float scale = Math.min(1f, getWidth() / 2f / sticker.getWidth());
        Matrix matrix = sticker.getMatrix();
        matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    boolean removeCurrentSticker() {
        return currentSticker != null && remove(currentSticker);
    }

    void flipCurrentSticker() {
        if (currentSticker != null) {
            currentSticker.getMatrix().preScale(-1f, 1f, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
            if (listener != null) {
                listener.onStickerFlipped(currentSticker);
            }
            invalidate();
        }
    }

    /** Scales and turns the current sticker by how the touch moved relative to its centre since touch down. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float[] center = currentSticker.getMappedCenter();
        double downDistance = Math.hypot(downX - center[0], downY - center[1]);
        if (downDistance == 0) {
            return;
        }
        float scale = (float) (Math.hypot(event.getX() - center[0], event.getY() - center[1]) / downDistance);
        float[] downValues = new float[9];
        downMatrix.getValues(downValues);
        float downWidth = (float) Math.hypot(downValues[Matrix.MSCALE_X], downValues[Matrix.MSKEW_Y]) * currentSticker.getWidth();
        if (downWidth * scale < minScaleWidth) {
            scale = minScaleWidth / downWidth;
        }
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0])
                - Math.atan2(downY - center[1], downX - center[0]));
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postScale(scale, scale, center[0], center[1]);
        matrix.postRotate(degrees, center[0], center[1]);
        invalidate();
    }

    void notifyZoomFinished() {
        if (currentSticker != null && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || locked) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        if (showBorder) {
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        }
        if (showIcons) {
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    /** Puts each icon on its corner of the current sticker. */
    private void placeIcons() {
        float[] c = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int corner = icon.getGravity() * 2;
            icon.setPosition(c[corner], c[corner + 1]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (currentSticker != null) {
                    moveCurrentSticker(event.getX() - downX, event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                } else if (currentSticker != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(currentSticker);
                    } else {
                        listener.onStickerClicked(currentSticker);
                    }
                }
                currentIcon = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                return true;
            // This stub ignores any second finger, so a two-finger gesture neither scales nor
            // turns a sticker. The public StickerView, unlike it, zooms and rotates the handled
            // sticker with two fingers.
            default:
                return true;
        }
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = null;
        if (currentSticker != null && showIcons && !locked) {
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                if (icon.getIconEvent() != null && icon.isHit(downX, downY)) {
                    currentIcon = icon;
                    downMatrix.set(currentSticker.getMatrix());
                    icon.getIconEvent().onActionDown(this, event);
                    return true;
                }
            }
        }
        currentSticker = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(downX, downY)) {
                currentSticker = stickers.get(i);
                break;
            }
        }
        invalidate();
        if (currentSticker == null) {
            return false;
        }
        // The touched sticker comes to the front.
        stickers.remove(currentSticker);
        stickers.add(currentSticker);
        downMatrix.set(currentSticker.getMatrix());
        if (listener != null) {
            listener.onStickerTouchedDown(currentSticker);
        }
        return true;
    }

    private void moveCurrentSticker(float dx, float dy) {
        if (Math.abs(dx) < 1f && Math.abs(dy) < 1f && !moved) {
            return;
        }
        moved = true;
        Matrix matrix = currentSticker.getMatrix();
        matrix.set(downMatrix);
        matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] center = currentSticker.getMappedCenter();
            float cx = Math.max(0f, Math.min(getWidth(), center[0]));
            float cy = Math.max(0f, Math.min(getHeight(), center[1]));
            matrix.postTranslate(cx - center[0], cy - center[1]);
        }
        invalidate();
    }
}

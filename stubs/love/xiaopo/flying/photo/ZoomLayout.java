// Stands in for ZoomLayout of the photo zoom module bundled in the app (love.xiaopo.flying.photo):
// pinch zoom (1x to 8x) and drag of its first child.
package love.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 8f;

    private final ScaleGestureDetector scaleDetector;
    private OnZoomListener listener;
    private boolean enableTouch = true;
    private float lastScale = 1f;
    private float prevDx;
    private float prevDy;
    private float lastX;
    private float lastY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (listener != null) {
                    listener.onScaleBegin(lastScale);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                lastScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, lastScale * detector.getScaleFactor()));
                applyTransform();
                if (listener != null) {
                    listener.onScale(lastScale);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                finishZoom();
            }
        });
    }

    public void setListener(OnZoomListener listener) {
        this.listener = listener;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public void setLastScale(float lastScale) {
        this.lastScale = lastScale;
    }

    public float getPrevDx() {
        return prevDx;
    }

    public float getPrevDy() {
        return prevDy;
    }

    /** The view that is zoomed: the first child, or this layout when it has none. */
    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** Ends a zoom made by pinch or by setting the content's scale: keeps the content in bounds and reports the scale. */
    public void finishZoom() {
        lastScale = Math.max(MIN_SCALE, getContentView().getScaleX());
        applyTransform();
        if (listener != null) {
            listener.onScaleEnd(lastScale);
        }
    }

    public void resetZoom() {
        lastScale = 1f;
        prevDx = 0f;
        prevDy = 0f;
        applyTransform();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    prevDx += event.getX() - lastX;
                    prevDy += event.getY() - lastY;
                    applyTransform();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from where it is.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Scales the content about its centre and keeps the moved content covering the layout. */
    private void applyTransform() {
        View content = getContentView();
        float maxDx = content.getWidth() * (lastScale - 1f) / 2f;
        float maxDy = content.getHeight() * (lastScale - 1f) / 2f;
        prevDx = Math.max(-maxDx, Math.min(maxDx, prevDx));
        prevDy = Math.max(-maxDy, Math.min(maxDy, prevDy));
        content.setScaleX(lastScale);
        content.setScaleY(lastScale);
        if (content != this) {
            content.setTranslationX(prevDx);
            content.setTranslationY(prevDy);
        }
    }
}

// Stands in for the zoom icon action of the StickerView module bundled in the app (love.xiaopo.flying.sticker).
package love.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Dragging the icon scales and turns the current sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.notifyZoomFinished();
    }
}

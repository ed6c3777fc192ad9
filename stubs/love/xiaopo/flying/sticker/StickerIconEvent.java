// Stands in for the icon action type of the StickerView module bundled in the app (love.xiaopo.flying.sticker).
package love.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What a corner icon does while it is pressed, dragged and released. */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}

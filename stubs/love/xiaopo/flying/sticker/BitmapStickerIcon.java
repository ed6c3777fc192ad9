// Stands in for the corner icon of the StickerView module bundled in the app (love.xiaopo.flying.sticker).
package love.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/** A control drawn at one corner of the selected sticker. */
public class BitmapStickerIcon extends DrawableSticker {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        getMatrix().setTranslate(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    boolean isHit(float touchX, float touchY) {
        float radius = Math.max(getWidth(), getHeight()) / 2f;
        float dx = touchX - x;
        float dy = touchY - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}

// Stands in for the drawable sticker of the StickerView module bundled in the app (love.xiaopo.flying.sticker).
package love.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}

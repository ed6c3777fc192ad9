// Stands in for ScaleImageView of the photo zoom module bundled in the app (love.xiaopo.flying.photo):
// a picture layer inside ZoomLayout, which scales and moves it.
package love.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

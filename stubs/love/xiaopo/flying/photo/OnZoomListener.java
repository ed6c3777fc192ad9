// Stands in for the zoom listener of the photo zoom module bundled in the app (love.xiaopo.flying.photo).
package love.xiaopo.flying.photo;

public interface OnZoomListener {
    void onTouchUp();

    void onScaleEnd(float scale);

    void onScale(float scale);

    void onScaleBegin(float scale);

    void onTouchDown();
}

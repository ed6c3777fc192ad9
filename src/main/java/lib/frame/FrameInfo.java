package lib.frame;

import java.io.Serializable;

/**
 * The chosen frame, handed to the editor as the "BUNDLE_KEY_FRAME_SELECTED" extra.
 */
public class FrameInfo implements Serializable {
}

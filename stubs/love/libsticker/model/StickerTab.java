// Stands in for the sticker tab type of the sticker picker module bundled in the app (love.libsticker).
package love.libsticker.model;

/** A sticker category; folder is its folder on the content server (null: no category). */
public enum StickerTab {
    NONE(null),
    TATTOO("Tattoo");

    public final String folder;

    StickerTab(String folder) {
        this.folder = folder;
    }
}

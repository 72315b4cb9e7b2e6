/*
 * Names the kinds of item a picker adapter can list, passed around as FrameType.
 */
package video.invitation.maker.video.ecards.myrecyclerview;

public class Temp_values {
    public enum FrameType {
        BACKGROUNDS,
        OVERLAYS,
        FRAMES,
        GRID_ITEMS,
        TEXTS,
        EFFECTS,
        THEMES,
        STICKERS
    }
}

/*
 * Corner control for the selected sticker. The host view places it with moveTo, tests touches with
 * isHit and forwards each touch phase, which this icon passes on to the event set with
 * setIconEvent, if there is one.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * An icon drawn at one corner of the selected sticker; a touch on it goes to its event.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {

    /**
     * These positions double as indexes into the host view's corner array of left top, right top,
     * left bottom and right bottom points.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final int position;
    private StickerIconEvent iconEvent;
    /**
     * Centre of the icon on the view as last placed; isHit tests against it.
     */
    private float x;
    private float y;

    public BitmapStickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /**
     * Centres the icon on the given point of the view.
     */
    void moveTo(float x, float y, float size) {
        this.x = x;
        this.y = y;
        // Scales the drawable to a square of the given side, then shifts it so the square is
        // centred on the point. setScale replaces any earlier placement.
        getMatrix().setScale(size / getWidth(), size / getHeight());
        getMatrix().postTranslate(x - size / 2, y - size / 2);
    }

    boolean isHit(float touchX, float touchY, float size) {
        // An axis-aligned square test around the centre, whatever the sticker's rotation.
        return Math.abs(touchX - x) <= size / 2 && Math.abs(touchY - y) <= size / 2;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionDown(stickerView, event);
        }
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionMove(stickerView, event);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) {
            iconEvent.onActionUp(stickerView, event);
        }
    }
}

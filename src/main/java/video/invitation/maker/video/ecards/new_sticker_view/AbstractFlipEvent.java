/*
 * Flips the current sticker when the touch on its icon is released; down and move do nothing, and
 * each subclass supplies the direction.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.view.MotionEvent;

public abstract class AbstractFlipEvent implements StickerIconEvent {


    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getDirection());
    }

    public abstract int getDirection();
}

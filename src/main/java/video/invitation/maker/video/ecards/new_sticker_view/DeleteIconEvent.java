/*
 * Removes the sticker currently selected in the StickerView once the touch on the delete icon is
 * lifted; down and move are ignored.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {


    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }


    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}

/*
 * Touch callbacks a sticker icon receives for down, move and up, each given the hosting
 * StickerView.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.view.MotionEvent;

public interface StickerIconEvent {

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}

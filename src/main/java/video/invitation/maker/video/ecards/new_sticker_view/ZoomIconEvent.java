/*
 * Hands a sticker icon's drag to the StickerView: a press does nothing, each move makes the view
 * zoom and rotate its current sticker from the touch event, and the release reports the finished
 * zoom to the view's operation listener.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.view.MotionEvent;

/**
 * Zooms and rotates the current sticker about its centre while the icon is dragged.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The callback is skipped when no listener is set or no sticker is current, so a release
        // on an empty view has no effect.
        if (stickerView.getOnStickerOperationListener() != null && stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}

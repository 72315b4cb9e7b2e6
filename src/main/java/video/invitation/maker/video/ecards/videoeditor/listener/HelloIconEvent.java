/*
 * Sticker icon handler that shows a short "Hello World!" toast, centred on screen and using the
 * sticker view's context, when the touch is released.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import video.invitation.maker.video.ecards.new_sticker_view.StickerIconEvent;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;

public class HelloIconEvent implements StickerIconEvent {
    /**
     * Press and drag on the icon do nothing, so only the release has a visible effect.
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Toast toast = Toast.makeText(stickerView.getContext(),
                "Hello World!", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

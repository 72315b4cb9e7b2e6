/*
 * Flip icon action that passes direction 1 to flipCurrentSticker on release.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    public int getDirection() {
        // horizontal flip direction
        return 1;
    }


}

/*
 * No-argument callback for notice that a video has been prepared.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

public interface OnK4LVideoListener {
    void onVideoPrepared();
}

/*
 * Receives a time, its maximum and a float scale as progress updates.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

public interface OnProgressVideoListener {
    void updateProgress(int time, int max, float scale);
}

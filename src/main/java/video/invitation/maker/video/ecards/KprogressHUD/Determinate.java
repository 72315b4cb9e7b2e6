package video.invitation.maker.video.ecards.KprogressHUD;

/**
 * Implemented by progress views that show a known fraction of a maximum.
 */
public interface Determinate {
    /**
     * Sets the current progress.
     *
     * @param progress
     */
    void setProgress(int progress);

    /**
     * Sets the maximum progress value that can be reached.
     *
     * @param max
     */
    void setMax(int max);
}

package video.invitation.maker.video.ecards.KprogressHUD;

/**
 * Implemented by progress views that animate without a known amount.
 */
public interface Indeterminate {
    /**
     * Animation speed
     *
     * @param scale
     */
    void setAnimationSpeed(float scale);
}

/*
 * Callback for tab taps that tells a first selection apart from a tap on the tab that is already
 * current.
 */
package video.invitation.maker.video.ecards.tab;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

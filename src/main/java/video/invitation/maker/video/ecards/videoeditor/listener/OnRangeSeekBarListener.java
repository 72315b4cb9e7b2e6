/*
 * Receives range seek bar events at creation, during a seek, and when a seek starts and stops.
 * Each event names the bar, an index and a value.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

import video.invitation.maker.video.ecards.videoeditor.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {
    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}

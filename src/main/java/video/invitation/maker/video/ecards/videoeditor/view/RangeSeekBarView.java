package video.invitation.maker.video.ecards.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The trim range bar that OnRangeSeekBarListener reports on.
 */
public class RangeSeekBarView extends View {

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

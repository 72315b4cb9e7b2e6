package video.invitation.maker.video.ecards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of a template text slot in the editor's layout.
 */
public class ZoomTextView extends TextView {

    public ZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

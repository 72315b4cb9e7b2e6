/*
 * A single test places a StickerTextView in a plain activity and checks four things: its default
 * width, editing its text through the dialog its flip handle opens, moving it by dragging its
 * body, and hiding its control handles.
 */
package video.invitation.maker.video.ecards.myStickerView;

import video.invitation.maker.video.ecards.AppTestRunner;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import video.invitation.maker.video.ecards.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(AppTestRunner.class)
public class StickerTextViewTest {

    /**
     * Down time and event time are both now; the coordinates are relative to the view the event is
     * dispatched to.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void captionIsEditedThroughItsHandleDraggedByItsBodyAndHidesItsControls() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout frame = new RelativeLayout(activity);
        activity.setContentView(frame);
        StickerTextView caption = new StickerTextView(activity);
        frame.addView(caption);
        caption.setText("you are invited");
        shadowOf(getMainLooper()).idle();
        // The width is expected to be 100 dp, that is the display density times 100 in pixels,
        // within one pixel.
        assertEquals(100 * activity.getResources().getDisplayMetrics().density, caption.getWidth(), 1);

        // A touch down on the handle is enough to open the edit dialog, prefilled with the current
        // text.
        caption.getImageViewFlip().dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.edittext_dialog);
        assertEquals("you are invited", edit.getText().toString());
        edit.setText("Party at eight");
        // Done must close the dialog and copy the edited text back into the caption.
        dialog.findViewById(R.id.iv_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Party at eight", caption.getText());

        // The view starts at 0,0, so moving the pointer from (50,50) to (80,70) should shift it by
        // (30,20).
        caption.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        caption.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 70));
        assertEquals(30, caption.getX(), 0.5);
        assertEquals(20, caption.getY(), 0.5);

        caption.setControlItemsHidden(true);
        assertTrue(caption.getImageViewFlip().getVisibility() != View.VISIBLE);
        caption.setControlItemsHidden(false);
        assertEquals(View.VISIBLE, caption.getImageViewFlip().getVisibility());
    }
}

/*
 * Turns single taps on a RecyclerView's children into item-click callbacks that carry the touched
 * child view and its adapter position. A GestureDetector decides whether an event completes a
 * single tap. Interception reports the click but never claims the event, so scrolling and the
 * children's own touch handling continue.
 */
package video.invitation.maker.video.ecards.stickers_activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    GestureDetector gestureDetector;
    private OnItemClickListener mListener;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener) {
        mListener = listener;
        gestureDetector = new GestureDetector(context, new SingleTapListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Found from the event coordinates; a touch on empty space gives null and no callback.
        View childView = view.findChildViewUnder(e.getX(), e.getY());

        // Because && stops early, the detector only sees events that land on a child while a
        // listener is set. It returns true on the up event of a single tap.
        if (childView != null && mListener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter
            // position is unknown, and that value is passed on unchanged.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Returning false leaves every event to the RecyclerView itself.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {

    }

    class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Returning true makes the detector report a single tap's up event as handled, which
            // is the signal tested in onInterceptTouchEvent.
            return true;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}

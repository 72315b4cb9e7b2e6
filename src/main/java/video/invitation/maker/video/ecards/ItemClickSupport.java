/*
 * Turns a tap on any item view of a RecyclerView into a callback carrying the item's adapter
 * position. One shared click listener is put on each child as it attaches to the window, so views
 * recycled later get it too. The callback is looked up at tap time, so it can be set or replaced
 * after addTo.
 */
package video.invitation.maker.video.ecards;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports a tap on any item of a RecyclerView with its adapter position. It also holds the key
 * that MainHomeActivity decrypts the counter service's address with; that key is not in this
 * source.
 */
public class ItemClickSupport {
    public static String password = "";

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, taps are swallowed, because each item root already has this
            // click listener in place of any of its own.
            if (onItemClickListener != null) {
                int position = recyclerView.getChildAdapterPosition(v);
                // NO_POSITION comes back for a view that is being removed or has no bound item, so
                // such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // This replaces any click listener the adapter put on the item's root view.
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        return new ItemClickSupport(view);
    }

    /**
     * Returns this so the call can be chained onto addTo; passing null turns the callbacks off.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}

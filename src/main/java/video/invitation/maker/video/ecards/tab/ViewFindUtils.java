/*
 * Finds child views by id. The cached variant keeps each found view in a SparseArray stored as the
 * parent's tag, so repeated lookups skip findViewById.
 */
package video.invitation.maker.video.ecards.tab;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * 支持缓存的findid
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The parent's tag must be empty or already such a SparseArray; any other tag makes this
        // cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null result is stored as well, but it reads back as null, so a missing id is searched
        // again on every call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 原生findid
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}

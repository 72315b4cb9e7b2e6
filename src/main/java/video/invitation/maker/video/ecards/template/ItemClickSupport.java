package video.invitation.maker.video.ecards.template;

import android.support.v7.widget.RecyclerView;

/**
 * The item-click helper under the name the template screens use; it is the one of the app's
 * package.
 */
public class ItemClickSupport {

    public static video.invitation.maker.video.ecards.ItemClickSupport addTo(RecyclerView view) {
        return video.invitation.maker.video.ecards.ItemClickSupport.addTo(view);
    }

    public interface OnItemClickListener extends video.invitation.maker.video.ecards.ItemClickSupport.OnItemClickListener {
    }
}

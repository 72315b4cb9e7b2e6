/*
 * Reports a tapped view, its position and whether the press was long.
 */
package video.invitation.maker.video.ecards.videoeditor.listener;

import android.view.View;

public interface ItemClickListener {
    void onClick(View v, int position, boolean isLongClick);
}

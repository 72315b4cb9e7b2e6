/*
 * Holds the thumbnail and download-count views of one trending grid cell, looked up once per
 * inflated row so that binding does not repeat findViewById.
 */
package video.invitation.maker.video.ecards.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import video.invitation.maker.video.ecards.R;

public class TrendingAllHolderView extends RecyclerView.ViewHolder  {
    public ImageView imgcardsall;
    TextView txt_card_count;

    public TrendingAllHolderView(final View itemView) {
        super(itemView);

        imgcardsall = (ImageView) itemView.findViewById(R.id.imgcardsall);
        txt_card_count = (TextView) itemView.findViewById(R.id.txt_card_count);
    }

}

/*
 * Holds the views of one card row: the shaped thumbnail, the download panel and button, and a text
 * label bound to the img_more id. Each view is looked up once, when the row is created.
 */
package video.invitation.maker.video.ecards.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import video.invitation.maker.video.ecards.R;

public class CardlistAllHolderView extends RecyclerView.ViewHolder {
    public PorterShapeImageView imgcardsall;
    /**
     * Package-private, so CardListAllAdapter can hide it directly for downloaded cards.
     */
    LinearLayout lin_download;
    public ImageView img_download;
    TextView img_see;

    public CardlistAllHolderView(View itemView) {
        super(itemView);

        this.imgcardsall = (PorterShapeImageView) itemView.findViewById(R.id.imgcardsall);
        this.lin_download = (LinearLayout) itemView.findViewById(R.id.lin_download);
        this.img_download = (ImageView) itemView.findViewById(R.id.img_download);
        this.img_see = (TextView) itemView.findViewById(R.id.img_more);
    }
}

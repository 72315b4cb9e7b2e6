/*
 * Holds the views of one template grid item, looked up by id once in the constructor. The
 * fragments build one from a tapped item view so that DownloadCardTask can switch that row's
 * download, progress and use-it sections.
 */
package video.invitation.maker.video.ecards.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.adprogressbarlib.AdCircleProgress;

import video.invitation.maker.video.ecards.R;

public class TemplateAllHolderView extends RecyclerView.ViewHolder {

    public ImageView imgcardsall;

    /**
     * These fields are package-private so that fragments in the same package can toggle their
     * visibility directly.
     */
    LinearLayout lin_download,cardview_cardall,lin_download_progress,lin_useit;

    TextView txt_card_count;

    /**
     * Circular progress view passed to DownloadCardTask, which is given it to show how far the
     * download has gone.
     */
    AdCircleProgress pbar;

    public TemplateAllHolderView(View itemView) {
        super(itemView);



        imgcardsall = (ImageView)itemView.findViewById(R.id.imgcardsall);

        lin_download = (LinearLayout)itemView.findViewById(R.id.lin_download);


        cardview_cardall = (LinearLayout)itemView.findViewById(R.id.cardview_cardall);

        lin_download_progress = (LinearLayout)itemView.findViewById(R.id.lin_download_progress);

        lin_useit = (LinearLayout)itemView.findViewById(R.id.lin_useit);

        pbar = (AdCircleProgress) itemView.findViewById(R.id.prg_download);

        txt_card_count = (TextView)itemView.findViewById(R.id.txt_card_count);


    }
}

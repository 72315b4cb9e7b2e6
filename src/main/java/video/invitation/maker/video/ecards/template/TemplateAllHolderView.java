/*
 * Caches the child views of one template row. TemplateListAllAdapter and the click handler in
 * TemplateActivity use them to switch the download, progress and use-it layouts, set the thumbnail
 * and count text, and pass the progress circle to a download task.
 */
package video.invitation.maker.video.ecards.template;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.adprogressbarlib.AdCircleProgress;

import video.invitation.maker.video.ecards.R;

public class TemplateAllHolderView extends RecyclerView.ViewHolder
{
	/**
	 * The adapter always shows exactly one of lin_download and lin_useit. The click handler swaps
	 * lin_download for lin_download_progress when a download starts.
	 */
	LinearLayout cardview_cardall,lin_download_progress,lin_download,lin_useit;
	public ImageView imgcardsall;
	AdCircleProgress pbar;
	TextView txt_card_count;

	public TemplateAllHolderView(View view) {
		super(view);

		imgcardsall = (ImageView)view.findViewById(R.id.imgcardsall);
		lin_download = (LinearLayout)view.findViewById(R.id.lin_download);
		cardview_cardall = (LinearLayout)view.findViewById(R.id.cardview_cardall);
		lin_download_progress = (LinearLayout)view.findViewById(R.id.lin_download_progress);
		lin_useit = (LinearLayout)view.findViewById(R.id.lin_useit);

		pbar = (AdCircleProgress)view.findViewById(R.id.prg_download);

		txt_card_count = (TextView)view.findViewById(R.id.txt_card_count);

	}
}

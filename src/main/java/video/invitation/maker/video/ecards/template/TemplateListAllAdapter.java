/*
 * Binds template cards to grid rows. A card's thumbnail is decoded from stored bytes once it is
 * downloaded, and otherwise loaded from its remote address. A separate count list supplies the
 * download figure for the row at the same position. Both lists are replaced wholesale through
 * updateFavourite and updateCount, which then redraw every row.
 */
package video.invitation.maker.video.ecards.template;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;

public class TemplateListAllAdapter extends RecyclerView.Adapter<TemplateAllHolderView> {

	ArrayList<BGModal> data = new ArrayList<>();
	ArrayList<BGModal> dataCount = new ArrayList<>();
	Context context;
	Bitmap bit, bit_final;
	int img_width, img_height,fix_width,fix_w, final_width;
	Drawable dr;
	int layoutResourceId;
	ProgressDialog progress;
	SharedPreferences myPref;


	public TemplateListAllAdapter(Context context,ArrayList<BGModal> data,ArrayList<BGModal> dataCount) {
		this.data = data;
		this.context = context;
		this.dataCount = dataCount;

		// Derives every thumbnail size from the stored screenWidth, which defaults to 480, keeping
		// a 455 by 600 aspect. With 480: fix_width is 240, fix_w is 240*13/100 = 31 by integer
		// division, final_width is 209, and img_height is 600*209/455 = 275.
		myPref = PreferenceManager.getDefaultSharedPreferences(context);
		img_width = myPref.getInt("screenWidth", 480);
		fix_width = img_width/2;
		fix_w = fix_width * 13/100;
		final_width = fix_width - fix_w;
		img_height = 600 * final_width / 455;

		bit = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.card_list_bg);
		bit_final = Bitmap.createScaledBitmap(bit,
				final_width, img_height, true);
		// Builds the placeholder once at the row size and shares it among all rows that wait for a
		// remote image.
		dr = new BitmapDrawable(context.getResources(), bit_final);

	}

	@Override
	public TemplateAllHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_template, parent, false);
		TemplateAllHolderView holder = new TemplateAllHolderView(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(final TemplateAllHolderView holder, int position) {
		BGModal bean = data.get(position);

		// A flag of 1 means the thumbnail bytes are stored. They are decoded, scaled to the row
		// size, and the use-it layout replaces the download and progress layouts.
		if (bean.getDown_flag() == 1) {
			byte[] outImage;
			outImage = bean.getDown_img_thumb();

			holder.lin_download.setVisibility(View.GONE);
			holder.lin_download_progress.setVisibility(View.GONE);
			holder.lin_useit.setVisibility(View.VISIBLE);

			Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(outImage));
			Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, final_width, img_height, true);
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), finalBitmap);
			holder.imgcardsall.setImageDrawable(drawable);
		} else {
			holder.lin_download.setVisibility(View.VISIBLE);
			holder.lin_useit.setVisibility(View.GONE);
			// Not downloaded: Picasso shows the shared placeholder, then the remote thumbnail
			// resized to the same row size, with no fade-in.
			Picasso.with(context).load(bean.getImg_thumb()).noFade().placeholder(dr).resize(final_width, img_height).into(holder.imgcardsall);
		}
		// Looks up the count by row position, not by cat_id. If the list is shorter or anything
		// throws, the row shows "Download : 0".
		try {
			BGModal beanCount = dataCount.get(position);
			holder.txt_card_count.setText("Download : " + beanCount.getDown_count());
		} catch (Exception e) {
			holder.txt_card_count.setText("Download : 0");
		}
	}

	/**
	 * Keeps the passed list itself, so later changes to it show on the next rebind. The old list
	 * is left as it is: it may be the very list passed in.
	 */
	public void updateFavourite(ArrayList<BGModal> categories) {
		this.data = categories;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Keeps the passed count list itself and redraws every row, so counts that arrive late reach
	 * rows already on screen. The old list is left as it is: it may be the very list passed in.
	 */
	public void updateCount(ArrayList<BGModal> categories) {
		this.dataCount = categories;
		notifyDataSetChanged();
	}

}

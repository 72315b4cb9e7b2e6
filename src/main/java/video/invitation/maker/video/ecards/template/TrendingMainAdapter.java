/*
 * Shows trending thumbnails in a smaller three-column cell layout, loading each image URL with
 * Picasso into a CardlistAllHolderView. The constructor derives a cell size and a placeholder from
 * the stored screen width. Binding then loads images at their own size, without that placeholder.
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

import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;

public class TrendingMainAdapter extends RecyclerView.Adapter<CardlistAllHolderView> {
    ArrayList<TrendingBGModal> data = new ArrayList<TrendingBGModal>();
    Context context;
    SharedPreferences myPref;
    ProgressDialog progress;
    SharedPreferences prefAds;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    int layoutResourceId;
    int img_width, img_height, fix_width, fix_w, final_width;
    Bitmap bit, bit_final;
    Drawable dr;


    public TrendingMainAdapter(Context context, ArrayList<TrendingBGModal> keys) {
        this.data = keys;
        this.context = context;
        myPref = PreferenceManager.getDefaultSharedPreferences(context);
        prefAds = this.context.getSharedPreferences("ImagePref", Context.MODE_PRIVATE);
        img_width = myPref.getInt("screenWidth", 480);

        // Each cell gets a third of the screen width minus 15 percent, at an 850:500 ratio. With
        // the default width 480: 160 minus 24 gives 136 wide, and 136*500/850 gives 80 tall.
        fix_width = img_width / 3;
        fix_w = fix_width * 15 / 100;
        final_width = fix_width - fix_w;
        img_height = final_width * 500 / 850;


        bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_list_bg);
        bit_final = Bitmap.createScaledBitmap(bit, final_width, img_height, true);
        dr = new BitmapDrawable(context.getResources(), bit_final);


    }


    @Override
    public CardlistAllHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_card_all, parent, false);

        return new CardlistAllHolderView(view);
    }

    @Override
    public void onBindViewHolder(final CardlistAllHolderView holderView, final int position) {
        final TrendingBGModal cardItem = data.get(position);
        // Loads only the thumbnail URL; no text is bound for this cell.
        Picasso.with(context).load(cardItem.getImg_thumb()).noFade().into(holderView.imgcardsall);
    }

    @Override
    public int getItemCount() {

        // At most four cards show; a shorter list shows all it holds.
        return Math.min(4, data.size());
    }
}

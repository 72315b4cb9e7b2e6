/*
 * Feeds a RecyclerView with at most the first four templates of a list. Rows whose images were
 * downloaded show a thumbnail decoded from the stored bytes, and other rows load the thumbnail URL
 * through Picasso. The constructor precomputes a scaled background bitmap from the saved screen
 * width. updateFavourite swaps in a new list and redraws.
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

public class CardListAllAdapter extends RecyclerView.Adapter<CardlistAllHolderView> {

    ArrayList<BGModal> data = new ArrayList<BGModal>();
    Context context;
    SharedPreferences.Editor editor;
    SharedPreferences myPref;
    SharedPreferences prefAds;
    int img_width;
    int fix_width;
    int fix_w;
    int final_width;
    int img_height;

    SharedPreferences preferences;
    Drawable dr;
    Bitmap bit_final, bit;
    int layoutResourceId;
    ProgressDialog progress;


    public CardListAllAdapter(Context context, ArrayList<BGModal> data) {
        this.data = data;
        this.context = context;
        myPref = PreferenceManager.getDefaultSharedPreferences(context);

        prefAds = this.context.getSharedPreferences("ImagePref", Context.MODE_PRIVATE);

        // Falls back to 480 px if screenWidth was never saved. For 480: a third is 160, 15% of
        // that is 24, which leaves 136 wide, and 136 * 500 / 850 gives 80 high, an 850:500 aspect.
        img_width = myPref.getInt("screenWidth", 480);
        fix_width = img_width / 3;
        fix_w = fix_width * 15 / 100;
        final_width = fix_width - fix_w;
        img_height = (final_width * 500) / (850);
        // Decodes the full background and scales it to that size with filtering, then wraps the
        // scaled copy in a drawable using this context's resources.
        bit = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.card_list_bg);
        bit_final = Bitmap.createScaledBitmap(bit, final_width, img_height,
                true);
        dr = new BitmapDrawable(context.getResources(), bit_final);

    }

    @Override
    public CardlistAllHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card_all, parent, false);
        CardlistAllHolderView pvh = new CardlistAllHolderView(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(CardlistAllHolderView holder, int position) {
        BGModal cTempItem = data.get(position);

        // Opens the mypref preferences and an editor on every bind.
        preferences = context.getSharedPreferences(
                "mypref", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // down_flag 1 means DownloadCardTask stored the images. The thumbnail is then decoded from
        // the saved bytes, and the download panel and the more label are hidden.
        if (cTempItem.getDown_flag() == 1) {
            byte[] outImage = cTempItem.getDown_img_thumb();
            holder.lin_download.setVisibility(View.GONE);
            ByteArrayInputStream imageStream = new ByteArrayInputStream(outImage);
            Bitmap theImage = BitmapFactory.decodeStream(imageStream);
            BitmapDrawable bd = new BitmapDrawable(context.getResources(), theImage);
            holder.imgcardsall.setImageDrawable(bd);
            holder.img_see.setVisibility(View.GONE);
        } else {
            Picasso.with(context).load(cTempItem.getImg_thumb()).noFade().into(holder.imgcardsall);
        }

        // The fourth row, the last one getItemCount allows, also hides the more label.
        if (position == 3) {
            holder.img_see.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the passed list itself; the old list is left as it is, as it may be the very list
     * passed in.
     */
    public void updateFavourite(ArrayList<BGModal> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows: ten templates show four, two show two, and none shows an
        // empty list.
        return Math.min(4, data.size());
    }


}

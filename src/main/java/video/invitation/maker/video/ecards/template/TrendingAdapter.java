/*
 * Binds each TrendingBGModal to a grid cell, loading its thumbnail URL with Picasso into a
 * fixed-size slot and showing its download count. The cell size is computed once in the
 * constructor from the screen width saved in default preferences. A scaled copy of card_list_bg
 * serves as the placeholder while each image loads.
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

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAllHolderView> {
    ArrayList<TrendingBGModal> data = new ArrayList<TrendingBGModal>();
    Context context;
    SharedPreferences myPref;
    ProgressDialog progress;
    int layoutResourceId;
    int img_width, img_height, fix_width, fix_w, final_width;
    Bitmap bit, bit_final;
    Drawable dr;


    public TrendingAdapter(Context context, ArrayList<TrendingBGModal> keys) {
        this.data = keys;
        this.context = context;
        myPref = PreferenceManager.getDefaultSharedPreferences(context);
        img_width = myPref.getInt("screenWidth", 480);

        // Each column gets half the screen width minus 13 percent, and the height follows a
        // 455:600 ratio. With the default width 480: 240 minus 31 gives 209 wide, and 209*600/455
        // gives 275 tall in integer math.
        fix_width = img_width / 2;
        fix_w = fix_width * 13 / 100;
        final_width = fix_width - fix_w;
        img_height = final_width * 600 / 455;

        bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_list_bg);
        // One placeholder drawable is built here and shared by every cell.
        bit_final = Bitmap.createScaledBitmap(bit, final_width, img_height, true);
        dr = new BitmapDrawable(context.getResources(), bit_final);

    }


    @Override
    public TrendingAllHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_template_tranding, parent, false);

        return new TrendingAllHolderView(view);
    }

    @Override
    public void onBindViewHolder(final TrendingAllHolderView holderView, final int position) {
        final TrendingBGModal bgitem = data.get(position);
        // resize matches the loaded image to the placeholder size so all cells keep one height;
        // noFade shows the image without a fade-in.
        Picasso.with(context).load(bgitem.getImg_thumb()).noFade().placeholder(dr).resize(final_width, img_height).into(holderView.imgcardsall);
        holderView.txt_card_count.setText("Download : " + bgitem.getDown_count());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

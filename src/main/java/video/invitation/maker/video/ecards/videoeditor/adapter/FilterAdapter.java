/*
 * Shows a grid of filter previews, one per drawable resource id in data, each loaded through Glide
 * into a recycled cell. The cell's second image view is hidden when the cell is first inflated, so
 * only the preview shows. The bitmap and the two sizes are stored by the constructors, but getView
 * reads none of them.
 */
package video.invitation.maker.video.ecards.videoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import video.invitation.maker.video.ecards.R;

public class FilterAdapter extends BaseAdapter {

    Context context;
    /**
     * Resource ids passed straight to Glide; getItem returns the id itself.
     */
    Integer[] data;
    Bitmap bm;
    int width, height;

    public FilterAdapter(Activity context, Integer[] data, int height, int width, Bitmap bm) {
        this.context = context;
        this.data = data;
        this.height = height;
        this.width = width;
        this.bm = bm;


    }

    /**
     * Leaves bm null; nothing in this class reads it.
     */
    public FilterAdapter(Activity context, Integer[] data, int height, int width) {
        this.context = context;
        this.data = data;
        this.height = height;
        this.width = width;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView == null) {
            // The cast to Activity holds because both constructors take an Activity; inflating
            // with parent and false applies the parent's layout params without attaching the view.
            convertView = ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.a_filter_single_view, parent, false);
            holder = new ViewHolder();

            holder.glitchImage = convertView.findViewById(R.id.glitch);
            holder.thumbnailImg = convertView.findViewById(R.id.thumbnail_view);
            // Hidden only at inflation; nothing here shows it again, so recycled cells keep it
            // hidden.
            holder.thumbnailImg.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Reloaded on every bind so a recycled cell switches to the new position's image; the
        // placeholder shows while loading and the white colour resource shows if the load fails.
        Glide.with(context)
                .load(data[position])
                .error(R.color.white)
                .placeholder(context.getResources().getDrawable(R.drawable.emoji_placeholder))
                .into(holder.glitchImage);


        return convertView;
    }

    class ViewHolder {
        ImageView glitchImage;
        ImageView thumbnailImg;
    }
}

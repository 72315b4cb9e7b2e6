/*
 * Supplies grid cells for an array of drawable resource ids, one cell per id, and loads each id's
 * image through Glide. A recycled view is reused when the list offers one, and only its image is
 * replaced for the new position.
 */
package video.invitation.maker.video.ecards.stickers_activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import video.invitation.maker.video.ecards.R;

public class StickerAdapter extends BaseAdapter {
    /**
     * Kept by reference: the caller's array sets both the cell count and what each position shows.
     */
    private final int[] stickerIds;
    private Context context;
    ImageView imageView, background;

    public StickerAdapter(Context context, int[] stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty grid, and a null array throws here.
        return stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The fragments in this package index their own arrays by position and never ask the
        // adapter for items or ids.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are reused; every cell gets the image of its current position.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {

            // attachToRoot is false because the GridView attaches the returned view itself.
            convertView = inflater.inflate(R.layout.list_item_small_theme2, parent, false);
        }
        imageView = convertView.findViewById(R.id.ivSmallThemeImage2);
        background = convertView.findViewById(R.id.background);


        // Glide loads the resource id asynchronously into the cell.
        Glide.with(context).load(stickerIds[position]).into(imageView);
        return convertView;
    }
}

/*
 * Adapts a list of VideoViewInfo items to a grid. Each cell shows a centre-cropped thumbnail that
 * Glide loads from the item's file path, with the item's title below it. Cells are recycled
 * through convertView, and an item's id is its position.
 */
package video.invitation.maker.video.ecards.videoeditor;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;

/**
 * The media picker's grid: a thumbnail and the title of each image or video.
 */
public class VideoGalleryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<VideoViewInfo> items;

    public VideoGalleryAdapter(Context context, ArrayList<VideoViewInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VideoViewInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when the grid has none to recycle; a recycled cell has both its
        // image and its title overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        }
        VideoViewInfo item = items.get(position);
        // The path becomes a file Uri, so items must name local files; Glide's into replaces any
        // earlier load still pending on a recycled ImageView.
        Glide.with(context).load(Uri.fromFile(new File(item.getFilePath()))).centerCrop()
                .into((ImageView) convertView.findViewById(R.id.img_gallery_thumb));
        ((TextView) convertView.findViewById(R.id.txt_gallery_title)).setText(item.getTitle());
        return convertView;
    }
}

/*
 * Feeds the album grid from a list of VideoFile, one recycled row view per video. Each bind loads
 * a thumbnail from the file with Glide and fills the name, an mm:ss duration and the date. It also
 * sets a click listener that opens ShareVideoActivity on that video's path. The list is kept as
 * passed in, so the caller owns it.
 */
package video.invitation.maker.video.ecards;

import android.content.Context;
import android.content.Intent;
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
import java.util.Locale;

/**
 * The album's grid: each saved video with its thumbnail, name, duration and date. A tap opens it
 * on the share screen.
 */
public class ListAdapterVideoList extends BaseAdapter {

    private final Context context;
    private final ArrayList<VideoFile> videos;

    public ListAdapterVideoList(Context context, ArrayList<VideoFile> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public VideoFile getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions stand in for ids, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no old row is offered; a recycled row is refilled in full below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_video, parent, false);
        }
        final VideoFile video = videos.get(position);
        Glide.with(context).load(Uri.fromFile(new File(video.getFilePath()))).into((ImageView) convertView.findViewById(R.id.img_thumb));
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(video.getFileName());
        // Duration is in milliseconds. For example, 125000 ms gives 125 s, shown as "02:05".
        // Minutes are not capped at 59, so 3725 s shows as "62:05".
        long seconds = video.getDuration() / 1000;
        ((TextView) convertView.findViewById(R.id.txt_duration)).setText(
                String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        ((TextView) convertView.findViewById(R.id.txt_date)).setText(video.getLastModified());
        // A new listener is set on every bind, so a recycled row opens the video it shows now, not
        // the one it held before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareVideoActivity.class);
                // ShareVideoActivity reads "VideoPath"; "path" carries the same value.
                intent.putExtra("VideoPath", video.getFilePath());
                intent.putExtra("path", video.getFilePath());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}

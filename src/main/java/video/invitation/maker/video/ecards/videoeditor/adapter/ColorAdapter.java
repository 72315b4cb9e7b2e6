/*
 * Shows each ColorModel as a circle in a grid cell sized by the value set through setLayoutParams,
 * and applies the tapped colour to the text editor's shared static state. Rows are recycled
 * through a ViewHolder stored as the view's tag. A tap writes the colour to
 * AddTextToVideo.textcolor and recolours AddTextToVideo.etName, so that static field must already
 * point at a live view.
 */
package video.invitation.maker.video.ecards.videoeditor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.activity.AddTextToVideo;
import video.invitation.maker.video.ecards.videoeditor.model.ColorModel;
import video.invitation.maker.video.ecards.videoeditor.view.CircleView;

public class ColorAdapter extends ColorGenericAdapter<ColorModel> {
    private AddTextToVideo addTextToVideo;


    public ColorAdapter(Activity activity, ArrayList<ColorModel> arrayList) {
        super(activity, arrayList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.a_color_gridrow, null);
            addTextToVideo = new AddTextToVideo();
            viewHolder = new ViewHolder();

            viewHolder.imageView = convertView.findViewById(R.id.color_view_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // size stays 0 until setLayoutParams is called, which leaves the circle zero pixels wide
        // and high.
        viewHolder.imageView.getLayoutParams().width = size;
        viewHolder.imageView.getLayoutParams().height = size;
        viewHolder.imageView.setCircleColor(arrayList.get(position).getColor());

        // Set again on every bind rather than only at inflation, because a recycled view would
        // otherwise keep the listener for the position it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTextToVideo.textcolor = arrayList.get(position).getColor();
                AddTextToVideo.etName.setTextColor(arrayList.get(position).getColor());
            }
        });

        return convertView;
    }

    static private class ViewHolder {
        CircleView imageView;

    }
}

/*
 * Fills a grid with sticker thumbnails and, on a tap, replaces whatever the AddEmoji sticker view
 * holds with the tapped asset image. The cell count comes from result, the thumbnail from the
 * fixed sticker_img array, and the placed image from the "emoji/" asset named at the same position
 * in imageId, so all three must line up by index. Each getView inflates a fresh row and creates a
 * new AddEmoji; the tap reaches the sticker view through that object's stickerView and records the
 * chosen position in AddEmoji.emojiPos.
 */
package video.invitation.maker.video.ecards.videoeditor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.activity.AddEmoji;

public class EmojiAdapter extends BaseAdapter {

    ArrayList<String> result;
    Context context;
    ArrayList<String> imageId;
    /**
     * Static, so all instances share one inflater, and each constructor replaces it with one from
     * the newest context.
     */
    private static LayoutInflater inflater = null;
    AddEmoji addEmoji;
    /**
     * getView indexes this by position, so only positions 0 to 17 have thumbnails; a larger
     * position throws ArrayIndexOutOfBoundsException.
     */
    int[] sticker_img = {
            R.drawable.a_1_sale,
            R.drawable.a_2_sale,
            R.drawable.a_3_sale,
            R.drawable.a_4_sale,
            R.drawable.a_5_sale,
            R.drawable.a_6_sale,
            R.drawable.a_7_sale,
            R.drawable.a_8_sale,
            R.drawable.a_9_sale,
            R.drawable.a_10_sale,
            R.drawable.a_11_sale,
            R.drawable.a_12_sale,
            R.drawable.a_13_sale,
            R.drawable.a_14_sale,
            R.drawable.a_15_sale,
            R.drawable.a_16_sale,
            R.drawable.a_17_sale,
            R.drawable.a_18_sale,
    };

    public EmojiAdapter(Context mainActivity, ArrayList<String> prgmNameList,
                        ArrayList<String> imageId) {

        result = prgmNameList;
        context = mainActivity;
        this.imageId = imageId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    /**
     * Same body as the constructor above; only the declared type of the first parameter differs.
     */
    @SuppressLint("WrongConstant")
    public EmojiAdapter(AddEmoji mainActivity, ArrayList<String> prgmNameList,
                        ArrayList<String> imageId) {

        result = prgmNameList;
        context = mainActivity;
        this.imageId = imageId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the name stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        ImageView img;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row instead of reusing one.
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.a_emoji_listrow, null);
        holder.img = rowView.findViewById(R.id.imageView1);
        addEmoji = new AddEmoji();

        // Glide loads the resource in the background; if the load fails, the a_5_sticker drawable
        // is shown instead.
        Glide.with(context).load(sticker_img[position]).error(R.drawable.a_5_sticker).into(holder.img);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEmoji.emojiPos = position;
                // Clearing first leaves only the newly tapped sticker in the view.
                addEmoji.stickerView.removeAllStickers();

                // The sticker's text is a single space in a transparent colour, so the drawable
                // set below is the only visible content; resizeText sizes that text before the
                // drawable is attached.
                TextSticker sticker = new TextSticker(context);
                sticker.setText(" ");
                sticker.setTextColor(Color.TRANSPARENT);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();

                try {
                    // For example, position 3 opens "emoji/" plus the fourth name in imageId; if
                    // the open fails, the view stays cleared and no sticker is added.
                    InputStream ims = context.getAssets().open("emoji/" + imageId.get(position));
                    Drawable d = Drawable.createFromStream(ims, null);
                    sticker.setDrawable(d);

                    addEmoji.stickerView.addSticker(sticker);

                    ims.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        });
        return rowView;
    }

}

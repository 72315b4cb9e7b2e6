/*
 * Grid adapter for sticker thumbnails whose tap swaps the sticker on the AddEmoji screen for the
 * chosen asset image. Thumbnails come from the fixed sticker_img array, the placed image from the
 * "emoji/" asset named at the same index in imageId, and the count from result, so the three lists
 * must stay aligned. Every getView inflates a new row and a new AddEmoji, and the tap uses that
 * object's stickerView and sets AddEmoji.emojiPos to the position.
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

public class EmojiAdapterNew extends BaseAdapter {

    ArrayList<String> result;
    Context context;
    ArrayList<String> imageId;
    /**
     * One inflater shared across all instances; whichever constructor ran last supplies it.
     */
    private static LayoutInflater inflater = null;
    AddEmoji addEmoji;
    /**
     * Read by position in getView; the 18 entries cover positions 0 to 17, and anything past that
     * throws ArrayIndexOutOfBoundsException.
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

    public EmojiAdapterNew(Context mainActivity, ArrayList<String> prgmNameList,
                           ArrayList<String> imageId) {

        result = prgmNameList;
        context = mainActivity;
        this.imageId = imageId;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Identical to the Context constructor apart from the declared parameter type.
     */
    @SuppressLint("WrongConstant")
    public EmojiAdapterNew(AddEmoji mainActivity, ArrayList<String> prgmNameList,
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
        // The boxed position is returned as the item, not the asset name.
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
        // No recycling: convertView is never used, so each call builds a new row and holder.
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.a_emoji_listrow, null);
        holder.img = rowView.findViewById(R.id.imageView1);
        addEmoji = new AddEmoji();

        // Loaded through Glide in the background, with the a_5_sticker drawable shown if the
        // resource fails to load.
        Glide.with(context).load(sticker_img[position]).error(R.drawable.a_5_sticker).into(holder.img);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEmoji.emojiPos = position;
                // Removing everything first means a tap replaces the sticker rather than adding a
                // second one.
                addEmoji.stickerView.removeAllStickers();

                // A transparent single-space text keeps the text part invisible, so only the
                // drawable attached below shows; resizeText runs on that text first.
                TextSticker sticker = new TextSticker(context);
                sticker.setText(" ");
                sticker.setTextColor(Color.TRANSPARENT);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();

                try {
                    // The asset path is "emoji/" plus the name at this position, e.g. position 0
                    // opens the first listed file; on an IOException the view is left empty
                    // because the removal has already happened.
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

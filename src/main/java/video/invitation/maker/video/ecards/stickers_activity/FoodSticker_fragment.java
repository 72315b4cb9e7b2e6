/*
 * Fills a grid with the food stickers and reacts to taps according to the "pos_st" integer in the
 * "My_pref" preferences. If it is 0, or not stored at all, the activity is closed with RESULT_OK
 * and an Intent holding tab 10 and the cell's index. If it is 1, AddEmoji.emojiPos takes the index
 * and AddEmoji's shared sticker view is emptied and given a sticker showing that drawable. Other
 * values make a tap a no-op, and the mode is re-read on every tap.
 */
package video.invitation.maker.video.ecards.stickers_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;

import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.activity.AddEmoji;

public class FoodSticker_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;

    /**
     * Twenty drawable ids in grid order. Valid tap positions are 0 to 19, and each indexes this
     * array directly.
     */
    int sticker_img[] = {
            R.drawable.a_1_food,
            R.drawable.a_2_food,
            R.drawable.a_3_food,
            R.drawable.a_4_food,
            R.drawable.a_5_food,
            R.drawable.a_6_food,
            R.drawable.a_7_food,
            R.drawable.a_8_food,
            R.drawable.a_9_food,
            R.drawable.a_10_food,
            R.drawable.a_11_food,
            R.drawable.a_12_food,
            R.drawable.a_13_food,
            R.drawable.a_14_food,
            R.drawable.a_15_food,
            R.drawable.a_16_food,
            R.drawable.a_17_food,
            R.drawable.a_18_food,
            R.drawable.a_19_food,
            R.drawable.a_20_food

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);
        // The adapter receives the same array the click handler reads from, so each cell matches
        // its drawable.
        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Defaults to 0 when nothing is stored, choosing the return-to-caller path.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 10 identifies this set to the caller and pos gives the cell, e.g. the
                    // tenth cell yields pos 9.
                    intent.putExtra("tab", 10);
                    intent.putExtra("pos", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // AddEmoji.stickerView must be set before this runs. Removing all stickers
                    // first means the new one replaces rather than joins earlier picks.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    sticker.setText(" ");
                    // The transparent, blank text makes the drawable the sticker's only visible
                    // content.
                    sticker.setTextColor(Color.TRANSPARENT);
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sticker.resizeText();
                    // sticker_img[position] is the same cell recorded in AddEmoji.emojiPos above,
                    // so both hold one consistent choice.
                    sticker.setDrawable(getResources().getDrawable(sticker_img[position]));
                    AddEmoji.stickerView.addSticker(sticker);

                }
            }
        });
        return rootView;
    }

}

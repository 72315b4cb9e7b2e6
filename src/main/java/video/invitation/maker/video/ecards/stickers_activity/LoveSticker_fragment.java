/*
 * Shows the love stickers in a grid and lets a tap either report the choice back or place it
 * directly, based on the "pos_st" setting stored in "My_pref". Mode 0, also the value when the
 * setting is absent, ends the activity with a result carrying tab 5 and the tapped index. Mode 1
 * records the index in AddEmoji.emojiPos and swaps whatever AddEmoji's static sticker view holds
 * for one sticker showing the tapped drawable. Taps in any other mode have no effect.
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

public class LoveSticker_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;

    /**
     * Seventeen drawable ids whose order is the grid order. A tap at position p loads
     * sticker_img[p], with p from 0 to 16.
     */
    int sticker_img[] = {
            R.drawable.a_1_lov,
            R.drawable.a_2_lov,
            R.drawable.a_3_lov,
            R.drawable.a_4_lov,
            R.drawable.a_5_lov,
            R.drawable.a_6_lov,
            R.drawable.a_7_lov,
            R.drawable.a_8_lov,
            R.drawable.a_9_lov,
            R.drawable.a_10_lov,
            R.drawable.a_11_lov,
            R.drawable.a_12_lov,
            R.drawable.a_13_lov,
            R.drawable.a_14_lov,
            R.drawable.a_15_lov,
            R.drawable.a_16_lov,
            R.drawable.a_17_lov

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);

        // The adapter and the click handler use the same table, keeping grid positions and
        // drawables aligned.
        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The mode comes from private preferences at tap time; an unset key reads as 0.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 5 names this set for the caller, so tapping the second cell returns tab
                    // 5 with pos 1.
                    intent.putExtra("tab", 5);
                    intent.putExtra("pos", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // This depends on AddEmoji.stickerView having been assigned. Clearing first
                    // leaves the new sticker alone on the view.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    sticker.setText(" ");
                    // The text is blank and transparent, so the drawable added below is what the
                    // sticker displays.
                    sticker.setTextColor(Color.TRANSPARENT);
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sticker.resizeText();
                    sticker.setDrawable(getResources().getDrawable(sticker_img[position]));
                    AddEmoji.stickerView.addSticker(sticker);

                }
            }
        });
        return rootView;
    }

}

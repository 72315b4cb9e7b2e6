/*
 * Presents the emoji stickers as a grid and, on each tap, picks a branch from the "pos_st"
 * preference in "My_pref". Value 0, also used when nothing is stored, sends RESULT_OK with tab 6
 * and the tapped index back to the calling activity and finishes it. Value 1 sets
 * AddEmoji.emojiPos and makes a TextSticker showing the tapped drawable the only sticker on
 * AddEmoji's static sticker view. Any other value leaves the tap without effect.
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

public class EmojiSticker_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;
    /**
     * Fourteen drawable ids in display order. Indices 0 to 13 are the only valid positions for the
     * handler below.
     */
    int sticker_img[] = {
            R.drawable.a_1_emj,
            R.drawable.a_2_emj,
            R.drawable.a_3_emj,
            R.drawable.a_4_emj,
            R.drawable.a_5_emj,
            R.drawable.a_6_emj,
            R.drawable.a_7_emj,
            R.drawable.a_8_emj,
            R.drawable.a_9_emj,
            R.drawable.a_10_emj,
            R.drawable.a_11_emj,
            R.drawable.a_12_emj,
            R.drawable.a_13_emj,
            R.drawable.a_14_emj

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);

        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The mode is looked up at tap time, not at creation, so it reflects the latest
                // stored value. The fragment must be attached for getActivity() to succeed.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 6 labels the set. With pos, the caller can find the exact sticker, e.g.
                    // the last cell gives tab 6, pos 13.
                    intent.putExtra("tab", 6);
                    intent.putExtra("pos", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // The static sticker view must already exist, which means AddEmoji must have
                    // assigned it. Removing its stickers first prevents taps from accumulating
                    // stickers.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    sticker.setText(" ");
                    sticker.setTextColor(Color.TRANSPARENT);
                    // Text is a lone space in transparent colour, so only the drawable set next is
                    // seen on the sticker.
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

/*
 * Shows eighteen drawables in a grid and handles a tap in one of two ways, chosen by the "pos_st"
 * preference. With 0, the tapped index goes back to the calling activity tagged with tab 8, and
 * the activity closes. With 1, the index is stored in AddEmoji.emojiPos, and the chosen drawable
 * replaces everything on AddEmoji's static sticker view. Grid positions match sticker_img indexes
 * one to one because StickerAdapter is built from the same array.
 */
package video.invitation.maker.video.ecards.stickers_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import static android.app.Activity.RESULT_OK;

public class SpeechSticker_fragment extends Fragment {
    private GridView gridView;

    ImageView imageView, background;

    /**
     * Both branches below index this array directly by the tapped grid position, so its order
     * defines what each position means.
     */
    int[] sticker_img = {
            R.drawable.a_1_spe, R.drawable.a_2_spe, R.drawable.a_3_spe, R.drawable.a_4_spe,
            R.drawable.a_5_spe, R.drawable.a_6_spe, R.drawable.a_7_spe, R.drawable.a_8_spe, R.drawable.a_9_spe, R.drawable.a_10_spe,
            R.drawable.a_11_spe, R.drawable.a_12_spe, R.drawable.a_13_spe, R.drawable.a_14_spe, R.drawable.a_15_spe, R.drawable.a_16_spe,
            R.drawable.a_17_spe, R.drawable.a_18_spe
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = view.findViewById(R.id.gridEmoji);

        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);
        gridView.setAdapter(adapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Unlike the sibling screens, the fallback here is 8, so with nothing stored
                // neither branch below matches and a tap does nothing.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 8);

                if (pos == 0) {
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 8 is the speech sticker set.
                    intent.putExtra("tab", 8);
                    // The index goes back unchanged: 0 for the first cell through 17 for the last.
                    intent.putExtra("pos", position);
                    getActivity().setResult(RESULT_OK, intent);
                    getActivity().finish();
                }

                if (pos == 1) {
                    // AddEmoji's static fields are written directly, so this branch needs
                    // AddEmoji.stickerView to already exist when the tap arrives.
                    AddEmoji.emojiPos = position;
                    // Clearing first means each tap replaces all earlier stickers with the single
                    // new one instead of stacking them.
                    AddEmoji.stickerView.removeAllStickers();

                    // Invisible text sticker that only carries the chosen drawable
                    TextSticker textSticker = new TextSticker(getActivity());

                    textSticker.setText(" ");
                    textSticker.setTextColor(Color.TRANSPARENT);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();

                    // position always fits sticker_img because the grid's item count is
                    // sticker_img.length; tapping the fifth cell gives position 4 and loads
                    // sticker_img[4].
                    Drawable smile = getResources().getDrawable(sticker_img[position]);
                    textSticker.setDrawable(smile);
                    AddEmoji.stickerView.addSticker(textSticker);


                }


            }
        });

        return view;
    }

}

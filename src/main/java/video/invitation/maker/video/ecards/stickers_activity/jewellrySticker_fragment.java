/*
 * Shows nineteen drawables in a grid, and on each tap reads the "pos_st" preference to choose what
 * to do. With 0, or with nothing stored, the tapped index goes back to the calling activity tagged
 * with tab 7, and the activity closes. With 1, the index is written to AddEmoji.emojiPos, and
 * AddEmoji's static sticker view is cleared and given one sticker that shows the chosen drawable.
 * A shared StickerAdapter fills the grid from sticker_img, so a grid position indexes that array
 * directly.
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

public class jewellrySticker_fragment extends Fragment {
    private GridView gridView;

    ImageView imageView, background;

    /**
     * Nineteen entries, so positions run from 0 to 18 and keep this order in both branches below.
     */
    int[] sticker_img = {
            R.drawable.a_1_jew, R.drawable.a_2_jew, R.drawable.a_3_jew, R.drawable.a_4_jew,
            R.drawable.a_5_jew, R.drawable.a_6_jew, R.drawable.a_7_jew, R.drawable.a_8_jew, R.drawable.a_9_jew, R.drawable.a_10_jew,
            R.drawable.a_11_jew, R.drawable.a_12_jew, R.drawable.a_13_jew, R.drawable.a_14_jew, R.drawable.a_15_jew, R.drawable.a_16_jew,
            R.drawable.a_17_jew, R.drawable.a_18_jew, R.drawable.a_19_jew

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
                // The default here is 0, so with nothing stored a tap returns the index; only an
                // explicit 1 selects the sticker-view branch.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);

                if (pos == 0) {
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 7 tags indexes from this set, so the same position number means a
                    // different drawable under another tab.
                    intent.putExtra("tab", 7);
                    intent.putExtra("pos", position);
                    getActivity().setResult(RESULT_OK, intent);
                    getActivity().finish();
                }

                // Values other than 0 and 1 match neither branch, so the tap is ignored.
                if (pos == 1) {
                    // This branch writes AddEmoji's static fields directly, so
                    // AddEmoji.stickerView must already exist when the tap arrives.
                    AddEmoji.emojiPos = position;
                    // Clearing first leaves exactly one sticker from this path: each tap swaps the
                    // previous choice for the new one.
                    AddEmoji.stickerView.removeAllStickers();

                    // Invisible text sticker that only carries the chosen drawable
                    TextSticker textSticker = new TextSticker(getActivity());

                    textSticker.setText(" ");
                    textSticker.setTextColor(Color.TRANSPARENT);
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    textSticker.resizeText();

                    // position always fits sticker_img because the grid's item count is its
                    // length; tapping the third cell gives position 2 and loads sticker_img[2].
                    Drawable smile = getResources().getDrawable(sticker_img[position]);
                    textSticker.setDrawable(smile);
                    AddEmoji.stickerView.addSticker(textSticker);


                }


            }
        });

        return view;
    }

}

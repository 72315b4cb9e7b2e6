/*
 * Builds a grid of the cute-face stickers and handles taps according to the mode stored as
 * "pos_st" in the "My_pref" preferences. In mode 0, the default, the activity finishes with
 * RESULT_OK and an Intent carrying tab 9 and the cell index. In mode 1, AddEmoji's shared sticker
 * view is cleared and given one new sticker showing the chosen drawable, while AddEmoji.emojiPos
 * records the index. Each tap reads the mode afresh; nothing else is kept between taps.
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

public class CuteFaceSticker_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;

    /**
     * Seventeen drawable ids whose order is the grid order. A tap at position p uses
     * sticker_img[p], so p runs from 0 to 16.
     */
    int sticker_img[] = {
            R.drawable.a_1_cute,
            R.drawable.a_2_cute,
            R.drawable.a_3_cute,
            R.drawable.a_4_cute,
            R.drawable.a_5_cute,
            R.drawable.a_6_cute,
            R.drawable.a_7_cute,
            R.drawable.a_8_cute,
            R.drawable.a_9_cute,
            R.drawable.a_10_cute,
            R.drawable.a_11_cute,
            R.drawable.a_12_cute,
            R.drawable.a_13_cute,
            R.drawable.a_14_cute,
            R.drawable.a_15_cute,
            R.drawable.a_16_cute,
            R.drawable.a_17_cute
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);

            // The adapter is fed the same table the click handler indexes, so cells and drawables
            // correspond one to one.
            StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);

            gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // getInt falls back to 0 when the key is unset, which selects the return-a-result
                // branch below.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // The caller gets tab 9 plus the zero-based index. For example, the fifth cell
                    // arrives as pos 4.
                    intent.putExtra("tab", 9);
                    intent.putExtra("pos", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // This runs only in mode 1 and relies on AddEmoji.stickerView being set.
                    // Clearing first keeps a single sticker on that view.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    sticker.setText(" ");
                    // A blank, transparent text keeps the TextSticker from drawing visible
                    // lettering, leaving the drawable as its content.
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

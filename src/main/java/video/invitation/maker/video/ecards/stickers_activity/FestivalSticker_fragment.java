/*
 * Displays the festival stickers in a grid and turns a tap into either a result or a placed
 * sticker, depending on the "pos_st" value kept in the "My_pref" preferences. With 0, the default
 * for an unset key, the fragment's activity finishes after setting a result with tab 3 and the
 * tapped index. With 1, the tapped drawable becomes the single sticker on AddEmoji's static
 * sticker view and the index is stored in AddEmoji.emojiPos. No other value triggers anything, and
 * the two branches never both run for one tap.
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

public class FestivalSticker_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;

    /**
     * Twenty drawable ids. The grid position picks an entry by index, so this table and the
     * adapter must stay in the same order.
     */
    int sticker_img[] = {
            R.drawable.a_1_fes,
            R.drawable.a_2_fes,
            R.drawable.a_3_fes,
            R.drawable.a_4_fes,
            R.drawable.a_5_fes,
            R.drawable.a_6_fes,
            R.drawable.a_7_fes,
            R.drawable.a_8_fes,
            R.drawable.a_9_fes,
            R.drawable.a_10_fes,
            R.drawable.a_11_fes,
            R.drawable.a_12_fes,
            R.drawable.a_13_fes,
            R.drawable.a_14_fes,
            R.drawable.a_15_fes,
            R.drawable.a_16_fes,
            R.drawable.a_17_fes,
            R.drawable.a_18_fes,
            R.drawable.a_19_fes,
            R.drawable.a_20_fes

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);

        // Adapter and click handler share this one array, which ties cell n to sticker_img[n].
        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Read per tap from private preferences; a missing "pos_st" yields 0.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 3 tells the caller which set the index belongs to. Tapping the first
                    // cell here returns tab 3, pos 0.
                    intent.putExtra("tab", 3);
                    intent.putExtra("pos", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    // finish() comes after setResult() so the result is in place when the activity
                    // closes.
                    getActivity().finish();
                }

                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // This needs AddEmoji.stickerView to be non-null. Clearing it first keeps
                    // exactly one sticker after the add.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    sticker.setText(" ");
                    // An invisible single-space text means the sticker shows only the drawable
                    // attached below.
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

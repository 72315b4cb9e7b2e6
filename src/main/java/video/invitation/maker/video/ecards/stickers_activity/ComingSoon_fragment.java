/*
 * Lists the "coming soon" stickers in a grid, and the stored "pos_st" preference decides what a
 * tap does. The default 0 ends the hosting activity with a result holding tab 2 and the tapped
 * index. A value of 1 puts the tapped image on AddEmoji's static sticker view as its sole sticker,
 * and other values make taps do nothing. The fragment holds no state between taps apart from the
 * drawable table.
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

public class ComingSoon_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;

    /**
     * Seventeen drawable ids. Grid position n maps to entry n, so reordering this table changes
     * what both modes deliver for a given cell.
     */
    int sticker_img[] = {
            R.drawable.a_1_cm,
            R.drawable.a_2_cm,
            R.drawable.a_3_cm,
            R.drawable.a_4_cm,
            R.drawable.a_5_cm,
            R.drawable.a_6_cm,
            R.drawable.a_7_cm,
            R.drawable.a_8_cm,
            R.drawable.a_9_cm,
            R.drawable.a_10_cm,
            R.drawable.a_11_cm,
            R.drawable.a_12_cm,
            R.drawable.a_13_cm,
            R.drawable.a_14_cm,
            R.drawable.a_15_cm,
            R.drawable.a_16_cm,
            R.drawable.a_17_cm

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);

        // The adapter is built from the same array the click handler indexes, which keeps a cell
        // and its drawable in step.
        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Missing key reads as 0, so without a stored mode a tap always returns a result.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 2 identifies this set to PreviewActivity. Pairing it with pos lets the
                    // caller tell, say, cell 0 here from cell 0 of another set.
                    intent.putExtra("tab", 2);
                    intent.putExtra("pos", position);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // Removing all stickers before adding means repeated taps swap the sticker
                    // rather than stacking copies.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    sticker.setText(" ");
                    sticker.setTextColor(Color.TRANSPARENT);
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    sticker.resizeText();
                    // position is also written to AddEmoji.emojiPos above, so the shared index and
                    // the displayed drawable refer to the same cell.
                    sticker.setDrawable(getResources().getDrawable(sticker_img[position]));
                    AddEmoji.stickerView.addSticker(sticker);

                }
            }
        });
        return rootView;
    }
}

/*
 * Shows the birthday stickers in a grid, and a tap does one of two things depending on the integer
 * stored under "pos_st" in the "My_pref" preferences. With 0 (also the default when the key is
 * missing), it hands the tapped index back to the calling activity and closes it. With 1, it
 * replaces everything on AddEmoji's shared sticker view with the tapped image. Any other stored
 * value makes a tap do nothing.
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

public class BirthdaySticker_fragment extends Fragment {
    ImageView imageView,background;
    private GridView gridView;

    /**
     * Drawable ids in grid order. A tapped position indexes this array directly, so the adapter
     * must show exactly these eleven entries in this order.
     */
    int sticker_img[] = {
            R.drawable.a_1_bir,
            R.drawable.a_2_bir,
            R.drawable.a_3_bir,
            R.drawable.a_4_bir,
            R.drawable.a_5_bir,
            R.drawable.a_6_bir,
            R.drawable.a_7_bir,
            R.drawable.a_8_bir,
            R.drawable.a_9_bir,
            R.drawable.a_10_bir,
            R.drawable.a_11_bir

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridEmoji);
        if (sticker_img.length != 0) {
            StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);


            gridView.setAdapter(adapter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The mode is read on every tap, so a value written while the grid is open takes
                // effect at once. getActivity() must be non-null here, so the fragment must still
                // be attached.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);
                if (pos == 0) {

                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    intent.putExtra("tab", 4);
                    intent.putExtra("pos", position);
                    // Tab 4 marks this sticker set and pos is the zero-based cell, so tapping the
                    // third cell sends pos 2. The result is set before finish() so the caller
                    // receives it.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                if (pos == 1) {
                    AddEmoji.emojiPos = position;
                    // AddEmoji.stickerView must already be assigned. Clearing it first leaves the
                    // new sticker as the only one.
                    AddEmoji.stickerView.removeAllStickers();
                    TextSticker sticker = new TextSticker(getActivity());
                    // The text is a single space drawn in a transparent colour, so the drawable
                    // set below is what the sticker actually shows.
                    sticker.setText(" ");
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

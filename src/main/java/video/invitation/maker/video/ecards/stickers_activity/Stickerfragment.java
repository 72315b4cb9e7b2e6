/*
 * Shows eighteen drawables in a grid. When the "pos_st" preference is 0 or absent, a tap returns
 * the tapped index to the calling activity, tagged as tab 0, and closes that activity. The grid's
 * adapter is built from sticker_img, so a tap position is also an index into that array. Any other
 * stored value makes a tap do nothing on this screen.
 */
package video.invitation.maker.video.ecards.stickers_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;

import static android.app.Activity.RESULT_OK;

public class Stickerfragment extends Fragment {
    private GridView gridView;

    ImageView imageView, background;

    /**
     * Eighteen entries, so returned positions run from 0 to 17 in this order.
     */
    int[] sticker_img = {
            R.drawable.a_1_sale, R.drawable.a_2_sale, R.drawable.a_3_sale, R.drawable.a_4_sale,
            R.drawable.a_5_sale, R.drawable.a_6_sale, R.drawable.a_7_sale, R.drawable.a_8_sale, R.drawable.a_9_sale, R.drawable.a_10_sale,
            R.drawable.a_11_sale, R.drawable.a_12_sale, R.drawable.a_13_sale, R.drawable.a_14_sale, R.drawable.a_15_sale, R.drawable.a_16_sale,
            R.drawable.a_17_sale, R.drawable.a_18_sale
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
                // Read on every tap rather than once, so a value changed while this screen is open
                // takes effect on the next tap.
                int pos = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);

                if (pos == 0) {
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 0 tags indexes from this set, while the sibling fragments use tabs 1, 7
                    // and 8.
                    intent.putExtra("tab", 0);
                    intent.putExtra("pos", position);
                    // The result is set before finish so the extras go back with the closing
                    // activity.
                    getActivity().setResult(RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        return view;

    }

}

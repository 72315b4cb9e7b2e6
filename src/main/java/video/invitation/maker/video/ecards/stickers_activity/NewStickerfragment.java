/*
 * Shows fourteen bundled drawables in a grid and, when one is tapped, may hand the tapped index
 * back to the activity that opened this screen. StickerAdapter is built from sticker_img, so a
 * grid position and an array index are the same number. The "pos_st" preference is read on each
 * tap and decides whether the tap does anything.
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

public class NewStickerfragment extends Fragment {
    private GridView gridView;

    ImageView imageView, background;

    /**
     * Order matters: the tapped position is returned unchanged, so reordering or inserting entries
     * changes which drawable a given index refers to.
     */
    int[] sticker_img = {
            R.drawable.a_1_new, R.drawable.a_2_new, R.drawable.a_3_new, R.drawable.a_4_new,
            R.drawable.a_5_new, R.drawable.a_6_new, R.drawable.a_7_new, R.drawable.a_8_new, R.drawable.a_9_new, R.drawable.a_10_new,
            R.drawable.a_11_new,R.drawable.a_12_new,R.drawable.a_13_new,R.drawable.a_14_new
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        gridView=view.findViewById(R.id.gridEmoji);

        StickerAdapter adapter = new StickerAdapter(getContext(), sticker_img);
        gridView.setAdapter(adapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A missing "pos_st" reads as 0, so by default a tap takes the return path below;
                // any other stored value makes a tap do nothing on this screen.
                int pos=getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos_st", 0);

                if(pos ==0 ){
                    Intent intent = new Intent(getActivity(), PreviewActivity.class);
                    // Tab 1 tags indexes from this set, just as the sibling fragments use tabs 0,
                    // 7 and 8.
                    intent.putExtra("tab", 1);
                    intent.putExtra("pos", position);
                    // The result is set before finish so these extras go back with the closing
                    // activity.
                    getActivity().setResult(RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        return view;
    }
}

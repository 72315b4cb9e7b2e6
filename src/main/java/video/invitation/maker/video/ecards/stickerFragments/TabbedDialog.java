/*
 * Dialog that builds a sticker picker from a ViewPager of eleven sticker category fragments, with
 * tab headers linked to it. It also fills a grid of sale sticker images through StickerAdapter.
 * The pager and the grid are set up independently in onCreateView and share no state. The page
 * fragments live under the child fragment manager, so they belong to this dialog and not to the
 * hosting activity.
 */
package video.invitation.maker.video.ecards.stickerFragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.stickers_activity.BirthdaySticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.ComingSoon_fragment;
import video.invitation.maker.video.ecards.stickers_activity.CuteFaceSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.EmojiSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.FestivalSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.FoodSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.LoveSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.NewStickerfragment;
import video.invitation.maker.video.ecards.stickers_activity.SpeechSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.StickerAdapter;
import video.invitation.maker.video.ecards.stickers_activity.Stickerfragment;
import video.invitation.maker.video.ecards.stickers_activity.jewellrySticker_fragment;

public class TabbedDialog extends DialogFragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    private GridView gridView;
    /**
     * Drawable ids for the grid: the same eighteen sale images, in the same order, as
     * Resource_Class.sale.
     */
    int sticker_img[] = {R.drawable.a_1_sale, R.drawable.a_2_sale, R.drawable.a_3_sale, R.drawable.a_4_sale, R.drawable.a_5_sale, R.drawable.a_6_sale, R.drawable.a_7_sale, R.drawable.a_8_sale, R.drawable.a_9_sale, R.drawable.a_10_sale, R.drawable.a_11_sale, R.drawable.a_12_sale, R.drawable.a_13_sale, R.drawable.a_14_sale, R.drawable.a_15_sale, R.drawable.a_16_sale, R.drawable.a_17_sale, R.drawable.a_18_sale};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sample, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.masterViewPager);

        // The child fragment manager ties the page fragments to this dialog's lifecycle, so they
        // are restored and removed with it instead of with the activity.
        CustomAdapter adapter = new CustomAdapter(getChildFragmentManager());
        // Pages appear in the order of these addFragment calls, from the first call to the
        // eleventh. Each page is added with the same title string.
        adapter.addFragment(new Stickerfragment(), "Comming");
        adapter.addFragment(new NewStickerfragment(), "Comming");
        adapter.addFragment(new ComingSoon_fragment(), "Comming");
        adapter.addFragment(new FestivalSticker_fragment(), "Comming");
        adapter.addFragment(new BirthdaySticker_fragment(), "Comming");
        adapter.addFragment(new LoveSticker_fragment(), "Comming");
        adapter.addFragment(new EmojiSticker_fragment(), "Comming");
        adapter.addFragment(new jewellrySticker_fragment(), "Comming");
        adapter.addFragment(new SpeechSticker_fragment(), "Comming");
        adapter.addFragment(new CuteFaceSticker_fragment(), "Comming");
        adapter.addFragment(new FoodSticker_fragment(), "Comming");
        viewPager.setAdapter(adapter);

        // Called after setAdapter so the tabs are created from the already populated adapter, one
        // tab per page.
        tabLayout.setupWithViewPager(viewPager);
        // The grid is separate from the pager and is filled only from sticker_img, whatever page
        // is selected.
        gridView = (GridView) view.findViewById(R.id.gridEmoji);

        StickerAdapter stickerAdapter = new StickerAdapter(getContext(), sticker_img);
        gridView.setAdapter(stickerAdapter);

        return view;

    }

    /**
     * Cancelling the dialog (back) closes the sticker picker that hosts it, with no result.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().finish();
    }
}

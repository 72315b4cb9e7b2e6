/*
 * Supplies the fragments of a tab pager: position 0 gets a new Stickerfragment, positions 1 and 2
 * each get a new StickerFragment, and any other position gets null. getCount reports the totalTabs
 * value passed to the constructor.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import video.invitation.maker.video.ecards.stickers_activity.Stickerfragment;

/******
 * Class responsible for setting up properly for Tab Android
 */
public class MyAdapter extends FragmentPagerAdapter {

    private Context myContext;
    /**
     * Must be 3 or less, because getItem returns null for any position past 2.
     */
    int totalTabs;

    public MyAdapter(Context myContext, FragmentManager fm, int totalTabs) {
        super(fm);
        this.myContext = myContext;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                return new Stickerfragment();

            case 1:

                return new StickerFragment();
            case 2:

                return new StickerFragment();

            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}

/*
 * Backs a ViewPager with fragments and their tab titles kept in two parallel lists. addFragment
 * appends to both at once, so index i names the same page in each list. The pager then reads page
 * i and its title by that index, and the page count is the number of fragments added.
 */
package video.invitation.maker.video.ecards.stickerFragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, each with its title, in the order they are added.
 */
public class CustomAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public CustomAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the number of added pages throws IndexOutOfBoundsException from the
        // list.
        return titles.get(position);
    }
}

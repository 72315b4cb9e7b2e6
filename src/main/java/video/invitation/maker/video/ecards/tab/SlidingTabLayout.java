/*
 * Builds a horizontally scrolling row of square icon tabs inside one LinearLayout, the scroll
 * view's only child. setViewPager must be called to fill it: it rebuilds one tab per entity, makes
 * each tap turn the pager to that tab's page, and listens for page changes. updateTabs then gives
 * the selected tab its selected icon and every other tab its unselected icon, and scrolls the
 * strip to the selected tab's left edge.
 */
package video.invitation.maker.video.ecards.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A strip of icon tabs over a ViewPager: one tab a page, showing its selected icon for the page
 * in view and its unselected icon for the others. A tap on a tab turns the pager to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Its children are the tabs, in the same order as tabEntities, which updateTabs relies on when
     * it pairs them by index.
     */
    private final LinearLayout tabsContainer;
    private ArrayList<CustomTabEntity> tabEntities;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager, ArrayList<CustomTabEntity> tabEntities) {
        this.viewPager = viewPager;
        this.tabEntities = tabEntities;
        tabsContainer.removeAllViews();
        // 48 dp in pixels: at a density of 2 each tab is 96 px square, and the padding below is 16
        // px on each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabEntities.size(); i++) {
            // Copied into a final local so each tap listener keeps its own page index rather than
            // the loop counter.
            final int position = i;
            ImageView tab = new ImageView(getContext());
            tab.setContentDescription(tabEntities.get(i).getTabTitle());
            tab.setPadding(size / 6, size / 6, size / 6, size / 6);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(size, size));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Paints the icons for the page already showing, since onPageSelected fires only on later
        // page changes.
        updateTabs(viewPager.getCurrentItem());
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            ((ImageView) tabsContainer.getChildAt(i)).setImageResource(
                    i == selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
        // getChildAt gives null for an index outside the row, and the scroll is then skipped.
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }
}

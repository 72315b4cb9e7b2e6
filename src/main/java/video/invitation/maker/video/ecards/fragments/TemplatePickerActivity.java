package video.invitation.maker.video.ecards.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.stickerFragments.CustomAdapter;

/**
 * The template picker: trending and the seven categories as tabs. A tapped template is handed
 * back by its fragment (1003 to the photo preview, 1002 to the editor, by "My_pref" "pos").
 */
public class TemplatePickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        ViewPager pager = (ViewPager) findViewById(R.id.picker_pager);
        CustomAdapter adapter = new CustomAdapter(getSupportFragmentManager());
        adapter.addFragment(new TrendingFragment(), "Trending");
        adapter.addFragment(new BirthdayFragment(), "Birthday");
        adapter.addFragment(new EngagementFragment(), "Engagement");
        adapter.addFragment(new FestivalFragment(), "Festival");
        adapter.addFragment(new House_Warming_Fragment(), "House Warming");
        adapter.addFragment(new LoveFragment(), "Love");
        adapter.addFragment(new Thanks_Fragment(), "Thanks");
        adapter.addFragment(new Wedding_Fragment(), "Wedding");
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.picker_tabs)).setupWithViewPager(pager);
    }
}

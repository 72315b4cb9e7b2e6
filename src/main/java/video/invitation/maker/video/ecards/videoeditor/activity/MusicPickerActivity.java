package video.invitation.maker.video.ecards.videoeditor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.stickerFragments.CustomAdapter;

/**
 * The music picker: the online tracks and the device's tracks as tabs. A tapped track is handed
 * back to the editor by its fragment (1001).
 */
public class MusicPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        ViewPager pager = (ViewPager) findViewById(R.id.picker_pager);
        CustomAdapter adapter = new CustomAdapter(getSupportFragmentManager());
        adapter.addFragment(new Default_Music_Fragment_Video(), "Music");
        adapter.addFragment(new My_Music_Fragment_Video(), "My Music");
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.picker_tabs)).setupWithViewPager(pager);
    }
}

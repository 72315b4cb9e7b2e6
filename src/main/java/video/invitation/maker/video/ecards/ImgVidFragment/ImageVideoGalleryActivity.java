/*
 * Shows the device's images and videos on two tabs of one pager. Both list fragments are created
 * with the activity and kept in fields, so the permission callback reaches the same instances the
 * pager shows. Once storage access is granted, each list that is attached gets loaded.
 */
package video.invitation.maker.video.ecards.ImgVidFragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.stickerFragments.CustomAdapter;

/**
 * The media picker: the device's images in one tab and its videos in the other.
 */
public class ImageVideoGalleryActivity extends AppCompatActivity {

    /**
     * Kept as fields rather than created inside onCreate, so that onRequestPermissionsResult can
     * tell these exact instances to load.
     */
    private final ImageListFrag imageListFrag = new ImageListFrag();
    private final VideoListFrag videoListFrag = new VideoListFrag();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        ViewPager pager = (ViewPager) findViewById(R.id.picker_pager);
        CustomAdapter adapter = new CustomAdapter(getSupportFragmentManager());
        adapter.addFragment(imageListFrag, "Images");
        adapter.addFragment(videoListFrag, "Videos");
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.picker_tabs)).setupWithViewPager(pager);
    }

    /**
     * The lists ask for the storage permission; once it is given they are filled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, so this assumes the request carried one permission; an
        // empty result, as on a cancelled request, loads nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A fragment the pager has not attached yet is skipped, since loading it would need
            // its view and context.
            if (imageListFrag.isAdded()) {
                imageListFrag.getVideoList();
            }
            if (videoListFrag.isAdded()) {
                videoListFrag.getVideoList();
            }
        }
    }
}

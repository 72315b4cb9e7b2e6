/*
 * Hosts the saved-videos list fragment in its container on first creation.
 */
package video.invitation.maker.video.ecards.creations;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.VideoEditorFragment;

/**
 * My album: hosts the list of saved videos.
 */
public class New_Gallery extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_gallery);
        // On recreation the fragment manager restores the fragment it had, so adding it again
        // would show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_container, new VideoEditorFragment()).commit();
        }
    }
}

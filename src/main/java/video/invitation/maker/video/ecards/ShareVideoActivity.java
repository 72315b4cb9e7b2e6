/*
 * Plays one video file in a loop and offers it to other apps. The path comes from the "VideoPath"
 * extra. Playback starts once the player is prepared and again in each onResume, pauses in
 * onPause, and is released in onDestroy.
 */
package video.invitation.maker.video.ecards;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.VideoView;

import java.io.File;

/**
 * Plays the finished video in a loop and shares it.
 */
public class ShareVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        videoPath = getIntent().getStringExtra("VideoPath");
        videoView = (VideoView) findViewById(R.id.share_video_view);
        // Looping must be set on the MediaPlayer itself, which is only reachable here once the
        // video is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoView.start();
            }
        });
        videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileProvider gives a content URI in place of a file path. The authority must
                // match a provider declared under the package name plus ".provider", or the call
                // throws.
                Uri uri = FileProvider.getUriForFile(ShareVideoActivity.this,
                        getPackageName() + ".provider", new File(videoPath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this flag, the app chosen to share with could not read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Video"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this may run before the video is prepared; the prepared callback starts
        // it again.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is gone.
        videoView.stopPlayback();
    }
}

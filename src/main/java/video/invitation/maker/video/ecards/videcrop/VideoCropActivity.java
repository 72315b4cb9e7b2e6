/*
 * Plays the video named by the input-path extra in a loop and loads the FFmpeg binary when the
 * screen opens. Tapping Done builds an FFmpeg command from the "scale_type" preference that crops
 * the centre of the video to that size's aspect ratio, scales it and re-encodes it to the
 * output-path extra. On success the editor opens with the output path and this screen closes; on
 * failure a toast is shown and the screen stays open.
 */
package video.invitation.maker.video.ecards.videcrop;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;

import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.videoeditor.activity.EditorActivity;

/**
 * Plays the picked video; Done crops it to the ratio chosen on the ratio screen, scales it to
 * that ratio's size with FFmpeg and opens the editor with the result.
 */
public class VideoCropActivity extends AppCompatActivity {

    private VideoView videoView;
    private String inputPath;
    private String outputPath;
    private KProgressHUD progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop);
        // Both paths come from the launching intent; the input is turned into a file Uri below, so
        // it must name a local file.
        inputPath = getIntent().getStringExtra("VIDEO_CROP_INPUT_PATH");
        outputPath = getIntent().getStringExtra("VIDEO_CROP_OUTPUT_PATH");
        videoView = (VideoView) findViewById(R.id.crop_video_view);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping keeps the preview playing until Done, and playback only starts once the
                // player is prepared.
                mp.setLooping(true);
                videoView.start();
            }
        });
        videoView.setVideoURI(Uri.fromFile(new File(inputPath)));
        try {
            FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            Toast.makeText(this, "devise not supported", Toast.LENGTH_SHORT).show();
        }
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("Loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);
        // Not cancellable, so the dialog stays up while FFmpeg runs; each outcome of crop
        // dismisses it instead.
        progressDialog.setCancellable(false);
        findViewById(R.id.btn_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    /**
     * The scale is "scale=W:H"; the crop keeps the largest centred W:H part of the video.
     */
    private void crop() {
        // Falls back to a 640:360 landscape size when the ratio screen has stored nothing.
        String scale = getSharedPreferences("mypref", MODE_PRIVATE).getString("scale_type", "scale=640:360");
        // Strips the "scale=" prefix and splits width from height, e.g. "scale=360:640" gives
        // "360" and "640".
        String[] size = scale.substring("scale=".length()).split(":");
        // Keeps the largest W:H region; the escaped commas stop FFmpeg reading them as filter
        // separators. E.g. 360:640 on a 640x360 input gives width min(640, 360*360/640) = 202.5
        // and height min(360, 640*640/360) = 360, a tall strip that crop centres by default.
        String crop = "crop=min(iw\\,ih*" + size[0] + "/" + size[1] + "):min(ih\\,iw*" + size[1] + "/" + size[0] + ")";
        // -y overwrites an existing output file; setsar=1 makes pixels square so the scaled frame
        // shows exactly W:H; yuv420p is the pixel format H.264 players most widely accept.
        String[] command = {"-y", "-i", inputPath, "-vf", crop + "," + scale + ",setsar=1", "-c:v", "libx264",
                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", outputPath};
        progressDialog.show();
        try {
            FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String s) {
                    progressDialog.dismiss();
                    Intent intent = new Intent(VideoCropActivity.this, EditorActivity.class);
                    intent.putExtra("VideoPath", outputPath);
                    startActivity(intent);
                    // finish removes this screen, so going back from the editor doesn't return to
                    // the crop.
                    finish();
                }

                @Override
                public void onFailure(String s) {
                    progressDialog.dismiss();
                    Toast.makeText(VideoCropActivity.this, "Failed to save Video", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Another FFmpeg command is still running; the dialog is dismissed and this tap does
            // nothing more.
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping playback and releases the player when the screen is destroyed.
        videoView.stopPlayback();
    }
}

/*
 * A test screen that re-encodes the video named by the VideoPath intent extra into a smaller H.264
 * MP4 in a Video folder on external storage, using the FFmpeg wrapper library. onCreate loads the
 * FFmpeg binary, probes the input with MediaExtractor and builds a fixed command. The button then
 * runs that command, and its handler shows a non-cancelable progress dialog with the current
 * encode time until the run ends. The output name is fixed once per activity instance, so repeated
 * runs overwrite the same file because of -y.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.IOException;

import video.invitation.maker.video.ecards.R;

public class FfmpegTest extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private String videoPath;
    private String videoOutputPath;
    private ProgressDialog progressDialog;

    private Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ffmpegtest);

        Intent data = getIntent();
        if (data != null) {
            videoPath = data.getStringExtra("VideoPath");
        }

        // The millisecond timestamp makes the name unique per activity instance, in the form OUT_
        // followed by the millis and .mp4.
        videoOutputPath = Environment.getExternalStorageDirectory() + "/Video/" + "OUT_" + System.currentTimeMillis() + ".mp4";
        // Created up front because FFmpeg does not create a missing output folder.
        new File(Environment.getExternalStorageDirectory() + "/Video").mkdirs();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.apply_loader));
        // Not cancelable, so only onFinish in the execute handler closes it.
        progressDialog.setCancelable(false);

        // The binary must be loaded before execute can run a command; LoadBinaryHandler only logs
        // the outcome.
        final FFmpeg ffmpeg = FFmpeg.getInstance(this);

        try {
            ffmpeg.loadBinary(new LoadBinaryHandler());
        } catch (FFmpegNotSupportedException e) {
        }

        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(videoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The sample rate and channel count are read from the first audio track.
        MediaFormat format = extractor.getTrackFormat(0);
        // Falls back to track 0 when no track has an audio MIME type.
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                format = extractor.getTrackFormat(i);
                break;
            }
        }
        format.getInteger(MediaFormat.KEY_BIT_RATE);
        format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        // Width 480 with height -2 keeps the aspect ratio and rounds height to an even number,
        // which yuv420p and libx264 need; audio is copied without re-encoding.
        final String[] command = {
                "-y",
                "-i",
                videoPath,
                "-filter:v",
                "scale=480:-2",
                "-r",
                "20",
                "-c:v",
                "libx264",
                "-preset",
                "ultrafast",
                "-c:a",
                "copy",
                "-me_method",
                "zero",
                "-tune",
                "fastdecode",

                "-tune",
                "zerolatency",
                "-strict",
                "-2",
                "-b:v",
                "1000k",
                "-pix_fmt",
                "yuv420p",
                videoOutputPath

        };

        btnStart = (Button) findViewById(R.id.start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A tap while a previous run is still going throws
                    // FFmpegCommandAlreadyRunningException, which is dropped, so that tap does
                    // nothing.
                    ffmpeg.execute(command, new ExecuteBinaryHandler());
                } catch (FFmpegCommandAlreadyRunningException e) {
                }
            }

            // onStart shows the dialog and onFinish dismisses it, so the dialog comes down after
            // both success and failure, which are only logged.
            class ExecuteBinaryHandler extends ExecuteBinaryResponseHandler {
                @Override
                public void onStart() {
                    Log.e(TAG, "onStart: ");
                    progressDialog.show();
                }

                @Override
                public void onProgress(String message) {
                    Log.e(TAG, "onProgress: " + message);
                    if (message.contains("time=")) {
                        // For a line containing time=00:00:04.00, pos points at t, pos+8 skips
                        // time= and the hours, and the eight characters up to pos+16 give
                        // 00:04.00, i.e. minutes, seconds and hundredths.
                        int start = 8;
                        int end = 16;
                        // lastIndexOf picks the final time= in the message if more than one is
                        // present.
                        int pos = message.lastIndexOf("time=");
                        String tmpTime = message.substring(pos + start, pos + end);
                        if (pos > -1) {
                            // The base loader text gets the extracted time appended on each
                            // progress line, so the dialog counts up as encoding advances.
                            progressDialog.setMessage(
                                    getResources().getString(R.string.apply_loader) + tmpTime
                            );
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    Log.e(TAG, "onFailure: " + message);
                }

                @Override
                public void onSuccess(String message) {
                    Log.e(TAG, "onSuccess: " + message);
                }

                @Override
                public void onFinish() {
                    Log.e(TAG, "onFinish: ");
                    progressDialog.dismiss();

                }
            }
        });

    }

    /**
     * Each stage is only logged, so a failed load is not shown to the user, and nothing here
     * disables the start button.
     */
    class LoadBinaryHandler extends LoadBinaryResponseHandler {
        @Override
        public void onStart() {
            Log.e(TAG, "onStart: ");
        }

        @Override
        public void onFailure() {
            Log.e(TAG, "onFailure: ");
        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: ");
        }

        @Override
        public void onFinish() {
            Log.e(TAG, "onFinish: ");
        }
    }
}

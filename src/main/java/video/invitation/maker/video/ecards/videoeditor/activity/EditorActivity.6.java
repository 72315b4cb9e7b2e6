/*
 * Shows a video in a VideoView, sizes the view to the video's aspect ratio inside its container,
 * and plays it in a loop. Lifecycle callbacks pause, resume and stop that view, and reload the
 * video path after a resume. The saveVideoFile task copies a video into a VideoGreeting/MyCreation
 * folder, adds it to the media store, then opens FilterActivity with the copy's path and closes
 * this screen. MyListAdapter builds list rows whose icons are tinted with each item's title read
 * as a color string.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.ImageViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.RowItem;

public class EditorActivity extends BaseActivity {
    Context context;
    int height;
    Intent intent;
    private RelativeLayout mLinearVideo;
    /**
     * Only released on back press; the null check there covers the case where it was never
     * created.
     */
    private MediaPlayer mediaPlayer;
    List<RowItem> rowItems;
    String savedPath;
    ImageView txtEng1;
    TextView txtview;
    private String videoInputPath;
    int width;
    /**
     * Replaced in onPrepared by the player that the VideoView has just prepared.
     */
    MediaPlayer mp1 = new MediaPlayer();
    private VideoView mVideoView;
    int i = 0;

    @Override
    public void onBackPressed() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // Runs before super.onBackPressed, while the activity is still alive, so the input video
        // is removed as this screen is left.
        deleteFile(this.videoInputPath);
        super.onBackPressed();
        // Called after super so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mVideoView != null) {
            this.mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.mVideoView != null) {
            this.mVideoView.resume();
            // If playback did not restart, setting the same path again after 100 ms makes the
            // VideoView prepare the file from scratch.
            if (!this.mVideoView.isPlaying()) {
                new Handler().postDelayed(new ResumeVideoPathLoader(), 100L);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mVideoView != null) {
            // Stops playback and lets the VideoView release its player when the screen is
            // destroyed.
            this.mVideoView.stopPlayback();
        }
    }

    /** Copies the given video into the app's creation folder and registers it with the media store. */
    private class saveVideoFile extends AsyncTask<String, Void, Boolean> {
        /**
         * Source file that gets copied; the varargs passed to execute are ignored.
         */
        String videoPath;

        public saveVideoFile(String videoPath) {
            this.videoPath = videoPath;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                FileInputStream inStream = new FileInputStream(this.videoPath);
                // Stored on the activity so onPostExecute can read it, for example
                // ".../VideoGreeting/MyCreation/Vid_12345.mp4", where the number is the current
                // time in milliseconds.
                EditorActivity.this.savedPath = EditorActivity.this.makeSubAppFolder(EditorActivity.this.makeAppFolder("VideoGreeting"),
                        "MyCreation") + "/Vid_" + String.valueOf(new Date().getTime()) + ".mp4";
                FileOutputStream outStream = new FileOutputStream(EditorActivity.this.savedPath);
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = inStream.read(buffer);
                    // read returns -1 at end of file, so the loop stops there and never writes a
                    // non-positive length.
                    if (length <= 0) {
                        break;
                    }
                    outStream.write(buffer, 0, length);
                }
                inStream.close();
                outStream.close();
                // The keys are MediaStore column names (date taken, MIME type, file path), so the
                // copy shows up in the device's video collection.
                ContentValues videoValues = new ContentValues();
                videoValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                videoValues.put("mime_type", "video/mp4");
                videoValues.put("_data", EditorActivity.this.savedPath);
                EditorActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
            } catch (Exception e) {
                // Failures are only printed and the task still returns true, so onPostExecute
                // always opens FilterActivity.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            Intent intent = new Intent(EditorActivity.this, FilterActivity.class);
            // The same path goes under two keys, "path" and "VideoPath".
            intent.putExtra("path", EditorActivity.this.savedPath);
            intent.putExtra("VideoPath", EditorActivity.this.savedPath);
            Log.d("PPPPPP", "" + EditorActivity.this.savedPath);
            Log.e("PPPPPP", "" + EditorActivity.this.savedPath);
            EditorActivity.this.startActivity(intent);
            // Finishing means that going back from FilterActivity does not return to this editor.
            EditorActivity.this.finish();
        }
    }

    public class MyListAdapter extends ArrayAdapter<RowItem> {
        Context context;
        int resource;

        public MyListAdapter(Context context, int resource, List<RowItem> rowItems) {
            super(context, resource, rowItems);
            this.context = context;
            this.resource = resource;
            // The list is also kept on the activity, and getView reads rows from there rather than
            // from the adapter.
            EditorActivity.this.rowItems = rowItems;
        }

        @Override
        @TargetApi(16)
        @SuppressLint({"ResourceType"})
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A new row is inflated on every call and convertView is never reused.
            View row = LayoutInflater.from(this.context).inflate(this.resource, null, false);
            // These activity fields are overwritten on each call, so they always point at the
            // views of the last row built.
            EditorActivity.this.txtEng1 = (ImageView) row.findViewById(R.id.txtEng1);
            EditorActivity.this.txtview = (TextView) row.findViewById(R.id.txtview);
            if (EditorActivity.this.rowItems != null) {
                EditorActivity.this.txtview.setText(EditorActivity.this.rowItems.get(position).getTitle());
            }
            // The row title holds a color string used to tint the icon
            ImageViewCompat.setImageTintList(EditorActivity.this.txtEng1, ColorStateList.valueOf(Color.parseColor(EditorActivity.this.rowItems.get(position).getTitle())));
            return row;
        }
    }

    class VideoPathLoader implements Runnable {
        @Override
        public void run() {
            // Setting the path makes the VideoView open and prepare the file again.
            EditorActivity.this.mVideoView.setVideoPath(EditorActivity.this.videoInputPath);
        }
    }

    class ResumeVideoPathLoader implements Runnable {
        @Override
        public void run() {
            EditorActivity.this.mVideoView.setVideoPath(EditorActivity.this.videoInputPath);
        }
    }

    private void showUnsupportedExceptionDialog() {
    }

    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {
        @Override
        public void onFailure() {
            // A failure to load the FFmpeg binary is sent to the activity's unsupported-device
            // handler.
            EditorActivity.this.showUnsupportedExceptionDialog();
        }
    }

    /** Fits the video view into its container keeping the video's aspect ratio, then starts playback. */
    class PreparedSizeListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            EditorActivity.this.mp1 = mp;
            // Example: a 1920x1080 video gives 1.78 and a 1080x1920 container gives 0.5625. The
            // video is wider, so the width becomes 1080 and the height becomes 1080/1.78 = 607.
            float videoproportion = (float) mp.getVideoWidth() / mp.getVideoHeight();
            int screenWidth = EditorActivity.this.mLinearVideo.getWidth();
            int screenHeight = EditorActivity.this.mLinearVideo.getHeight();
            float screenproportion = (float) screenWidth / screenHeight;
            ViewGroup.LayoutParams lp = EditorActivity.this.mVideoView.getLayoutParams();
            if (videoproportion > screenproportion) {
                lp.width = screenWidth;
                lp.height = (int) (screenWidth / videoproportion);
            } else {
                lp.width = (int) (videoproportion * screenHeight);
                lp.height = screenHeight;
            }
            mp.start();
        }
    }

    class ErrorSuppressListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so the VideoView shows no error dialog
            // and its completion listener is not called.
            return true;
        }
    }

    class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Restarting the same player on completion makes the video loop forever.
            mp.start();
        }
    }
}

/*
 * Lets the user pick an overlay image for the video named by the "VideoPath" extra, previews it
 * over a looping VideoView, and on confirmation renders it into a new MP4 with FFmpeg. onCreate
 * sets up the interstitial ad, loads the FFmpeg binary and reads the input path and duration. It
 * then builds the views, reads the video's size and rotation, and fills the effect grid. A grid
 * tap stores the chosen index; the tick button scales that image to the video frame, writes it as
 * a PNG and runs the command. After a successful render, and after back, a loaded interstitial is
 * shown first, and ad_code tells its listener which finishing steps to run when it closes.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.ShareVideoActivity;
import video.invitation.maker.video.ecards.TheCardShop_Const;
import video.invitation.maker.video.ecards.videoeditor.adapter.FilterAdapter;
import video.invitation.maker.video.ecards.videoeditor.utils.ConstantFlag;
import video.invitation.maker.video.ecards.videoeditor.utils.VideoControl;

public class FilterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = FilterActivity.class.getSimpleName();
    FFmpeg ffmpeg;
    VideoView videoView;
    KProgressHUD progressDialog;
    GridView gridview;
    FilterAdapter gAdapter;
    ImageView backIv, overlayIv;
    TextView tickIv;
    /**
     * Index of the chosen overlay, or -1 while none is chosen; the tick button refuses to render
     * at -1, and any other value indexes effectsArr.
     */
    int checkEffectSelectedOrNot = -1;
    TextView video_filter_txt_Tile1;
    /**
     * Full-size overlay images, looked up by the grid position that griditemClickListener
     * receives; the grid's own thumbnails come from effectImages.
     */
    Integer[] effectsArr = {R.drawable.image111, R.drawable.image2,
            R.drawable.image3, R.drawable.image4, R.drawable.image5,
            R.drawable.image6, R.drawable.image7, R.drawable.image8,
            R.drawable.image9, R.drawable.image10, R.drawable.image11,
            R.drawable.image12, R.drawable.image13, R.drawable.image14,
            R.drawable.image15, R.drawable.image16, R.drawable.image17,
            R.drawable.image18, R.drawable.image19, R.drawable.image20,
            R.drawable.image21, R.drawable.image22, R.drawable.image23,
            R.drawable.image24, R.drawable.image25, R.drawable.image26,
            R.drawable.image27, R.drawable.image28, R.drawable.image29,
            R.drawable.image30};
    /**
     * Thumbnails handed to FilterAdapter; their count also sets the grid's column count.
     */
    Integer[] effectImages = {
            R.drawable.effect_1,
            R.drawable.effect_2,
            R.drawable.effect_3,
            R.drawable.effect_4,
            R.drawable.effect_5,
            R.drawable.effect_6,
            R.drawable.effect_7,
            R.drawable.effect_8,
            R.drawable.effect_9,
            R.drawable.effect_10,
            R.drawable.effect_11,
            R.drawable.effect_12,
            R.drawable.effect_13,
            R.drawable.effect_14,
            R.drawable.effect_15,
            R.drawable.effect_16,
            R.drawable.effect_17,
            R.drawable.effect_18,
            R.drawable.effect_19,
            R.drawable.effect_20,
            R.drawable.effect_21

    };
    /**
     * Set only when the tick button renders, to VideoGreeting/VideoGreeting/Vid_<millis>.mp4;
     * until then it is null, so the delete on back throws NullPointerException inside new File,
     * which the generic catch absorbs.
     */
    String outputPath = null;
    /**
     * Rotation metadata as text; "90" or "270" makes the tick handler swap width and height when
     * it scales the overlay.
     */
    String rotation;
    int vidWidth, vidHeight;
    int height, width;
    Bitmap thumb = null;
    double videoDuration = 0;
    String videoInputPath = null;
    /**
     * Absolute path of the PNG overlay written by the tick handler; it is the second FFmpeg input
     * and is deleted on the finishing and back paths.
     */
    String waterMarkerPath = null;
    /**
     * Input length in milliseconds, used to work out the -t value of the FFmpeg command.
     */
    private long durationInMs;
    LinearLayout demoLinearLayout;
    SharedPreferences spref;
    /**
     * Read from the "pref_ads" preferences; 0 asks for ordinary ads, any other value adds the
     * non-personalised extras.
     */
    int ads_const;
    InterstitialAd mInterstitialAd;
    /**
     * Tells the ad listener what to do once the interstitial closes: 1 means a render finished and
     * the share screen must open, 2 means back was pressed and temporary files must go, 0 means
     * nothing is pending.
     */
    int ad_code;

    /*********************************
     * Request New Interstitial
     **********************************/
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                    .build();

            mInterstitialAd.loadAd(adRequest);
        }
    }

    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // The "npa" extra set to "1" is the AdMob adapter's flag for requesting non-personalised
        // ads.
        extras.putString("npa", "1");

        return extras;
    }
    /********************************/

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_activity_filter_new);

        /*************************************
         *   Admob Ads  *
         *********************************/

        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        // A missing key reads as 0, so ordinary ads are requested by default.
        ads_const = spref.getInt("ads_const", 0);

        mInterstitialAd = new InterstitialAd(this);

        // With ads turned off the InterstitialAd exists but never loads, so every isLoaded check
        // is false and the no-ad paths run.
        if (TheCardShop_Const.isActive_adMob) {

            mInterstitialAd.setAdUnitId(TheCardShop_Const.INTRESTITIAL_AD_PUB_ID); // Admob inter id
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next ad at once so a later render or back press can show one.
                    requestNewInterstitial();

                    // Runs the same hand-off as onSuccess does without an ad: delete inputs, close
                    // the progress HUD, finish the editor and this screen, and open the share
                    // screen with the output path.
                    if (ad_code == 1) {

                        deleteFile(videoInputPath);
                        deleteFile(waterMarkerPath);
                        progressDialog.dismiss();
                        Log.e(TAG, "finalOutput1 : " + outputPath);
                        // Finishing the editor through its static reference as well means back
                        // from the share screen does not return to either editing screen.
                        EditorActivity.editorActivity.finish();
                        Intent intent = new Intent(FilterActivity.this, ShareVideoActivity.class);

                        intent.putExtra("VideoPath", outputPath);
                        intent.putExtra("path", outputPath);
                        startActivity(intent);
                        finish();

                    }

                    // Back was pressed; super.onBackPressed has already run, so only the pause,
                    // the file deletes and the exit animation remain.
                    if (ad_code == 2) {
                        try {
                            videoView.pause();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        try {
                            File f = new File(waterMarkerPath);
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            File f = new File(outputPath);
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                    // Done, so a failure of the request above repeats none of it.
                    ad_code = 0;

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    // Only ad_code 1 is handled here; a failed load while ad_code is 0 or 2
                    // changes nothing.
                    if (ad_code == 1) {
                        deleteFile(videoInputPath);
                        deleteFile(waterMarkerPath);
                        progressDialog.dismiss();
                        Log.e(TAG, "finalOutput1 : " + outputPath);
                        EditorActivity.editorActivity.finish();
                        Intent intent = new Intent(FilterActivity.this, ShareVideoActivity.class);

                        intent.putExtra("VideoPath", outputPath);
                        intent.putExtra("path", outputPath);
                        startActivity(intent);
                        finish();
                    }


                }
            });

            requestNewInterstitial();

        }

        /**********************************************************************/

        Display display = getWindowManager().getDefaultDisplay();

        // Screen size in pixels; it sizes the effect grid and is passed to FilterAdapter.
        height = display.getHeight();
        width = display.getWidth();

        ffmpeg = FFmpeg.getInstance(this);
        // If the binary cannot be loaded, showUnsupportedExceptionDialog offers only a button that
        // finishes the activity.
        loadFFMpegBinary();

        // Every later step reads videoInputPath, so it must be set before the views and the
        // metadata lookup.
        if (getIntent().getExtras() != null) {
            videoInputPath = getIntent().getExtras().getString("VideoPath");
            durationInMs = VideoControl.getDuration(this, Uri.parse(videoInputPath));
            Log.d("PPPPPP222", videoInputPath + "");
            Log.e("PPPPPP222", videoInputPath + "");

        }

        thumb = ThumbnailUtils.createVideoThumbnail(videoInputPath,
                MediaStore.Video.Thumbnails.MINI_KIND);

        initializeViews(videoInputPath);

        gettingVideoDimension(videoInputPath);

        // Needs gridview from initializeViews and the screen size read above, so it runs last.
        customVideoEffects();

    }

    private void initializeViews(String videoPath) {
        // Clears the shared selection so the new grid starts with nothing chosen.
        ConstantFlag.selectedEffect = -1;
        videoView = (VideoView) findViewById(R.id.mVideoView);
        gridview = (GridView) findViewById(R.id.filer_gridview);
        backIv = (ImageView) findViewById(R.id.back_image);
        tickIv = (TextView) findViewById(R.id.tick_image);
        overlayIv = (ImageView) findViewById(R.id.overlay_iv);

        videoView.setVideoURI(Uri.parse(videoPath));

        // Sets the same URI again 100 ms later, which starts preparation over.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                videoView.setVideoURI(Uri.parse(videoPath));
            }
        }, 100);

        // When the player is prepared, onPrepared turns on looping and resizes the view to the
        // video's aspect ratio.
        videoView.setOnPreparedListener(new mediaplayerListener());
        videoView.requestFocus();
        videoView.start();

        backIv.setOnClickListener(this);
        tickIv.setOnClickListener(this);

        // Strip width is a fifth of the screen width times the overlay count plus 3; on a 1080 px
        // wide screen that is 216 × 33 = 7128 px.
        gridview.getLayoutParams().width = (int) (0.2 * width) * (effectsArr.length + 3);
        progressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);

        // Cannot be cancelled, so it stays until onFailure or a finishing path dismisses it while
        // FFmpeg runs.
        progressDialog.setCancellable(false);

    }

    /**
     * Reads frame size and rotation with MediaMetadataRetriever. A missing height or width makes
     * parseInt throw NumberFormatException, a subclass of IllegalArgumentException, so it is
     * caught too and the remaining fields keep their defaults.
     */
    private void gettingVideoDimension(String videoPath) {

        try {
            MediaMetadataRetriever m = new MediaMetadataRetriever();
            m.setDataSource(videoPath);
            vidHeight = Integer.parseInt(m
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            vidWidth = Integer.parseInt(m
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

            // String.valueOf turns a missing value into the text "null", so the rotation check in
            // onClick falls to the unswapped branch.
            rotation = String.valueOf(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

    }

    private void customVideoEffects() {

        gAdapter = new FilterAdapter(this, effectImages, height, width);

        gridview.setAdapter(gAdapter);
        // One column per thumbnail keeps all of them in a single row.
        gridview.setNumColumns(effectImages.length);
        gridview.setOnItemClickListener(new griditemClickListener());

    }

    class griditemClickListener implements AdapterView.OnItemClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long arg3) {
            checkEffectSelectedOrNot = position;

            // The shared ConstantFlag.selectedEffect gets the same position as
            // checkEffectSelectedOrNot.
            ConstantFlag.selectedEffect = position;

            Log.e("Position=", TAG + position);

            overlayIv.setVisibility(View.VISIBLE);
            // Sizes the preview overlay to the video view so the chosen image covers the playing
            // frame.
            overlayIv.getLayoutParams().height = videoView.getHeight();
            overlayIv.getLayoutParams().width = videoView.getWidth();
            overlayIv.setImageResource(effectsArr[position]);

            gAdapter.notifyDataSetChanged();
        }

    }

    private void loadFFMpegBinary() {
        try {
            ffmpeg.loadBinary(new loadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }

    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {

        @Override
        public void onFailure() {
            // The binary failed to load, so the same dialog as an unsupported device is shown.
            showUnsupportedExceptionDialog();
        }

    }

    private void showUnsupportedExceptionDialog() {
        new AlertDialog.Builder(FilterActivity.this)
                .setIcon(getResources().getDrawable(R.drawable.a_play_icon))
                .setTitle(getString(R.string.device_not_supported))
                .setMessage(getString(R.string.device_not_supported_message))

                .setCancelable(false)
                .setPositiveButton("Cancel", new progressDialogInterface())
                .create().show();

    }

    class progressDialogInterface implements
            android.content.DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The dialog's only button closes the screen, since no effect can be rendered without
            // FFmpeg.
            finish();
        }
    }

    class executeBinaryResponseHandler extends ExecuteBinaryResponseHandler {
        /**
         * Kept only for the start and finish log lines.
         */
        final String[] command;

        executeBinaryResponseHandler(String[] command) {
            this.command = command;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(String s) {
            Log.e(TAG, "Failure command : ffmpeg " + s);

            // Closes the HUD and shows a toast while the screen stays open, so the user can choose
            // again and retry.
            progressDialog.dismiss();

            Toast toast = Toast.makeText(getApplicationContext(),
                    "Failed to save Video", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }

        @Override
        public void onSuccess(String s) {

            if (mInterstitialAd == null) {
                Log.e(TAG, "Succes " + s);

                deleteFile(videoInputPath);
                deleteFile(waterMarkerPath);
                progressDialog.dismiss();
                Log.e(TAG, "finalOutput1 : " + outputPath);
                EditorActivity.editorActivity.finish();
                Intent intent = new Intent(FilterActivity.this, ShareVideoActivity.class);

                intent.putExtra("VideoPath", outputPath);
                intent.putExtra("path", outputPath);
                startActivity(intent);
                finish();

            } else {

                // With a loaded ad, the hand-off waits for onAdClosed; without one, it runs at
                // once.
                if (mInterstitialAd.isLoaded()) {

                    // Set only when the ad shows, so onAdClosed knows to open the sharing screen.
                    ad_code = 1;
                    mInterstitialAd.show();

                } else {
                    Log.e(TAG, "Succes " + s);

                    deleteFile(videoInputPath);
                    deleteFile(waterMarkerPath);
                    progressDialog.dismiss();
                    Log.e(TAG, "finalOutput1 : " + outputPath);
                    EditorActivity.editorActivity.finish();
                    Intent intent = new Intent(FilterActivity.this, ShareVideoActivity.class);

                    intent.putExtra("VideoPath", outputPath);
                    intent.putExtra("path", outputPath);
                    startActivity(intent);
                    finish();
                }
            }
        }

        @Override
        public void onProgress(String s) {
            Log.e(TAG, "Progress command : ffmpeg " + s);

            if (s.contains("time=")) {

            }

        }

        @Override
        public void onStart() {
            Log.d(TAG, "Started command : ffmpeg " + command);

        }

        @Override
        public void onFinish() {
            Log.d(TAG, "Finished command : ffmpeg " + command);

        }

    }

    // *************************************************** Video Sizing

    class mediaplayerListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {

            // Looping keeps the preview playing while the user compares overlays.
            mp.setLooping(true);
            setVideoSize(mp);

        }
    }

    /**
     * Fits the video inside the screen while keeping its aspect ratio. For a 1920×1080 video on a
     * 1080×1920 screen, 1.778 > 0.5625, so the width becomes 1080 and the height (int)(1080 /
     * 1.778) = 607.
     */
    private void setVideoSize(MediaPlayer mediaplayer) {
        float videoProportion = (float) mediaplayer.getVideoWidth()
                / (float) mediaplayer.getVideoHeight();
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        float screenProportion = (float) screenWidth / (float) screenHeight;
        ViewGroup.LayoutParams lp = videoView.getLayoutParams();

        if (videoProportion > screenProportion) {
            lp.width = screenWidth;
            lp.height = (int) ((float) screenWidth / videoProportion);
        } else {
            lp.width = (int) ((float) screenHeight * videoProportion);
            lp.height = screenHeight;
        }

        videoView.setLayoutParams(lp);
        // The overlay gets the same LayoutParams object, so it always covers exactly the video's
        // box.
        overlayIv.setLayoutParams(lp);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the code below only cleans up and sets
        // the exit animation.
        super.onBackPressed();

        if (mInterstitialAd == null) {

            try {
                videoView.pause();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            try {
                File f = new File(waterMarkerPath);
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                File f = new File(outputPath);
                f.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);


        } else {

            if (mInterstitialAd.isLoaded()) {

                // Cleanup moves to onAdClosed's ad_code 2 branch, which runs when the ad is
                // dismissed.
                ad_code = 2;
                mInterstitialAd.show();

            } else {
                try {
                    videoView.pause();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    File f = new File(waterMarkerPath);
                    f.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    File f = new File(outputPath);
                    f.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tick_image:

                if (checkEffectSelectedOrNot == -1) {
                    Toast toast2 = Toast.makeText(getApplicationContext(),
                            "Please select atleast one filter effect",
                            Toast.LENGTH_SHORT);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();

                } else {

                    progressDialog.show();

                    Bitmap overlayBitmap = null;

                    Bitmap b;
                    // For a 1920×1080 stored frame with rotation 90, the bitmap becomes 1080 wide
                    // by 1920 high, so the overlay follows the upright picture.
                    if (rotation.equals("90") || rotation.equals("270")) {

                        b = BitmapFactory.decodeResource(getResources(),
                                effectsArr[checkEffectSelectedOrNot]);

                        // false turns off filtering, so scaling uses nearest-neighbour sampling.
                        overlayBitmap = Bitmap.createScaledBitmap(b, vidHeight, vidWidth,
                                false);
                    } else {

                        b = BitmapFactory.decodeResource(getResources(),
                                effectsArr[checkEffectSelectedOrNot]);

                        overlayBitmap = Bitmap.createScaledBitmap(b, vidWidth, vidHeight,
                                false);

                    }

                    makeSubAppFolder(makeAppFolder("VideoGreeting"), "Sticker");


                    // Fixed file name, so each render overwrites the previous overlay PNG.
                    File backgroundPath = new File(
                            makeSubAppFolder(makeAppFolder("VideoGreeting"), "Sticker"), "/fx_filter" + ".PNG");

                    FileOutputStream out = null;

                    // If writing fails, the stack trace is printed and the command below still
                    // runs with this path.
                    try {
                        out = new FileOutputStream(backgroundPath);
                        overlayBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                    waterMarkerPath = backgroundPath.getAbsolutePath();
                    File file = new File(makeSubAppFolder(makeAppFolder("VideoGreeting"), "VideoGreeting"));

                    // The millisecond timestamp gives each render its own file name.
                    outputPath = file.getAbsolutePath()
                            + "/Vid_" + System.currentTimeMillis() + ".mp4";

                    Log.d("PPPPPP111", outputPath + "");
                    Log.e("PPPPPP111", outputPath + "");

                    // -ss 1 skips the first second of the video input. -t uses integer division:
                    // 10500 ms gives (10500 - 1000) / 1000 = 9 seconds. The overlay sits at the
                    // bottom-right corner, and since it was scaled to the frame size it covers the
                    // whole frame. Output is MPEG-4 video at 2097152 bit/s with stereo audio at
                    // 48000 bit/s and 22050 Hz, and -y overwrites any existing file.
                    String[] cmd = {"-ss", "1", "-y", "-i", videoInputPath, "-t",
                            "" + (durationInMs - 1000) / 1000, "-i", waterMarkerPath,
                            "-filter_complex", "overlay=main_w-overlay_w:main_h-overlay_h",
                            "-vcodec", "mpeg4", "-b:v", "2097152", "-b:a", "48000",
                            "-ac", "2", "-ar", "22050", outputPath};

                    if (cmd.length != 0) {
                        execFFmpegBinary(cmd);
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                getString(R.string.empty_command_toast),
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }


                }

                break;



            case R.id.back_image:

                onBackPressed();

                break;

            default:
                break;
        }

    }

    /**
     * If a command is already running, the exception is ignored and this command is not started.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new executeBinaryResponseHandler(command));
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    @Override
    protected void onPause() {

        // Pauses the preview with the activity; onResume restarts it.
        videoView.pause();
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

        // Restarts the preview each time the activity returns to the foreground, including the
        // first resume after onCreate.
        videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

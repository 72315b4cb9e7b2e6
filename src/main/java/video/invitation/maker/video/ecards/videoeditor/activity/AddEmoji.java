/*
 * Lets the user place stickers over a looping preview of a video, then burns them into a new video
 * file. onCreate reads the incoming path and reads the video's size and rotation into static
 * fields. It also starts the looping VideoView and fills a tabbed ViewPager with sticker-picker
 * fragments. The first time the player prepares, VideoPreparedListener fits the view to the
 * video's aspect ratio, records the fitted size and sets up the StickerView with its icons and a
 * first sticker. Pressing done saves the sticker layer as a PNG scaled to the video width and runs
 * an FFmpeg overlay in the background. On success the temporary sticker files are deleted and
 * EditorActivity is started again with the new file.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import video.invitation.maker.video.ecards.new_sticker_view.BitmapStickerIcon;
import video.invitation.maker.video.ecards.new_sticker_view.DeleteIconEvent;
import video.invitation.maker.video.ecards.new_sticker_view.FlipHorizontallyEvent;
import video.invitation.maker.video.ecards.new_sticker_view.Sticker;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;
import video.invitation.maker.video.ecards.new_sticker_view.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.invitation.maker.video.ecards.KprogressHUD.KProgressHUD;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.stickers_activity.BirthdaySticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.ComingSoon_fragment;
import video.invitation.maker.video.ecards.stickers_activity.CuteFaceSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.EmojiSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.FestivalSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.FoodSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.LoveSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.NewStickerfragment;
import video.invitation.maker.video.ecards.stickers_activity.SpeechSticker_fragment;
import video.invitation.maker.video.ecards.stickers_activity.Stickerfragment;
import video.invitation.maker.video.ecards.stickers_activity.jewellrySticker_fragment;
import video.invitation.maker.video.ecards.tab.CustomTabEntity;
import video.invitation.maker.video.ecards.tab.SlidingTabLayout;
import video.invitation.maker.video.ecards.tab.TabEntity;
import video.invitation.maker.video.ecards.tab.ViewFindUtils;
import video.invitation.maker.video.ecards.videoeditor.utils.FileUtil;
import video.invitation.maker.video.ecards.videoeditor.utils.VideoControl;

/**
 * Several fields are public static, so other classes can reach them without a reference to the
 * activity. Each new instance of this activity overwrites them.
 */
public class AddEmoji extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AddEmoji";
    /**
     * layoutwidth and layoutheight hold the on-screen size the VideoView is fitted to in
     * onPrepared, not the video's own pixel size.
     */
    public static float layoutwidth;
    public static float layoutheight;
    /**
     * Raw rotation metadata string, for example "90". onClick compares it with "90" and "270" to
     * pick whether the video's height or width becomes the sticker layer width.
     */
    String rotation;
    /**
     * Passed to addTextSticker when the player first prepares; it starts at 0.
     */
    public static int emojiPos = 0;
    private String videoPath;
    /**
     * Set anew on each done click and read later by onSuccess, which hands it to the next
     * EditorActivity.
     */
    String output_path;
    private  String command="null";
    /**
     * Pixel width read from metadata in onCreate. If parsing fails it keeps whatever value it
     * already had, which is 0 on the first run.
     */
    public static float videowidth;
    private long durationInMs;
    RelativeLayout relativeLayout;
    LinearLayout demoLinearLayout;
    VideoView videoView;
    /**
     * Assigned in onPrepared, not in onCreate, so it refers to the view only after the player has
     * prepared once.
     */
    public  static  StickerView stickerView;
    public static ImageView btn_back;
    public static TextView btn_done;
    public static boolean attached;
    public static float videoheight;
    /**
     * Besides being a sticker, this field marks sticker setup as done. It is non-null after the
     * first onPrepared, and the guard there checks it.
     */
    private TextSticker sticker;
    FFmpeg ffmpeg;
    KProgressHUD progressDialog;
    ArrayList<String> emojiName;
    //slider...
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * tabIcons, selectedtabIcons and str_title are index-aligned, 11 entries each, and tab i shows
     * page i. Their order must match the order in which setupViewPager adds fragments.
     */
    final int[] tabIcons = {R.drawable.sale_tab,R.drawable.new_tab,R.drawable.cm_tab,R.drawable.fes_tab,R.drawable.bir_tab,R.drawable.lov_tab,R.drawable.emj_tab,R.drawable.jew_tab,R.drawable.spe_tab,R.drawable.cute_tab,R.drawable.food_tab};
    /**
     * Holds the same drawables as tabIcons, so a tab's icon looks the same whether it is selected
     * or not.
     */
    final int[] selectedtabIcons ={R.drawable.sale_tab,R.drawable.new_tab,R.drawable.cm_tab,R.drawable.fes_tab,R.drawable.bir_tab,R.drawable.lov_tab,R.drawable.emj_tab,R.drawable.jew_tab,R.drawable.spe_tab,R.drawable.cute_tab,R.drawable.food_tab};
    private String[] str_title = new String[]{"Sale","New","Comming soon","Festival","Birthday","Love","Emojis","Jewellery","Speech Sticker","Cute Face","Food"};
    ViewPager viewPager;
    SlidingTabLayout tabLayout;


    /**
     * The full-screen flag is set before super.onCreate and setContentView, so the window is laid
     * out without the status bar from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //FULL SCREEN
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_add_emoji_to_video_new);
        // load the ffmpeg...
        ffmpeg = FFmpeg.getInstance(this);
        loadFFMpegBinary();

        // Creates the VideoGreeting/video folder ahead of time; the done click creates the other
        // subfolders it writes to.
        makeSubAppFolder(makeAppFolder("VideoGreeting"), "video");

        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra("VideoPath");
            Log.e("VVVVVVVPathEMOJI", ""+videoPath);
            Log.v("VVVVVVVPathEMOJI", ""+videoPath);
            Log.e(TAG, "Incoming Input File: " + videoPath);
        }
        // The duration comes from VideoControl and uses the same path, parsed as a Uri.
        durationInMs = VideoControl.getDuration(this, Uri.parse(videoPath));
        relativeLayout = (RelativeLayout) findViewById(R.id.videoLayout);
        demoLinearLayout = (LinearLayout) findViewById(R.id.demoLinearLayout);
        videoView = (VideoView) findViewById(R.id.demovideoview);
        videoView.setVideoPath(videoPath);

        // Sets the same path again 100 ms later on the main thread. This reopens the file and
        // makes onPrepared run again, and the guard in onPrepared stops the sticker setup from
        // repeating.
        new Handler().postDelayed(new ReloadVideoTask(), 100);
        MediaMetadataRetriever m = new MediaMetadataRetriever();

        // Any failure in this block is caught and only printed, for example a file that cannot be
        // read or a missing value that makes Float.parseFloat throw. videowidth and videoheight
        // then stay at their previous values.
        try {
            m.setDataSource(videoPath);
            // mediadata...
            String height = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            rotation = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            Log.e("Video", "Resolution:  Width: " + width + " Height: " + height+ " :Rotation: "+rotation);
            // These are the stored frame dimensions. Rotation is kept apart in rotation, and
            // onClick uses it to decide which dimension is the displayed width.
            videoheight = Float.parseFloat(height);
            videowidth = Float.parseFloat(width);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The prepared listener sizes the view and sets up stickers. The completion listener
        // restarts playback so the preview loops, and the error listener returns true, so
        // VideoView shows no error dialog of its own.
        videoView.setOnPreparedListener(new VideoPreparedListener());
        videoView.start();
        videoView.setOnCompletionListener(new VideoCompletionListener());
        videoView.setOnErrorListener(new VideoErrorListener());
        // progress dialog setup
        initUI();
        // initialise back and save button...
        btn_back = (ImageView) findViewById(R.id.btnback_text);
        btn_back.setOnClickListener(this);
        btn_done =  (TextView) findViewById(R.id.btn_done);
        btn_done.setOnClickListener(this);
        //slider tab layout .
        View decorView = getWindow().getDecorView();
        // Builds one TabEntity per title. It relies on the three arrays having the same length, or
        // the icon lookups go out of bounds.
        for (int i = 0; i < str_title.length; i++) {
            mTabEntities.add(new TabEntity(str_title[i], selectedtabIcons[i], tabIcons[i]));
        }
        // view pager code
        viewPager= ViewFindUtils.find(decorView, R.id.viewpager);
        setupViewPager(viewPager);
        // tablayout initialise here....
        tabLayout= ViewFindUtils.find(decorView, R.id.tabs1);
        // Binds the tabs to the pager by index, so the tab at position i selects page i of the
        // adapter.
        tabLayout.setViewPager(viewPager, mTabEntities);
    }
    /**
     * The order of addFrag calls sets the page order, and it must follow str_title: Sale, New,
     * Coming soon, Festival and so on.
     */
    private void setupViewPager(ViewPager viewPager) {
        AddEmoji.ViewPagerAdapter adapter = new AddEmoji.ViewPagerAdapter(getSupportFragmentManager());
        // all fragment add here for draw  tab container ....
        adapter.addFrag(new Stickerfragment(), "Comming");
        adapter.addFrag(new NewStickerfragment(), "Comming");
        adapter.addFrag(new ComingSoon_fragment(), "Comming");
        adapter.addFrag(new FestivalSticker_fragment(), "Comming");
        adapter.addFrag(new BirthdaySticker_fragment(), "Comming");
        adapter.addFrag(new LoveSticker_fragment(), "Comming");
        adapter.addFrag(new EmojiSticker_fragment(), "Comming");
        adapter.addFrag(new jewellrySticker_fragment(), "Comming");
        adapter.addFrag(new SpeechSticker_fragment(), "Comming");
        adapter.addFrag(new CuteFaceSticker_fragment(), "Comming");
        adapter.addFrag( new FoodSticker_fragment(), "Comming");
        viewPager.setAdapter(adapter);


    }

    /**
     * Keeps prebuilt fragment instances in a list and returns them by position.
     * FragmentPagerAdapter asks for an item only when the fragment manager does not already hold a
     * fragment for that position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<android.support.v4.app. Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter( FragmentManager manager) {
            super(manager);
        }
        @Override
        public  Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }
        /**
         * Appends the fragment and its title at the same index, which keeps both lists aligned for
         * getItem and getPageTitle.
         */
        public void addFrag( Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    //process here...
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The back button leaves through onBackPressed with its slide animation. Done renders the
        // sticker layer and starts the FFmpeg overlay.
        switch (view.getId()) {
            case R.id.btnback_text:
                onBackPressed(); // called finish activity....
                break;
            case  R.id.btn_done:
                // when user apply or process button click
                progressDialog.show();
                String dirName = "Sticker";//
                Bitmap bmp = null;
                // The overlay PNG gets a timestamped name under VideoGreeting/Sticker, and
                // onSuccess later deletes that folder's contents.
                String dirPath = makeSubAppFolder(makeAppFolder("VideoGreeting"), dirName);
                String stickerfilepathstr =dirPath+"/EM"+System.currentTimeMillis() + ".png";
                // FileUtil.getNewFile supplies the file the sticker view is saved into. When it
                // returns null, the user is told and the dialog is closed.
                File myImageFile = FileUtil.getNewFile(this, dirName);
                if (myImageFile != null) {

                    // With a rotation of 90 or 270 the displayed width equals the stored height.
                    // For example, stored 1920x1080 with rotation 90 gives a sticker layer 1080 px
                    // wide.
                    if("90".equals(rotation) || "270".equals(rotation)) {
                        // The chosen size goes both to stickerView.save and to decodeFile, so the
                        // PNG written below has the width of the displayed video.
                        stickerView.save(myImageFile, stickerView, videoheight);
                        Log.e(TAG, "onClick: Video Width: " + videowidth + " Video Height: " + videoheight);
                        bmp = decodeFile(myImageFile.getPath(),videoheight );
                    }
                    else {
                        stickerView.save(myImageFile, stickerView, videowidth);
                        Log.e(TAG, "onClick: Video Width: " + videowidth + " Video Height: " + videoheight);
                        bmp = decodeFile(myImageFile.getPath(),videowidth );
                    }


                    // Writes the scaled bitmap as a PNG at stickerfilepathstr, which is the second
                    // FFmpeg input. PNG is lossless, so the quality value of 100 has no effect.
                    try {
                        FileOutputStream out = new FileOutputStream(stickerfilepathstr);
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "onClick:Apply saved in " + myImageFile.getAbsolutePath());
                } else {
                    progressDialog.dismiss();
                    Toast toast = Toast.makeText(getApplicationContext(), "the file is null", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    Log.e(TAG, "onClick: " + "the file is null");
                }
                // The output video gets a timestamped name under VideoGreeting/Video, and
                // output_path keeps it for onSuccess.
                String dirName_Video = "Video";
                String dirPath_video = makeSubAppFolder(makeAppFolder("VideoGreeting"), dirName_Video);
                output_path = dirPath_video+"/VID_" + System.currentTimeMillis() + ".mp4";
                // overlay the sticker image on the video
                // One argument each, so a path with spaces stays one argument.
                String[] cmd1 = {"-i", videoPath, "-i", stickerfilepathstr, "-filter_complex", "overlay=0:0", "-r", "25", "-b:v", "5000k", "-minrate", "5000k", "-maxrate", "5000k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2", "-ar", "22050", "-c:v", "libx264", "-preset", "superfast", output_path};
                if (cmd1.length != 0) {
                    // Returns at once; the result arrives on executeBinaryResponseHandler.
                    execFFmpegBinary(cmd1);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "null command", Toast.LENGTH_SHORT); toast.setGravity(Gravity.CENTER, 0, 0); toast.show();
                }
                break;
        }

    }
    /**
     * Decodes the file and scales it so its width equals the given value, keeping the aspect
     * ratio; the parameter is used as a target width. For example, 540x960 with maxheight 1080
     * gives 1080x1920. If the file cannot be decoded it returns null.
     */
    private Bitmap decodeFile(String filePath, float maxheight) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return bitmap;
        }
        // scale to the given width, keeping the aspect ratio
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, (int) maxheight,
                (int) (maxheight * h / w), true);
    }
    /**
     * Adds a TextSticker whose text is a single transparent space and which carries a drawable, so
     * only the drawable shows. Any exception is logged and no sticker is added.
     */
    public void addTextSticker(int pos)
    {
        try {
            TextSticker textSticker = new TextSticker(this);
            textSticker.setText(" ");
            textSticker.setTextColor(Color.TRANSPARENT);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            textSticker.resizeText();
            textSticker.setDrawable(getResources().getDrawable(R.drawable.a_1_sale));
            stickerView.addSticker(textSticker);

        } catch (Exception e) {
            Log.e(TAG, "addTextSticker: "+e);
            e.printStackTrace();
        }

    }
    /**
     * The HUD is not cancellable, so the user cannot close it while FFmpeg is running. Only the
     * FFmpeg callbacks or the null-file branch close it.
     */
    private void initUI() {

        progressDialog= KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_DETERMINATE)
                .setLabel("loading...")
                .setDimAmount(0.5f)
                .setSize(100, 100);
        progressDialog.setCancellable(false);
    }
    /**
     * FFmpegNotSupportedException is thrown synchronously; a later load failure comes through the
     * handler. Both show the same dialog.
     */
    private void loadFFMpegBinary() {
        try {
            ffmpeg.loadBinary(new loadBinaryResponseHandler());
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }

    /**
     * Overrides only onFailure; the other load callbacks keep the default behaviour of
     * LoadBinaryResponseHandler.
     */
    class loadBinaryResponseHandler extends LoadBinaryResponseHandler {
        @Override
        public void onFailure() {
            showUnsupportedExceptionDialog();
        }
    }
    /**
     * The dialog's only button uses this to finish the activity.
     */
    class progressDialogInterface implements  DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            AddEmoji.this.finish();

        }
    }
    /**
     * The dialog cannot be cancelled, so its one button, which finishes the activity, is the only
     * way out of it.
     */
    private void showUnsupportedExceptionDialog() {
        new AlertDialog.Builder(this)
                .setIcon(getResources().getDrawable(R.mipmap.ic_launcher))
                .setTitle("devise not supported")
                .setMessage("devise not supported")
                .setCancelable(false)
                .setPositiveButton("Cancel", new progressDialogInterface())
                .create()
                .show();
    }
    /**
     * Passes the command together with a handler that keeps it for logging.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new executeBinaryResponseHandler(command));
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }
    class executeBinaryResponseHandler extends ExecuteBinaryResponseHandler {
        final  String[] command;
        executeBinaryResponseHandler(String[] command) {
            this.command=command;
        }
        @SuppressLint("WrongConstant")
        @Override
        public void onFailure(String s) {
            Log.e(TAG, "Failure command : ffmpeg " + s);
            progressDialog.dismiss();
            Toast toast = Toast.makeText(getApplicationContext(), "Failed to save Video",
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        @Override
        public void onSuccess(String s) {
            Log.e(TAG, "Succes " + s);
            String dirName_stickr = "Sticker";//
            deleteTemp(makeSubAppFolder(makeAppFolder("VideoGreeting"), dirName_stickr));//delete the sticked files
            progressDialog.dismiss();
            EditorActivity.editorActivity.finish();
            Intent view = new Intent(AddEmoji.this, EditorActivity.class).putExtra("VideoPath", output_path);
            Log.v("VVVVVVVPathEMOJISuccess", ""+output_path);
            Log.e("VVVVVVVPathEMOJISuccess", ""+output_path);
            startActivity(view);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        @Override
        public void onProgress(String s) {
            Log.e(TAG, "Progress command : ffmpeg " + s);
            if (s.contains("time="));
        }
        @Override
        public void onStart() {
            // onStart and onFinish only log. Dialog handling happens in onSuccess and onFailure.
            Log.d(TAG, "Started command : ffmpeg " + command);
        }
        @Override
        public void onFinish() {
            Log.d(TAG, "Finished command : ffmpeg " + command);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(videoView!=null)
        videoView.pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(videoView!=null)
        videoView.start();
    }
    @Override
    protected void onDestroy() {
        // stopPlayback releases the player when the activity is destroyed.
        super.onDestroy();
        if(videoView!=null)
        videoView.stopPlayback();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    /**
     * Returning true marks the error as handled, so VideoView shows no dialog and the completion
     * listener is not called for it.
     */
    class VideoErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int code, int extra) {
            Log.e(TAG, " videoView setOnErrorListener(: " + code);
            return true;
        }
    }

    /**
     * Restarting on completion makes the preview loop without end.
     */
    class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.start();
        }
    }

    class ReloadVideoTask implements Runnable {
        @Override
        public void run() {
            videoView.setVideoPath(videoPath);
        }
    }

    /**
     * Fits the VideoView inside demoLinearLayout by aspect ratio, then sets up the StickerView
     * once.
     */
    class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // If the video is relatively wider than the container, it takes the container width
            // and derives the height; otherwise it takes the height. For example, video 1920x1080
            // in a 1080x1400 container gives 1080x607, and 720x1280 there gives 787x1400.
            float videoRatio = (float) mp.getVideoWidth() / (float) mp.getVideoHeight();
            float layoutRatio =  (float)demoLinearLayout.getWidth()/ (float)demoLinearLayout.getHeight();
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            if (videoRatio > layoutRatio)
            {
                layoutParams.width = (int) demoLinearLayout.getWidth();
                layoutParams.height = (int) ((float) demoLinearLayout.getWidth() / (float) videoRatio);
            } else {
                layoutParams.width = (int) ((float) demoLinearLayout.getHeight() * videoRatio);
                layoutParams.height = (int) demoLinearLayout.getHeight();
            }
            Log.e("Aspect Video", "Resolution: W: " + layoutParams.width + " H: " + layoutParams.height);
            // Stored in static fields, so they hold the fitted preview size from the latest
            // prepare.
            layoutheight=layoutParams.height;
            layoutwidth=layoutParams.width;
            videoView.setLayoutParams(layoutParams);
            // The video prepares again when its surface comes back; the stickers are set up on the
            // first prepare only, so no second default sticker is added.
            if (sticker != null) {
                return;
            }
            // stiker code here.....
            stickerView=(StickerView) findViewById(R.id.sticker_view);
            // Each icon gets an event object that handles taps on it: delete, zoom, or flip
            // horizontally.
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AddEmoji.this,
                    R.drawable.sticker_ic_close_white_18dp),
                    1);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AddEmoji.this,
                    R.drawable.sticker_ic_scale_white_18dp),
                    3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AddEmoji.this,
                    R.drawable.sticker_ic_flip_white_18dp),
                    0);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
            stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
            stickerView.setBackgroundColor(Color.TRANSPARENT);
            stickerView.setLocked(false);
            stickerView.setConstrained(true);
            // Assigning this field makes the guard above skip setup on later prepares. The sticker
            // itself is not added to the view here.
            sticker = new TextSticker(AddEmoji.this);
            sticker.setText(" ");
            sticker.setTextColor(0);
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            sticker.resizeText();
            stickerView.setOnStickerOperationListener(new StickerOperationListener());
            // Adds the first visible sticker once the view and its icons are ready.
            addTextSticker(emojiPos);
        }
        /**
         * Each callback only logs, so sticker edits need no further handling here.
         */
        class StickerOperationListener implements StickerView.OnStickerOperationListener {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
            }
            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }
            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }
            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }
            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }
            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }
            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        }
    }
}

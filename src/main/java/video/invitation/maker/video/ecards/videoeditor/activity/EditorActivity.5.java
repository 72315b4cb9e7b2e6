/*
 * Applies the results of two picker screens to an invitation-video editor. A chosen music track
 * plays on its own looping MediaPlayer while the VideoView's soundtrack is muted. A chosen
 * template sets a background image in iv_temp and fills fixed, positioned RelativeLayout frames
 * with reusable StickerTextView captions. The template path branches first on how the image
 * arrived (a string loaded through Glide, or encoded bytes decoded into a Bitmap), then on
 * temp_id, and inside each captioned template on the scal string. Every frame, sticker and scal
 * must be assigned before a result arrives, because all of them are dereferenced without null
 * checks.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.Video_related.Global;
import video.invitation.maker.video.ecards.myStickerView.StickerTextView;

/**
 * Editor screen whose working state lives entirely in fields: holder frames and their stickers,
 * the two media objects, and the last template settings. onActivityResult reads and rewrites these
 * fields directly, so later picks build on whatever earlier picks left behind. Examples are the
 * sticker objects, the margins stored in each frame's layout params, and the music player
 * reference.
 */
public class EditorActivity extends BaseActivity {
    /**
     * Holder frames named by screen position. Each frame only ever receives the sticker whose name
     * ends the same way. For example, fltxttopleft1 only holds sttxttopleft1 and fltxtbottomright2
     * only holds sttxtbottomright2. That keeps every sticker tied to one parent, which matters
     * when it is re-added after removeAllViews.
     */
    RelativeLayout fltxtcenterleft1,fltxtbottomright1,fltxtbottomcenter1,fltxtbottomright2,fltxttopleft1,fltxttopright1, fltxtbottomleft1;
    /**
     * Second right-side frame. Only template 17 fills it, giving it vertical centering at the
     * right edge under the top-right caption.
     */
    RelativeLayout fltxtcenterright2;
    /**
     * Player for the picked music track. Every music result assigns a new instance here.
     * MediaPlayer.create returns null when the source cannot be opened, so after a failed pick
     * this field holds null rather than the earlier player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Video preview. A music result installs a prepared listener on it that silences the video's
     * own audio and starts playback, so the separate music player is the only sound.
     */
    private VideoView mVideoView;
    /**
     * Used only to reach Resources when wrapping a decoded template bitmap. It must be non-null
     * before a byte-array template result arrives, or building the BitmapDrawable throws
     * NullPointerException.
     */
    Context context;
    /**
     * Top-center frame, filled only by template 43 with sttxttopcenter1.
     */
    RelativeLayout fltxttopcenter1;
    /**
     * Caption views reused across picks rather than recreated. Each template detaches them from
     * their frames by emptying the frames, then sets new text, colour and font and re-adds them.
     * Any setting a branch does not touch, such as a line count, carries over from the last
     * template that set it.
     */
    StickerTextView sttxttopleft1,sttxttopright1,sttxtbottomcenter1,sttxtbottomright1,sttxtbottomright2,sttxtbottomleft1;
    /**
     * Captions for the center-left, center-right and top-center frames. They are used by templates
     * 20, 17 and 43 respectively.
     */
    StickerTextView sttxtcenterleft1,sttxtcenterright2,sttxttopcenter1;

    /**
     * Set to 1 once a template result has been handled. This method never writes any other value
     * to it.
     */
    int t;
    /**
     * Set to 1 once a music result has been handled, together with Global.isAddAudio.
     */
    int n;
    /**
     * Indicator made visible when a music result arrives; its counterpart img_nomusic_check is
     * hidden at the same moment.
     */
    ImageView img_music_check;
    /**
     * Hidden as soon as a music result is handled, before the track is opened.
     */
    ImageView img_nomusic_check;
    /**
     * Background target for the chosen template. Glide fills it asynchronously for string results;
     * a byte result fills it synchronously with a decoded bitmap.
     */
    ImageView iv_temp;
    /**
     * Template number from the last template result, defaulting to 1 when the extra is absent.
     * Values 1 to 49 each match one branch below. Any other value still changes the background but
     * runs no layout code.
     */
    int temp_id;
    /**
     * Output size tag in the form scale=width:height, compared by exact string equality against
     * 360:640, 640:360 and 420:420. Every template branch calls equals on it, so it must be
     * non-null. Any other spelling, such as a space after the colon, makes every size branch skip.
     */
    String scal;


    /*
     * 1001: a music track was picked, play it in a loop over the muted video.
     * 1002: a template was picked, set its background and preset texts for the current aspect ratio.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs the inherited result handling before this activity reads the intent, so
        // BaseActivity's handling always comes first.
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is never consulted, so any result with non-null data is acted on. A null
        // Intent skips both the music and the template handling completely.
        if (data != null) {
            if (requestCode == 1001) {
                // The indicators are switched before the track is opened, so the check mark shows
                // even if the player cannot be created below.
                img_nomusic_check.setVisibility(View.GONE);
                img_music_check.setVisibility(View.VISIBLE);
                // Path or URI string of the chosen track. Uri.parse and Global.musicPath both
                // receive exactly this value.
                String select_path = data.getStringExtra("music_path_video");

                // The listener fires the next time the VideoView finishes preparing, not at this
                // call. A VideoView keeps a single prepared listener, so each music pick replaces
                // the previous one.
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {

                        // Gain 0 on both the left and right channel silences the video's
                        // soundtrack, while the music player below uses 1 on both.
                        mp.setVolume(0, 0);
                        // Starting inside the prepared callback means the video only begins after
                        // it is muted, never briefly with its own sound.
                        mVideoView.start();
                    }
                });
                // These flags are set before the player is built, so they report audio as added
                // even when opening the track fails in the try below.
                n = 1;
                Global.isAddAudio = true;


                // Player creation and start are guarded together. If create returns null, the next
                // call throws NullPointerException and the catch only prints the stack trace,
                // leaving no music running.
                try {
                    // MediaPlayer.create prepares the source synchronously before returning, so a
                    // slow or remote source holds up this callback.
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(select_path));
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // Looping is enabled because the music player is not linked to the video:
                    // without it the track would stop at its end while the video keeps playing.
                    mediaPlayer.setLooping(true);
                    // 1 is full gain on each channel, the opposite of the 0 applied to the video's
                    // own player in the listener above.
                    mediaPlayer.setVolume(1, 1);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Assigned outside the try, so Global.musicPath records the chosen path even when
                // creating or starting the player threw.
                Global.musicPath = select_path;
            }
        }

        // Checked separately from the music block. The two request codes cannot both match, so at
        // most one block does work per result.
        if (requestCode == 1002){
            if(data!=null) {
                // frag tells how the three background variants are delivered: 1 means strings for
                // Glide, 2 means encoded image bytes. A missing extra counts as 1, and any other
                // value leaves the background untouched while templates still apply.
                int frag = data.getIntExtra("frag", 1);
                // A missing temp_id falls back to 1. For example, an intent with frag=2 and no
                // temp_id decodes the bytes and then builds template 1's three captions.
                temp_id = data.getIntExtra("temp_id", 1);

                // Marks that a template has been applied; set before any layout work, so it is 1
                // even if a later step throws.
                t = 1;

                // All three variants are read, but only the one matching scal is loaded; the other
                // two strings are ignored.
                if (frag == 1) {
                    String img_ver = data.getStringExtra("img_ver");
                    String img_hor = data.getStringExtra("img_hor");
                    String img_square = data.getStringExtra("img_square");

                    // Tall 360:640 output takes the vertical variant. Glide loads asynchronously,
                    // so the image can appear after the captions below are already placed.
                    if (scal.equals("scale=360:640")) {
                        Glide.with(this)
                                .load(img_ver)
                                .into(iv_temp);
                    }
                    // Wide 640:360 output takes the horizontal variant through the same
                    // asynchronous load.
                    if (scal.equals("scale=640:360")) {

                        Glide.with(this)
                                .load(img_hor)
                                .into(iv_temp);
                    }
                    // Square 420:420 output takes the square variant. With no match among the
                    // three, iv_temp keeps its previous image.
                    if (scal.equals("scale=420:420")) {
                        Glide.with(this)
                                .load(img_square)
                                .into(iv_temp);
                    }
                }

                // Byte delivery decodes the image on the thread running onActivityResult, the main
                // thread, before wrapping it in a drawable.
                if (frag == 2) {
                    // getByteArrayExtra returns null for an absent key. For the variant that scal
                    // selects, the ByteArrayInputStream constructor then throws
                    // NullPointerException.
                    byte[] img_ver = data.getByteArrayExtra("img_ver");
                    byte[] img_hor = data.getByteArrayExtra("img_hor");
                    byte[] img_square = data.getByteArrayExtra("img_square");
                    // Shared by the three size branches. Only one of them can assign it, because
                    // the scal strings exclude each other.
                    Bitmap roomBitmap;
                    if (scal.equals("scale=360:640")) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(img_ver);

                    // decodeStream returns null when the bytes are not a decodable image format;
                    // the drawable then holds no bitmap and shows nothing.
                    roomBitmap = BitmapFactory.decodeStream(inputStream);
                        // Passing Resources gives the drawable the screen density, so the bitmap
                        // is scaled for the display rather than drawn at raw pixel size.
                        BitmapDrawable bmd = new BitmapDrawable(context.getResources(), roomBitmap);
                        // Replaces whatever an earlier Glide load or decode put into the view.
                        iv_temp.setImageDrawable(bmd);
                    }

                    if (scal.equals("scale=640:360")) {
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(img_hor);


                    roomBitmap = BitmapFactory.decodeStream(inputStream);
                        BitmapDrawable bmd = new BitmapDrawable(context.getResources(), roomBitmap);
                        iv_temp.setImageDrawable(bmd);
                    }

                    if (scal.equals("scale=420:420")) {
                        // Same decode as the two branches above, applied to the square variant's
                        // bytes.
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(img_square);
                        roomBitmap = BitmapFactory.decodeStream(inputStream);
                        BitmapDrawable bmd = new BitmapDrawable(context.getResources(), roomBitmap);
                        iv_temp.setImageDrawable(bmd);
                    }
                }
                // Template 1 uses three frames: top-left, top-right and bottom-center. Its tall
                // layout differs from the wide and square ones only in the top-right top margin,
                // 140 px instead of 30 px.
                if (temp_id == 1) {
                    // The same four calls open every template branch, before any frame is made
                    // visible. So the visibility settings that follow are the final ones for the
                    // frames this template uses.
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // getLayoutParams returns the frame's live params object, so the setMargins
                    // calls below change it in place. Passing it back through setLayoutParams at
                    // the end makes the frame lay out again with the new margins.
                    RelativeLayout.LayoutParams lp_top_left_text = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_right_text = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_center = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();



                    /*
                     * set visibility
                     * */
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    // Emptying the frame is what lets the same sticker be added again. A View that
                    // still has a parent makes addView throw IllegalStateException, and these
                    // stickers are the same objects on every pick.
                    fltxttopleft1.removeAllViews();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // Fonts are resolved on every template result. ResourcesCompat.getFont throws
                    // Resources.NotFoundException if a font resource cannot be loaded, which would
                    // stop the branch before any caption is added.
                    Typeface cooldots = ResourcesCompat.getFont(getApplicationContext(), R.font.cooldots);
                    Typeface bigdeydemo = ResourcesCompat.getFont(getApplicationContext(), R.font.bigdeydemo);
                    Typeface lithosproregular = ResourcesCompat.getFont(getApplicationContext(), R.font.lithosproregular);


                    /*
                     * temp 1
                     * */

                    if(scal.equals("scale=360:640")){
                        // setMargins takes left, top, right, bottom in pixels. Here that is 30
                        // left, 0 top, 5 right and 20 bottom, so the caption hugs the top edge.
                        lp_top_left_text.setMargins(30, 0, 5, 20);
                        sttxttopleft1.setText("you are heartly \n");
                        sttxttopleft1.setColor(Color.parseColor("#a27556"));
                        sttxttopleft1.setFontFamily(cooldots);
                        fltxttopleft1.addView(sttxttopleft1);

                        // A 140 px top margin pushes this caption well down the frame in the tall
                        // 360:640 size; the other two sizes use 30 px.
                        lp_top_right_text.setMargins(20, 140, 5, 20);
                        sttxttopright1.setText("invited");
                        sttxttopright1.setColor(Color.parseColor("#a27556"));
                        sttxttopright1.setFontFamily(bigdeydemo);
                        fltxttopright1.addView(sttxttopright1);


                        // Bottom-center margins are the same in all three sizes: 20 left, 15 top,
                        // 5 right, 5 bottom.
                        lp_bottom_center.setMargins(20, 15, 5, 5);
                        sttxtbottomcenter1.setText("CELEBRATING CHAD'S 8TH BIRTHDAY\n\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#a27556"));
                        sttxtbottomcenter1.setFontFamily(lithosproregular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one except for the smaller top-right
                    // offset.
                    if(scal.equals("scale=640:360")){
                        lp_top_left_text.setMargins(30, 0, 5, 20);
                        sttxttopleft1.setText("you are heartly \n");
                        sttxttopleft1.setColor(Color.parseColor("#a27556"));
                        sttxttopleft1.setFontFamily(cooldots);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(20, 30, 5, 20);
                        sttxttopright1.setText("invited");
                        sttxttopright1.setColor(Color.parseColor("#a27556"));
                        sttxttopright1.setFontFamily(bigdeydemo);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(20, 15, 5, 5);
                        sttxtbottomcenter1.setText("CELEBRATING CHAD'S 8TH BIRTHDAY\n\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#a27556"));
                        sttxtbottomcenter1.setFontFamily(lithosproregular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, identical to the wide one in text, colours, fonts and
                    // margins.
                    if(scal.equals("scale=420:420")){
                        lp_top_left_text.setMargins(30, 0, 5, 20);
                        sttxttopleft1.setText("you are heartly \n");
                        sttxttopleft1.setColor(Color.parseColor("#a27556"));
                        sttxttopleft1.setFontFamily(cooldots);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(20, 30, 5, 20);
                        sttxttopright1.setText("invited");
                        sttxttopright1.setColor(Color.parseColor("#a27556"));
                        sttxttopright1.setFontFamily(bigdeydemo);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(20, 15, 5, 5);
                        sttxtbottomcenter1.setText("CELEBRATING CHAD'S 8TH BIRTHDAY\n\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#a27556"));
                        sttxtbottomcenter1.setFontFamily(lithosproregular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Gravity set on the RelativeLayout positions its child sticker inside the
                    // frame; TOP|LEFT pins it to the upper-left corner.
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    // Hands back the mutated params so the new margins take effect on the next
                    // layout pass.
                    fltxttopleft1.setLayoutParams(lp_top_left_text);
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right_text);
                    // BOTTOM|CENTER keeps the bottom edge. CENTER is 0x11 and BOTTOM is 0x50;
                    // their OR is 0x51, whose vertical bits are 0x50 (bottom) and horizontal bits
                    // 0x01 (centered). So the sticker sits at the bottom middle.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center);

                }

                // Templates 2 and 3 only run the four common calls. No frame is made visible
                // again, so the pick changes just the background.
                if (temp_id == 2) {


                        showImageInToast();
                        hideAllTextview();
                        hideSticker();
                        hideBorder();


                }

                if (temp_id == 3) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }
                // Template 4 fills the same three frames as template 1 with other fonts and
                // colours. Every margin is 10 px, except the tall layout's top-right top margin of
                // 40 px.
                if (temp_id == 4) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // Same live-params approach as template 1: mutate the three objects in place,
                    // then reassign them at the end.
                    RelativeLayout.LayoutParams lp_top_left_text = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_right_text = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_center = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();



                    /*
                     * set visibility
                     * */
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    // Emptied before re-adding for the same reason as in template 1: the stickers
                    // are shared objects and cannot have two parents.
                    fltxttopleft1.removeAllViews();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // Three typefaces, one per caption. The top-right caption also gets its own
                    // colour, unlike the other two.
                    Typeface black_jack = ResourcesCompat.getFont(getApplicationContext(), R.font.black_jack);
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);
                    Typeface majalla = ResourcesCompat.getFont(getApplicationContext(), R.font.majalla);


                    /*
                     * temp 4
                     * */

                    if(scal.equals("scale=360:640")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        // Only the tall variant appends two newlines to this line; the wide and
                        // square variants set the bare text.
                        sttxttopleft1.setText("Wish you a very\n\n");
                        sttxttopleft1.setColor(Color.parseColor("#83569b"));
                        sttxttopleft1.setFontFamily(black_jack);
                        fltxttopleft1.addView(sttxttopleft1);

                        // 40 px top margin in the tall size drops the second line below the first;
                        // the other sizes use 10 px.
                        lp_top_right_text.setMargins(10, 40, 10, 10);
                        sttxttopright1.setText("Happy Birthday");
                        sttxttopright1.setColor(Color.parseColor("#eac506"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        // The embedded newline splits this message into two lines inside the
                        // single bottom-center sticker.
                        sttxtbottomcenter1.setText("May this day be full of fun, happiness and laughter!\n Have the happiest birthday ever!");
                        sttxtbottomcenter1.setColor(Color.parseColor("#83569b"));
                        sttxtbottomcenter1.setFontFamily(majalla);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant: all margins collapse to 10 px on every side.
                    if(scal.equals("scale=640:360")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("Wish you a very");
                        sttxttopleft1.setColor(Color.parseColor("#83569b"));
                        sttxttopleft1.setFontFamily(black_jack);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Happy Birthday");
                        sttxttopright1.setColor(Color.parseColor("#eac506"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("May this day be full of fun, happiness and laughter!\n Have the happiest birthday ever!");
                        sttxtbottomcenter1.setColor(Color.parseColor("#83569b"));
                        sttxtbottomcenter1.setFontFamily(majalla);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, matching the wide one exactly.
                    if(scal.equals("scale=420:420")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("Wish you a very");
                        sttxttopleft1.setColor(Color.parseColor("#83569b"));
                        sttxttopleft1.setFontFamily(black_jack);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Happy Birthday");
                        sttxttopright1.setColor(Color.parseColor("#eac506"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("May this day be full of fun, happiness and laughter!\n Have the happiest birthday ever!");
                        sttxtbottomcenter1.setColor(Color.parseColor("#83569b"));
                        sttxtbottomcenter1.setFontFamily(majalla);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Same corner and bottom-middle gravities as template 1, so only the contents
                    // differ between the two templates.
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    fltxttopleft1.setLayoutParams(lp_top_left_text);
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right_text);
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center);

                }
                // Template 5 has no caption; only the background and the four common calls apply.
                if (temp_id == 5) {


                        showImageInToast();
                        hideAllTextview();
                        hideSticker();
                        hideBorder();

                }


                // Template 6 again uses the top-left, top-right and bottom-center frames. The tall
                // size moves the top-right caption down by 150 px; elsewhere margins are 10 px.
                if (temp_id == 6) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_top_left_text = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_right_text = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_center = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();



                    /*
                     * set visibility
                     * */
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    fltxttopleft1.removeAllViews();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // The first and third typefaces come from the same font resource, loaded twice
                    // into separate variables and given to different stickers.
                    Typeface bloggersans = ResourcesCompat.getFont(getApplicationContext(), R.font.bloggersans);
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);
                    Typeface bloggersans2 = ResourcesCompat.getFont(getApplicationContext(), R.font.bloggersans);


                    /*
                     * temp 6*/


                    if(scal.equals("scale=360:640")){
                        // 10 px on every side for the top-left caption in all three sizes.
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("you are heartly invited to");
                        sttxttopleft1.setColor(Color.parseColor("#1d85b6"));
                        sttxttopleft1.setFontFamily(bloggersans);
                        fltxttopleft1.addView(sttxttopleft1);

                        // The largest top offset among the templates, 150 px, used only in the
                        // tall layout.
                        lp_top_right_text.setMargins(10, 150, 10, 10);
                        sttxttopright1.setText("Birthday Party");
                        sttxttopright1.setColor(Color.parseColor("#6f2858"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        // A two-line bottom caption; the newline inside the string sets the break.
                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("August 24th, 2019 at 8 o'clock pm\n The Magic Gardens, London.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#6f2858"));
                        sttxtbottomcenter1.setFontFamily(bloggersans2);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant: same text and colours, top-right top margin 10 px.
                    if(scal.equals("scale=640:360")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("you are heartly invited to");
                        sttxttopleft1.setColor(Color.parseColor("#1d85b6"));
                        sttxttopleft1.setFontFamily(bloggersans);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Birthday Party");
                        sttxttopright1.setColor(Color.parseColor("#6f2858"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("August 24th, 2019 at 8 o'clock pm\n The Magic Gardens, London.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#6f2858"));
                        sttxtbottomcenter1.setFontFamily(bloggersans2);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, identical to the wide one.
                    if(scal.equals("scale=420:420")){
                        lp_top_left_text.setMargins(10, 10, 10, 10);
                        sttxttopleft1.setText("you are heartly invited to");
                        sttxttopleft1.setColor(Color.parseColor("#1d85b6"));
                        sttxttopleft1.setFontFamily(bloggersans);
                        fltxttopleft1.addView(sttxttopleft1);

                        lp_top_right_text.setMargins(10, 10, 10, 10);
                        sttxttopright1.setText("Birthday Party");
                        sttxttopright1.setColor(Color.parseColor("#6f2858"));
                        sttxttopright1.setFontFamily(nautilus);
                        fltxttopright1.addView(sttxttopright1);


                        lp_bottom_center.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("August 24th, 2019 at 8 o'clock pm\n The Magic Gardens, London.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#6f2858"));
                        sttxtbottomcenter1.setFontFamily(bloggersans2);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Gravities match templates 1 and 4, which share this three-frame layout.
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    fltxttopleft1.setLayoutParams(lp_top_left_text);
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right_text);
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center);

                }

                // Template 7 has no caption and only runs the four common calls.
                if (temp_id == 7) {

                        showImageInToast();
                        hideAllTextview();
                        hideSticker();
                        hideBorder();

                }

                // Template 8 also has no caption, but calls showImageInToast third instead of
                // first.
                if (temp_id == 8) {



                        hideAllTextview();
                        hideSticker();
                        showImageInToast();
                        hideBorder();


                }
                // Templates 9 to 15 carry no caption: each runs only the four common calls and
                // keeps the new background.
                if (temp_id == 9) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 10, background only.
                if (temp_id == 10) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 11, background only.
                if (temp_id == 11) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 12, background only.
                if (temp_id == 12) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }

                // Template 13, background only.
                if (temp_id == 13) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }
                // Template 14, background only.
                if (temp_id == 14) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }
                // Template 15, background only.
                if (temp_id == 15) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 16 uses two right-side frames: bottomright1 for a short lead line and
                // bottomright2 for a two-line greeting. All margins are 10 px in every size.
                if (temp_id == 16) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // Both frames are shown and emptied before their params are read; the order
                    // does not matter, since the params object is the same either way.
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright2.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();
                    fltxtbottomright2.removeAllViews();

                    // Two separate live params objects, one per frame, each reassigned after the
                    // size branches.
                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_right2 = (RelativeLayout.LayoutParams) fltxtbottomright2.getLayoutParams();

                    // Two typefaces: one for the lead line and one for the greeting.
                    Typeface andromeda = ResourcesCompat.getFont(getApplicationContext(), R.font.andromeda);
                    Typeface chiller = ResourcesCompat.getFont(getApplicationContext(), R.font.chiller);

                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        lp_bottom_right2.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("WE WISH YOU A");
                        // Color.WHITE is the opaque constant 0xFFFFFFFF, so no parsing is needed
                        // here.
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(andromeda);
                        fltxtbottomright1.addView(sttxtbottomright1);

                        // Second sticker of this template, placed in its own frame so the two
                        // captions can be dragged independently of each other's parent.
                        sttxtbottomright2.setText("Merry \nChristmas");
                        sttxtbottomright2.setColor(Color.WHITE);
                        sttxtbottomright2.setFontFamily(chiller);
                        fltxtbottomright2.addView(sttxtbottomright2);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        lp_bottom_right2.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("WE WISH YOU A");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(andromeda);
                        fltxtbottomright1.addView(sttxtbottomright1);

                        sttxtbottomright2.setText("Merry \nChristmas");
                        sttxtbottomright2.setColor(Color.WHITE);
                        sttxtbottomright2.setFontFamily(chiller);
                        fltxtbottomright2.addView(sttxtbottomright2);
                    }
                    // Square variant, identical again; only the background image differs between
                    // sizes.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        lp_bottom_right2.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("WE WISH YOU A");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(andromeda);
                        fltxtbottomright1.addView(sttxtbottomright1);

                        sttxtbottomright2.setText("Merry \nChristmas");
                        sttxtbottomright2.setColor(Color.WHITE);
                        sttxtbottomright2.setFontFamily(chiller);
                        fltxtbottomright2.addView(sttxtbottomright2);
                    }
                    // RIGHT|CENTER is 0x05|0x11 = 0x15. Its horizontal bits are 0x05 (right) and
                    // its vertical bits 0x10 (center), so this caption sits halfway down the right
                    // edge while bottomright2 takes the corner.
                    fltxtbottomright1.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                    // BOTTOM|RIGHT puts the greeting in the lower-right corner under the lead
                    // line.
                    fltxtbottomright2.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright2.setLayoutParams(lp_bottom_right2);


                }

                // Template 17 pairs the top-right frame with the center-right frame. All sizes use
                // margins of 20 left, 20 top, 20 right and 5 bottom for both.
                if (temp_id == 17) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // Both frames are shown and emptied before their stickers are re-added.
                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxtcenterright2.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();
                    fltxtcenterright2.removeAllViews();

                    RelativeLayout.LayoutParams lp_top_right1 = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_center_right2 = (RelativeLayout.LayoutParams) fltxtcenterright2.getLayoutParams();

                    // One typeface for the heading and one for the subtitle.
                    Typeface juice_light = ResourcesCompat.getFont(getApplicationContext(), R.font.juice_light);
                    Typeface cinzelregular = ResourcesCompat.getFont(getApplicationContext(), R.font.cinzelregular);

                    if(scal.equals("scale=360:640")){
                        // Shared margins: 20 px on three sides and 5 px at the bottom, for both
                        // frames.
                        lp_top_right1.setMargins(20, 20, 20, 5);
                        lp_center_right2.setMargins(20, 20, 20, 5);
                        sttxttopright1.setText("Happy \n DIWALI");
                        sttxttopright1.setColor(Color.WHITE);
                        sttxttopright1.setFontFamily(juice_light);
                        fltxttopright1.addView(sttxttopright1);

                        sttxtcenterright2.setText("festival of lights\n");
                        sttxtcenterright2.setColor(Color.WHITE);
                        // Only the tall branch calls setLine(3). In the other two sizes the reused
                        // sticker keeps whatever line setting it last had.
                        sttxtcenterright2.setLine(3);
                        sttxtcenterright2.setFontFamily(cinzelregular);
                        fltxtcenterright2.addView(sttxtcenterright2);
                    }
                    // Wide variant: same text, colour and fonts, without the setLine call.
                    if(scal.equals("scale=640:360")){
                        lp_top_right1.setMargins(20, 20, 20, 5);
                        lp_center_right2.setMargins(20, 20, 20, 5);
                        sttxttopright1.setText("Happy \n DIWALI");
                        sttxttopright1.setColor(Color.WHITE);
                        sttxttopright1.setFontFamily(juice_light);
                        fltxttopright1.addView(sttxttopright1);

                        sttxtcenterright2.setText("festival of lights\n");
                        sttxtcenterright2.setColor(Color.WHITE);
                        sttxtcenterright2.setFontFamily(cinzelregular);
                        fltxtcenterright2.addView(sttxtcenterright2);
                    }
                    // Square variant, matching the wide one.
                    if(scal.equals("scale=420:420")){
                        lp_top_right1.setMargins(20, 20, 20, 5);
                        lp_center_right2.setMargins(20, 20, 20, 5);
                        sttxttopright1.setText("Happy \n DIWALI");
                        sttxttopright1.setColor(Color.WHITE);
                        sttxttopright1.setFontFamily(juice_light);
                        fltxttopright1.addView(sttxttopright1);

                        sttxtcenterright2.setText("festival of lights\n");
                        sttxtcenterright2.setColor(Color.WHITE);
                        sttxtcenterright2.setFontFamily(cinzelregular);
                        fltxtcenterright2.addView(sttxtcenterright2);
                    }
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right1);

                    // RIGHT|CENTER centers this subtitle vertically on the right edge, below the
                    // top-right heading.
                    fltxtcenterright2.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    fltxtcenterright2.setLayoutParams(lp_center_right2);


                }

                // Template 18 uses one bottom-left frame with a two-line white caption and 10 px
                // margins in every size.
                if (temp_id == 18) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();
                    // Shown and emptied after its params are read; the params object stays the
                    // same across removeAllViews.
                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();


                    // Single typeface for the only caption.
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);

                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("merry \nchristmas");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(nautilus);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=640:360")){
                        // Wide variant, identical to the tall one.
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("merry \nchristmas");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(nautilus);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("merry \nchristmas");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(nautilus);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // BOTTOM|LEFT pins the caption to the lower-left corner.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }

                // Template 19 uses one bottom-right frame with a two-line white caption and 10 px
                // margins.
                if (temp_id == 19) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    // Same typeface resource as templates 4, 6 and 18, reloaded for this branch.
                    Typeface nautilus = ResourcesCompat.getFont(getApplicationContext(), R.font.nautilus);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Happy \nst. patrick's day");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(nautilus);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Happy \nst. patrick's day");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(nautilus);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Happy \nst. patrick's day");
                        sttxtbottomright1.setColor(Color.WHITE);
                        sttxtbottomright1.setFontFamily(nautilus);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT keeps the caption in the lower-right corner.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 20 stacks three captions down the left side: top, vertical center and
                // bottom. Every frame gets 10 px margins in each size.
                if (temp_id == 20) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // Three live params objects, one for each left-side frame.
                    RelativeLayout.LayoutParams lp_top_left1 = (RelativeLayout.LayoutParams) fltxttopleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_center_left1 = (RelativeLayout.LayoutParams) fltxtcenterleft1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    // All three frames are shown before any is emptied. Both steps finish before
                    // the size branches add stickers.
                    fltxttopleft1.setVisibility(View.VISIBLE);
                    fltxtcenterleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.setVisibility(View.VISIBLE);

                    fltxttopleft1.removeAllViews();
                    fltxtcenterleft1.removeAllViews();
                    fltxtbottomleft1.removeAllViews();

                    // A different typeface for each of the three left-side lines.
                    Typeface papyrus = ResourcesCompat.getFont(getApplicationContext(), R.font.papyrus);
                    Typeface autumninnovember = ResourcesCompat.getFont(getApplicationContext(), R.font.autumninnovember);
                    Typeface reeyregular = ResourcesCompat.getFont(getApplicationContext(), R.font.reey_regular);

                    if(scal.equals("scale=360:640")){
                        // All three margin sets are applied before any sticker is added; they only
                        // take effect when the params are reassigned below.
                        lp_top_left1.setMargins(10, 10, 10, 10);
                        lp_center_left1.setMargins(10, 10, 10, 10);
                        lp_bottom_left1.setMargins(10, 10, 10, 10);

                        sttxttopleft1.setText("We wish you a");
                        sttxttopleft1.setColor(Color.WHITE);
                        sttxttopleft1.setFontFamily(papyrus);
                        fltxttopleft1.addView(sttxttopleft1);

                        // The middle line goes in the center-left frame, between the top and
                        // bottom captions.
                        sttxtcenterleft1.setText("merry christmas\n");
                        sttxtcenterleft1.setColor(Color.WHITE);
                        sttxtcenterleft1.setFontFamily(autumninnovember);
                        fltxtcenterleft1.addView(sttxtcenterleft1);

                        sttxtbottomleft1.setText("& happy new year");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(reeyregular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_top_left1.setMargins(10, 10, 10, 10);
                        lp_center_left1.setMargins(10, 10, 10, 10);
                        lp_bottom_left1.setMargins(10, 10, 10, 10);

                        sttxttopleft1.setText("We wish you a");
                        sttxttopleft1.setColor(Color.WHITE);
                        sttxttopleft1.setFontFamily(papyrus);
                        fltxttopleft1.addView(sttxttopleft1);

                        sttxtcenterleft1.setText("merry christmas\n");
                        sttxtcenterleft1.setColor(Color.WHITE);
                        sttxtcenterleft1.setFontFamily(autumninnovember);
                        fltxtcenterleft1.addView(sttxtcenterleft1);

                        sttxtbottomleft1.setText("& happy new year");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(reeyregular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_top_left1.setMargins(10, 10, 10, 10);
                        lp_center_left1.setMargins(10, 10, 10, 10);
                        lp_bottom_left1.setMargins(10, 10, 10, 10);

                        sttxttopleft1.setText("We wish you a");
                        sttxttopleft1.setColor(Color.WHITE);
                        sttxttopleft1.setFontFamily(papyrus);
                        fltxttopleft1.addView(sttxttopleft1);

                        sttxtcenterleft1.setText("merry christmas\n");
                        sttxtcenterleft1.setColor(Color.WHITE);
                        sttxtcenterleft1.setFontFamily(autumninnovember);
                        fltxtcenterleft1.addView(sttxtcenterleft1);

                        sttxtbottomleft1.setText("& happy new year");
                        sttxtbottomleft1.setColor(Color.WHITE);
                        sttxtbottomleft1.setFontFamily(reeyregular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    fltxttopleft1.setGravity(Gravity.TOP | Gravity.LEFT);
                    fltxttopleft1.setLayoutParams(lp_top_left1);

                    // CENTER_VERTICAL|LEFT is 0x10|0x03 = 0x13: vertically centered, left-aligned.
                    // So this line sits midway between the other two.
                    fltxtcenterleft1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    fltxtcenterleft1.setLayoutParams(lp_center_left1);

                    // BOTTOM|LEFT places the last line in the lower-left corner.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }

                // Template 21 uses a single bottom-center caption with 10 px margins.
                if (temp_id == 21) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // One typeface, shared with the greeting line of template 16.
                    Typeface chiller = ResourcesCompat.getFont(getApplicationContext(), R.font.chiller);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Happy halloween");
                        // Parsed from a #rrggbb literal; Color.parseColor would throw
                        // IllegalArgumentException for a malformed string.
                        sttxtbottomcenter1.setColor(Color.parseColor("#f7c279"));
                        sttxtbottomcenter1.setFontFamily(chiller);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Happy halloween");
                        sttxtbottomcenter1.setColor(Color.parseColor("#f7c279"));
                        sttxtbottomcenter1.setFontFamily(chiller);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Happy halloween");
                        sttxtbottomcenter1.setColor(Color.parseColor("#f7c279"));
                        sttxtbottomcenter1.setFontFamily(chiller);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // BOTTOM|CENTER resolves to bottom edge, horizontally centered, as in template
                    // 1.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }


                // Templates 22 to 27 carry no caption and run only the four common calls.
                if (temp_id == 22) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }


                // Template 23, background only.
                if (temp_id == 23) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }
                // Template 24, background only.
                if (temp_id == 24) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 25, background only.
                if (temp_id == 25) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }


                // Template 26, background only.
                if (temp_id == 26) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }
                // Template 27, background only.
                if (temp_id == 27) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }

                // Template 28 uses a single bottom-center caption with 10 px margins in every
                // size.
                if (temp_id == 28) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();
                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();

                    Typeface bigdeydemo = ResourcesCompat.getFont(getApplicationContext(), R.font.bigdeydemo);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        // Two leading spaces and a trailing newline are part of the caption text
                        // as set.
                        sttxtbottomcenter1.setText("  i pinky promise i will love you forever\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#b22430"));
                        sttxtbottomcenter1.setFontFamily(bigdeydemo);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("  i pinky promise i will love you forever\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#b22430"));
                        sttxtbottomcenter1.setFontFamily(bigdeydemo);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("  i pinky promise i will love you forever\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#b22430"));
                        sttxtbottomcenter1.setFontFamily(bigdeydemo);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Same bottom-middle placement as template 21.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }

                // Template 29 uses a single bottom-right caption with 10 px margins.
                if (temp_id == 29) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface cooldots = ResourcesCompat.getFont(getApplicationContext(), R.font.cooldots);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is Just Love. It Can never\nBe Explained\n\n");
                        // "#ffffff" parses to the same opaque white as Color.WHITE used in other
                        // templates.
                        sttxtbottomright1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomright1.setFontFamily(cooldots);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is Just Love. It Can never\nBe Explained\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomright1.setFontFamily(cooldots);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is Just Love. It Can never\nBe Explained\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomright1.setFontFamily(cooldots);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT pins the caption to the lower-right corner.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }


                // Template 30 uses a single bottom-right caption split into three lines by
                // embedded newlines.
                if (temp_id == 30) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface greatvibes_regular = ResourcesCompat.getFont(getApplicationContext(), R.font.greatvibes_regular);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("True Love never dies.\nits only get stranger\nwith time.");
                        sttxtbottomright1.setColor(Color.parseColor("#f4515a"));
                        sttxtbottomright1.setFontFamily(greatvibes_regular);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("True Love never dies.\nits only get stranger\nwith time.");
                        sttxtbottomright1.setColor(Color.parseColor("#f4515a"));
                        sttxtbottomright1.setFontFamily(greatvibes_regular);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("True Love never dies.\nits only get stranger\nwith time.");
                        sttxtbottomright1.setColor(Color.parseColor("#f4515a"));
                        sttxtbottomright1.setFontFamily(greatvibes_regular);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Lower-right placement, the same as template 29.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 31 uses a single bottom-right-frame caption of four lines, but its
                // gravity centers it vertically rather than at the bottom.
                if (temp_id == 31) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    // Same typeface resource as template 32, loaded separately in each branch.
                    Typeface mtcorsva = ResourcesCompat.getFont(getApplicationContext(), R.font.mtcorsva);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("  Everyone Of My Life Is\nPerfect Because\nIt Starts & Ends\nWith Loving you");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("  Everyone Of My Life Is\nPerfect Because\nIt Starts & Ends\nWith Loving you");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("  Everyone Of My Life Is\nPerfect Because\nIt Starts & Ends\nWith Loving you");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // RIGHT|CENTER resolves to 0x15: right-aligned and vertically centered, as
                    // with the first frame of template 16.
                    fltxtbottomright1.setGravity(Gravity.RIGHT | Gravity.CENTER);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 32 uses a single bottom-right caption of three lines, pinned to the
                // corner.
                if (temp_id == 32) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface mtcorsva = ResourcesCompat.getFont(getApplicationContext(), R.font.mtcorsva);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is A Strange Thing,\nIt Can Make Weakest Person\nStrong & Strongest Person Weak.\n");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is A Strange Thing,\nIt Can Make Weakest Person\nStrong & Strongest Person Weak.\n");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Love Is A Strange Thing,\nIt Can Make Weakest Person\nStrong & Strongest Person Weak.\n");
                        sttxtbottomright1.setColor(Color.parseColor("#f20029"));
                        sttxtbottomright1.setFontFamily(mtcorsva);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT, unlike template 31's vertically centered placement with the
                    // same frame.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }
                // Template 33 uses a single bottom-center caption in capitals, split into two
                // lines.
                if (temp_id == 33) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // The frame's live params, mutated below and reassigned at the end of the
                    // branch.
                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();

                    Typeface frenteh1regular = ResourcesCompat.getFont(getApplicationContext(), R.font.frenteh1regular);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("LOVE MEANS EXPOSING YOURSELF TO THE PAIN OF BEING HURT,\n DEEPLY HURT BY SOMEONE YOU TRUST.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#d5426f"));
                        sttxtbottomcenter1.setFontFamily(frenteh1regular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("LOVE MEANS EXPOSING YOURSELF TO THE PAIN OF BEING HURT,\n DEEPLY HURT BY SOMEONE YOU TRUST.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#d5426f"));
                        sttxtbottomcenter1.setFontFamily(frenteh1regular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("LOVE MEANS EXPOSING YOURSELF TO THE PAIN OF BEING HURT,\n DEEPLY HURT BY SOMEONE YOU TRUST.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#d5426f"));
                        sttxtbottomcenter1.setFontFamily(frenteh1regular);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Bottom-middle placement.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }


                // Template 34 uses a single two-line bottom-right caption.
                if (temp_id == 34) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    Typeface times= ResourcesCompat.getFont(getApplicationContext(), R.font.times);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Thank you for \n brightening my world");
                        sttxtbottomright1.setColor(Color.parseColor("#f8fa3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Thank you for \n brightening my world");
                        sttxtbottomright1.setColor(Color.parseColor("#f8fa3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Thank you for \n brightening my world");
                        sttxtbottomright1.setColor(Color.parseColor("#f8fa3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT corner placement.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 35 uses a single top-right caption. It is the only template with uneven
                // small margins: 1 left, 10 top, 2 right, 3 bottom.
                if (temp_id == 35) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    RelativeLayout.LayoutParams lp_top_right1 = (RelativeLayout.LayoutParams) fltxttopright1.getLayoutParams();

                    fltxttopright1.setVisibility(View.VISIBLE);
                    fltxttopright1.removeAllViews();

                    // The resource here is R.font.boogaloo_regular, the same one template 37
                    // loads.
                    Typeface boogalo_regular= ResourcesCompat.getFont(getApplicationContext(), R.font.boogaloo_regular);
                    if(scal.equals("scale=360:640")){
                        // Near-zero side margins let the caption run almost to the frame edges.
                        lp_top_right1.setMargins(1, 10, 2, 3);
                        sttxttopright1.setText("Thank you for being an \n important part of my story");
                        sttxttopright1.setColor(Color.parseColor("#655669"));
                        sttxttopright1.setFontFamily(boogalo_regular);
                        fltxttopright1.addView(sttxttopright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_top_right1.setMargins(1, 10, 2, 3);
                        sttxttopright1.setText("Thank you for being an \n important part of my story");
                        sttxttopright1.setColor(Color.parseColor("#655669"));
                        sttxttopright1.setFontFamily(boogalo_regular);
                        fltxttopright1.addView(sttxttopright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_top_right1.setMargins(1, 10, 2, 3);
                        sttxttopright1.setText("Thank you for being an \n important part of my story");
                        sttxttopright1.setColor(Color.parseColor("#655669"));
                        sttxttopright1.setFontFamily(boogalo_regular);
                        fltxttopright1.addView(sttxttopright1);
                    }
                    // TOP|RIGHT pins the caption to the upper-right corner.
                    fltxttopright1.setGravity(Gravity.TOP | Gravity.RIGHT);
                    fltxttopright1.setLayoutParams(lp_top_right1);

                }

                // Template 36 uses a single bottom-left caption with 10 px margins.
                if (temp_id == 36) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();


                    Typeface simpel_medium= ResourcesCompat.getFont(getApplicationContext(), R.font.simpel_medium);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        // Leading spaces and the trailing newline are kept as part of the caption
                        // text.
                        sttxtbottomleft1.setText("  if someone ever you're \n weird say thank you\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#655669"));
                        sttxtbottomleft1.setFontFamily(simpel_medium);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("  if someone ever you're \n weird say thank you\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#655669"));
                        sttxtbottomleft1.setFontFamily(simpel_medium);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("  if someone ever you're \n weird say thank you\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#655669"));
                        sttxtbottomleft1.setFontFamily(simpel_medium);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // BOTTOM|LEFT corner placement.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }

                // Template 37 uses a single four-line bottom-left caption in white.
                if (temp_id == 37) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();

                    Typeface boogaloo_regular= ResourcesCompat.getFont(getApplicationContext(), R.font.boogaloo_regular);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Give thanks for unknown\nblessings already\non their way...\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomleft1.setFontFamily(boogaloo_regular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Give thanks for unknown\nblessings already\non their way...\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomleft1.setFontFamily(boogaloo_regular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Give thanks for unknown\nblessings already\non their way...\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomleft1.setFontFamily(boogaloo_regular);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Lower-left placement, matching template 36.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }



                // Template 38 uses a single two-line bottom-right caption in a dark colour.
                if (temp_id == 38) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.removeAllViews();

                    // Same font resource as template 34.
                    Typeface times= ResourcesCompat.getFont(getApplicationContext(), R.font.times);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("The best way to pay for a lovely\nmoment is to enjoy it.");
                        sttxtbottomright1.setColor(Color.parseColor("#2a2c3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("The best way to pay for a lovely\nmoment is to enjoy it.");
                        sttxtbottomright1.setColor(Color.parseColor("#2a2c3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("The best way to pay for a lovely\nmoment is to enjoy it.");
                        sttxtbottomright1.setColor(Color.parseColor("#2a2c3e"));
                        sttxtbottomright1.setFontFamily(times);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // BOTTOM|RIGHT corner placement.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }

                // Template 39 uses a single two-line bottom-left caption.
                if (temp_id == 39) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();


                    // Same font resource that template 43 uses for its bottom caption.
                    Typeface Comic= ResourcesCompat.getFont(getApplicationContext(), R.font.comic);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Be thankful for the bad things in life,\nfor they open your eyes to the good things.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#3b3b3b"));
                        sttxtbottomleft1.setFontFamily(Comic);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Be thankful for the bad things in life,\nfor they open your eyes to the good things.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#3b3b3b"));
                        sttxtbottomleft1.setFontFamily(Comic);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Be thankful for the bad things in life,\nfor they open your eyes to the good things.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#3b3b3b"));
                        sttxtbottomleft1.setFontFamily(Comic);
                        fltxtbottomleft1.addView(sttxtbottomleft1);
                    }
                    // BOTTOM|LEFT corner placement.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                }


                // Template 40 has no caption and only runs the four common calls.
                if (temp_id == 40) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }

                // Template 41 places two captions side by side along the bottom, one left and one
                // right, both with 10 px margins and the same colour.
                if (temp_id == 41) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                    // Both bottom frames are shown and emptied first, so the two stickers can be
                    // re-added without a parent conflict.
                    fltxtbottomleft1.setVisibility(View.VISIBLE);
                    fltxtbottomright1.setVisibility(View.VISIBLE);
                    fltxtbottomleft1.removeAllViews();
                    fltxtbottomright1.removeAllViews();

                    // Each frame keeps its own params object; both are reassigned after the size
                    // branches.
                    RelativeLayout.LayoutParams lp_bottom_left1 = (RelativeLayout.LayoutParams) fltxtbottomleft1.getLayoutParams();

                    RelativeLayout.LayoutParams lp_bottom_right1 = (RelativeLayout.LayoutParams) fltxtbottomright1.getLayoutParams();

                    // The left caption and the right caption use different typefaces.
                    Typeface chopinscript = ResourcesCompat.getFont(getApplicationContext(), R.font.chopinscript);
                    Typeface blackjack= ResourcesCompat.getFont(getApplicationContext(), R.font.black_jack);
                    if(scal.equals("scale=360:640")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomleft1.setFontFamily(chopinscript);
                        fltxtbottomleft1.addView(sttxtbottomleft1);

                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        // The right caption stacks three short lines, with trailing blank lines
                        // kept in the text.
                        sttxtbottomright1.setText("Chris \n & \n Marie\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomright1.setFontFamily(blackjack);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomleft1.setFontFamily(chopinscript);
                        fltxtbottomleft1.addView(sttxtbottomleft1);

                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Chris \n & \n Marie\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomright1.setFontFamily(blackjack);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_left1.setMargins(10, 10, 10, 10);
                        sttxtbottomleft1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomleft1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomleft1.setFontFamily(chopinscript);
                        fltxtbottomleft1.addView(sttxtbottomleft1);

                        lp_bottom_right1.setMargins(10, 10, 10, 10);
                        sttxtbottomright1.setText("Chris \n & \n Marie\n\n");
                        sttxtbottomright1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomright1.setFontFamily(blackjack);
                        fltxtbottomright1.addView(sttxtbottomright1);
                    }
                    // The left caption is anchored to the lower-left corner.
                    fltxtbottomleft1.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                    fltxtbottomleft1.setLayoutParams(lp_bottom_left1);

                    // The right caption is anchored to the lower-right corner, opposite the left
                    // one.
                    fltxtbottomright1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                    fltxtbottomright1.setLayoutParams(lp_bottom_right1);

                }
                // Template 42 has no caption and only runs the four common calls.
                if (temp_id == 42) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 43 pairs a bottom-center message with a top-center heading, both with
                // 10 px margins in every size.
                if (temp_id == 43) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                    // Both params objects are read before either frame is touched; being live
                    // objects, they still reflect the margins set below.
                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();
                    RelativeLayout.LayoutParams lp_top_center1 = (RelativeLayout.LayoutParams) fltxttopcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);
                    fltxtbottomcenter1.removeAllViews();


                    // Loaded between the two frame resets; the order has no effect, since getFont
                    // does not touch the frames.
                    Typeface comic = ResourcesCompat.getFont(getApplicationContext(), R.font.comic);
                    // The top-center frame is reset here, after the bottom-center frame, and only
                    // template 43 uses it.
                    fltxttopcenter1.setVisibility(View.VISIBLE);
                    fltxttopcenter1.removeAllViews();

                    Typeface chopinscript = ResourcesCompat.getFont(getApplicationContext(), R.font.chopinscript);

                    // The bottom sticker is added before the top one. Each goes to its own emptied
                    // frame, so the order does not matter.
                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomcenter1.setFontFamily(comic);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);

                        lp_top_center1.setMargins(10, 10, 10, 10);
                        sttxttopcenter1.setText("Chris & Marie");
                        sttxttopcenter1.setColor(Color.parseColor("#634e42"));
                        sttxttopcenter1.setFontFamily(chopinscript);
                        fltxttopcenter1.addView(sttxttopcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomcenter1.setFontFamily(comic);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);

                        lp_top_center1.setMargins(10, 10, 10, 10);
                        sttxttopcenter1.setText("Chris & Marie");
                        sttxttopcenter1.setColor(Color.parseColor("#634e42"));
                        sttxttopcenter1.setFontFamily(chopinscript);
                        fltxttopcenter1.addView(sttxttopcenter1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.");
                        sttxtbottomcenter1.setColor(Color.parseColor("#634e42"));
                        sttxtbottomcenter1.setFontFamily(comic);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);

                        lp_top_center1.setMargins(10, 10, 10, 10);
                        sttxttopcenter1.setText("Chris & Marie");
                        sttxttopcenter1.setColor(Color.parseColor("#634e42"));
                        sttxttopcenter1.setFontFamily(chopinscript);
                        fltxttopcenter1.addView(sttxttopcenter1);
                    }
                    // The message sits at the bottom middle.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                    // TOP|CENTER is 0x30|0x11 = 0x31: vertical bits 0x30 (top), horizontal 0x01
                    // (centered). So the heading sits at the top middle.
                    fltxttopcenter1.setGravity(Gravity.TOP | Gravity.CENTER);
                    fltxttopcenter1.setLayoutParams(lp_top_center1);

                }


                // Templates 44 to 48 carry no caption and run only the four common calls.
                if (temp_id == 44) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }
                // Template 45, background only.
                if (temp_id == 45) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();

                }


                // Template 46, background only.
                if (temp_id == 46) {


                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }


                // Template 47, background only.
                if (temp_id == 47) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 48, background only.
                if (temp_id == 48) {

                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();


                }

                // Template 49, the highest number handled, uses a single white bottom-center
                // caption with 10 px margins.
                if (temp_id == 49) {
                    showImageInToast();
                    hideAllTextview();
                    hideSticker();
                    hideBorder();



                    // The frame's live params, mutated in place by the size branch below.
                    RelativeLayout.LayoutParams lp_bottom_center1 = (RelativeLayout.LayoutParams) fltxtbottomcenter1.getLayoutParams();

                    fltxtbottomcenter1.setVisibility(View.VISIBLE);

                    fltxtbottomcenter1.removeAllViews();


                    // Same font resource as template 4's top-left caption and template 41's right
                    // caption.
                    Typeface black_jack = ResourcesCompat.getFont(getApplicationContext(), R.font.black_jack);

                    if(scal.equals("scale=360:640")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomcenter1.setFontFamily(black_jack);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Wide variant, identical to the tall one.
                    if(scal.equals("scale=640:360")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomcenter1.setFontFamily(black_jack);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Square variant, identical again.
                    if(scal.equals("scale=420:420")){
                        lp_bottom_center1.setMargins(10, 10, 10, 10);
                        sttxtbottomcenter1.setText("Congratulations! to the happy\n couple as their big day.\n");
                        sttxtbottomcenter1.setColor(Color.parseColor("#ffffff"));
                        sttxtbottomcenter1.setFontFamily(black_jack);
                        fltxtbottomcenter1.addView(sttxtbottomcenter1);
                    }
                    // Bottom-middle placement; after this branch no further temp_id is checked, so
                    // values above 49 only change the background.
                    fltxtbottomcenter1.setGravity(Gravity.BOTTOM | Gravity.CENTER);
                    fltxtbottomcenter1.setLayoutParams(lp_bottom_center1);

                }

            }
        }
    }

}

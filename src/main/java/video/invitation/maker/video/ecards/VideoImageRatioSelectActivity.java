/*
 * Lets the user pick the output frame shape (landscape 16:9, portrait 9:16 or square 1:1) while a
 * bundled clip plays, and saves the choice before moving on to ImageVideoGalleryActivity. onCreate
 * sets up the status bar, toolbar, an optional banner ad and the video. It then wires three
 * buttons that each restyle the three ratio tiles and write a matching scale_type and image_size
 * pair into the mypref preferences. Nothing is written until a button is tapped, so pressing next
 * without a choice leaves whatever pair was stored before, if any. The next menu item starts the
 * gallery screen; the toolbar's up arrow just finishes.
 */
package video.invitation.maker.video.ecards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import video.invitation.maker.video.ecards.ImgVidFragment.ImageVideoGalleryActivity;

public class VideoImageRatioSelectActivity extends AppCompatActivity {

    VideoView videoview;
    LinearLayout btn_horiz, btn_vertical, btn_square, linRatioHor, linRatioSquare, linRatioVer;
    LinearLayout lin_hor, lin_square, lin_ver;
    ImageView iv_hor, iv_square, iv_ver;
    TextView txt_hor, txt_square, txt_ver;
    ImageView img_border_ratio;
    Toolbar toolbar;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SharedPreferences spref;
    int ads_const;
    RelativeLayout layout;

    /**
     * AdMob reads the npa extra set to 1 as a request for non-personalized ads; onCreate attaches
     * this bundle only when ads_const is non-zero.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists from Lollipop on, and only takes effect with system bar
        // backgrounds drawn and the translucent status flag cleared; older versions keep the
        // theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_color));
        }
        setContentView(R.layout.activity_image_video_ratio_select);
        img_border_ratio = (ImageView) findViewById(R.id.img_border_ratio);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Up only closes this screen; no ratio is saved.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ads_const defaults to 0 when pref_ads has no value, which selects the first branch below
        // with a plain request.
        spref = this.getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        layout = (RelativeLayout) findViewById(R.id.adView);
        // With isActive_adMob false the adView container stays empty. Both branches add a smart
        // banner with the same unit id and differ only in the request: for example, ads_const 1
        // adds the non-personalized extras bundle.
        if (TheCardShop_Const.isActive_adMob) {
            if (ads_const == 0) {
                final AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(TheCardShop_Const.BANNER_AD_PUB_ID);
                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } else {
                final AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(TheCardShop_Const.BANNER_AD_PUB_ID);
                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .build();
                mAdView.loadAd(adRequest);
            }
        }

        videoview = (VideoView) findViewById(R.id.videoview);
        // Builds an android.resource URI from this package and a fixed raw resource id and calls
        // start at once; VideoView begins playing once the clip is prepared.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/2131755014");
        videoview.setVideoURI(video);
        videoview.start();

        btn_horiz = (LinearLayout) findViewById(R.id.btn_horiz);
        btn_vertical = (LinearLayout) findViewById(R.id.btn_vertical);
        btn_square = (LinearLayout) findViewById(R.id.btn_square);

        linRatioHor = (LinearLayout) findViewById(R.id.linRatioHor);
        linRatioSquare = (LinearLayout) findViewById(R.id.linRatioSquare);
        linRatioVer = (LinearLayout) findViewById(R.id.linRatioVer);
        lin_hor = (LinearLayout) findViewById(R.id.lin_hor);
        lin_square = (LinearLayout) findViewById(R.id.lin_square);
        lin_ver = (LinearLayout) findViewById(R.id.lin_ver);

        iv_hor = (ImageView) findViewById(R.id.iv_hor);
        iv_square = (ImageView) findViewById(R.id.iv_square);
        iv_ver = (ImageView) findViewById(R.id.iv_ver);

        txt_hor = (TextView) findViewById(R.id.txt_hor);
        txt_square = (TextView) findViewById(R.id.txt_square);
        txt_ver = (TextView) findViewById(R.id.txt_ver);

        videoview = (VideoView) findViewById(R.id.videoview);
        video = Uri.parse("android.resource://" + getPackageName() + "/2131755014");
        videoview.setVideoURI(video);
        videoview.start();

        // Each of the three listeners follows the same pattern. It shows one check icon and hides
        // the other two, colours its label green and the others grey, and sets the matching border
        // preview and select/unselect backgrounds. It then saves both keys together, so scale_type
        // and image_size always describe the same shape.
        btn_horiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_hor.setVisibility(View.VISIBLE);
                iv_square.setVisibility(View.GONE);
                iv_ver.setVisibility(View.GONE);
                txt_hor.setTextColor(Color.parseColor("#76ee12"));
                txt_square.setTextColor(Color.parseColor("#535363"));
                txt_ver.setTextColor(Color.parseColor("#535363"));
                img_border_ratio.setImageResource(R.drawable.border_horizontal);
                linRatioHor.setBackgroundResource(R.drawable.horizontal_select_bg);
                linRatioSquare.setBackgroundResource(R.drawable.square_unselect_bg);
                linRatioVer.setBackgroundResource(R.drawable.vertical_unselect_bg);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in this process already sees the choice; tapping
                // again just overwrites both keys.
                sharedPreferences = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                // Width:height 640:360 is 16:9, stored with "16:9".
                editor.putString("scale_type", "scale=640:360");
                editor.putString("image_size", "16:9");
                editor.apply();

            }
        });

        btn_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_hor.setVisibility(View.GONE);
                iv_square.setVisibility(View.GONE);
                iv_ver.setVisibility(View.VISIBLE);
                img_border_ratio.setImageResource(R.drawable.border_vertical);
                txt_ver.setTextColor(Color.parseColor("#76ee12"));
                txt_square.setTextColor(Color.parseColor("#535363"));
                txt_hor.setTextColor(Color.parseColor("#535363"));
                linRatioHor.setBackgroundResource(R.drawable.horizontal_unselect_bg);
                linRatioSquare.setBackgroundResource(R.drawable.square_unselect_bg);
                linRatioVer.setBackgroundResource(R.drawable.vertical_select_bg);

                sharedPreferences = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                // 360:640 is width:height for portrait, and 360/640 = 0.5625 = 9/16, matching the
                // 9:16 label.
                editor.putString("scale_type", "scale=360:640");
                editor.putString("image_size", "9:16");
                editor.apply();

            }
        });

        btn_square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_hor.setVisibility(View.GONE);
                iv_square.setVisibility(View.VISIBLE);
                iv_ver.setVisibility(View.GONE);
                txt_square.setTextColor(Color.parseColor("#76ee12"));
                txt_hor.setTextColor(Color.parseColor("#535363"));
                txt_ver.setTextColor(Color.parseColor("#535363"));
                img_border_ratio.setImageResource(R.drawable.border_square);
                linRatioHor.setBackgroundResource(R.drawable.horizontal_unselect_bg);
                linRatioSquare.setBackgroundResource(R.drawable.square_select_bg);
                linRatioVer.setBackgroundResource(R.drawable.vertical_unselect_bg);

                sharedPreferences = getApplicationContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                // 420:420 has equal sides, hence 1:1.
                editor.putString("scale_type", "scale=420:420");
                editor.putString("image_size", "1:1");
                editor.apply();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the clip and starts it again on each resume, so playback restarts from the
        // beginning after the user returns from the gallery or from the background.
        videoview = (VideoView) findViewById(R.id.videoview);
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/2131755014");
        videoview.setVideoURI(video);
        videoview.start();
    }


    /**
     * Returning true makes the menu_main1 items, including next, appear in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.next) {
            // With CLEAR_TOP, if a gallery activity is already in the task, the activities above
            // it, this one included, are removed instead of stacking a second copy.
            Intent intent = new Intent(VideoImageRatioSelectActivity.this, ImageVideoGalleryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }

        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}

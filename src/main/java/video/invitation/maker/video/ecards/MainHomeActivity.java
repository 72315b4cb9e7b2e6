/*
 * Serves as the app's home screen. It fills one horizontal row of cards per invitation category
 * from the local database, and a trending row from a network request made on a background thread.
 * Every navigation tap either shows a loaded interstitial, recording its target as a numeric
 * ad_code, or opens the target at once. The interstitial's close callback reads ad_code to open the
 * target later and then clears it. onCreate also decrypts the base URL used by the counter requests
 * before it starts the first-launch download counter. It registers a broadcast receiver that
 * closes this screen, and that receiver is removed again in onDestroy.
 */
package video.invitation.maker.video.ecards;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.invitation.maker.video.ecards.creations.New_Gallery;
import video.invitation.maker.video.ecards.template.BGModal;
import video.invitation.maker.video.ecards.template.CardListAllAdapter;
import video.invitation.maker.video.ecards.template.GetBackgroundService;
import video.invitation.maker.video.ecards.template.TemplateActivity;
import video.invitation.maker.video.ecards.template.TrendingActivity;
import video.invitation.maker.video.ecards.template.TrendingAdapter;
import video.invitation.maker.video.ecards.template.TrendingBGModal;
import video.invitation.maker.video.ecards.template.TrendingMainAdapter;
import video.invitation.maker.video.ecards.template.database.DBHelper;

public class MainHomeActivity extends AppCompatActivity {

    LinearLayout lin_trending, lin_myalbum, lin_birthday, lin_engagement, lin_festival, lin_love, lin_thanks, lin_wedding, lin_housewarming, linContainer;
    RecyclerView recycler_trending, recycler_birthday, recycler_festivals, recycler_engagement, recycler_loves, recycler_thanks, recycler_wedding, recycler_housewarming;
    CardListAllAdapter cardListAllAdapter;
    LinearLayoutManager llm;

    Toolbar toolbar;
    DBHelper dbHelper;
    TrendingAdapter trendingAdapter;
    /**
     * One list per category, each filled by dbHelper.getCards with category numbers 1 to 7
     * (birthday, engagement, festival, house warming, love, thanks, wedding). These are the same
     * numbers later sent as the "cat_no" extra.
     */
    ArrayList<BGModal> arrlist_birthday, arrlist_engagement, arrlist_love, arrlist_festival, arrlist_thanks, arrlist_wedding, arrlist_housewarming;
    /**
     * Filled by getCards on the PrefetchData worker thread and read in onPostExecute on the main
     * thread once that work has finished. Starts empty, so an offline start or a failed request
     * leaves the trending row without an adapter.
     */
    ArrayList<TrendingBGModal> arrCardCount = new ArrayList<>();
    /**
     * adurl is the decrypted base that the counter requests append file names to; it stays "" when
     * decryption throws in onCreate. result holds the body of the latest counter response.
     */
    String result = "", shareText, adurl = "", selectedName;

    private Dialog dialog;
    Animation fadeAnim, slideInAnim;
    private Context context;
    Activity activity;
    InterstitialAd mInterstitialAd;

    Button btnEditVideo;

    SharedPreferences sharedPreferences, spref;
    MyGridView gridView;
    TextView titleText, subtitleText, emptyText;
    boolean isLoading;
    FrameLayout adContainer;
    RelativeLayout overlayLayout;
    private TextView ad_hint;
    ImageView logoImage;
    private FirstReceiver firstReceiver;
    DisplayMetrics displayMetrics;

    static boolean isPremiumUser, isDebugMode;

    /**
     * Action string matched by FirstReceiver; any broadcast carrying it finishes this activity.
     */
    public static final String ACTION_CLOSE = "ACTION_CLOSE";
    /**
     * Key in the package-named preferences file that checkNewInstall sets to true on the first
     * run.
     */
    private static String INSTALL_PREF = "install_pref";
    /**
     * ads_const comes from the "pref_ads" preferences, and 0 selects a plain ad request. ad_code
     * records which destination the interstitial callbacks should open: 1 to 19 as set by the
     * click handlers that show an ad, and 0 when no shown ad waits to be closed.
     */
    int ads_const, pendingCount, ad_code;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use the same value.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Returns true when either storage permission is granted, because the test uses OR. So
     * onCreate asks only when both are denied; for example, write denied with read granted returns
     * true and no dialog appears.
     */
    private boolean checkPermission() {

        // Check WRITE_EXTERNAL_STORAGE permission
        int WExtstorePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Check READ_EXTERNAL_SDCARD permission
        int RExtstorePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);


        if (WExtstorePermission == PackageManager.PERMISSION_GRANTED || RExtstorePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests both storage permissions in one system dialog. The answer arrives asynchronously in
     * onRequestPermissionsResult with PERMISSION_REQUEST_CODE, so onCreate carries on without
     * waiting for it.
     */
    private void requestPermission() {

        ActivityCompat.requestPermissions(MainHomeActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // Results from other request codes fall through the switch untouched.
        switch (requestCode) {

            case PERMISSION_REQUEST_CODE:

                // An empty grantResults array happens when the dialog is dismissed or interrupted,
                // and the length check skips reading it then.
                if (grantResults.length > 0) {

                    // grantResults follows the order of the array passed in requestPermission:
                    // index 0 is the write permission and index 1 the read permission.
                    final boolean WExtstoreaccepted = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;

                    if (WExtstoreaccepted) {
                        final boolean RExtstoreaccepted = grantResults[1]
                                == PackageManager.PERMISSION_GRANTED;
                    }
                }

                break;
        }
    }


    /**
     * Reverses a Base64-then-AES encoding. The text is Base64-decoded without line wrapping,
     * decrypted with AES in ECB mode with PKCS5 padding, and the resulting bytes are read as
     * UTF-8. A wrong key or damaged input makes doFinal throw BadPaddingException or
     * IllegalBlockSizeException. onCreate catches every exception from this call and leaves adurl
     * empty.
     */
    public String decryptMsg(String cipherText, SecretKey secret) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidParameterSpecException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {

        Cipher cipher;
        // The transformation must match the one used to produce the ciphertext; ECB uses no IV, so
        // init takes only the key.
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        /* Decode the Base64-encoded ciphertext and convert to string*/
        byte[] decryptedPlainTextArr = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        // UTF-8 is named explicitly, so the decoded string does not depend on the device's default
        // charset.
        String decryptedString = new String(decryptedPlainTextArr, "UTF-8");

        return decryptedString;
    }

    /**
     * Static, so it is shared by every instance and replaced on each generateKey call.
     */
    private static SecretKeySpec secret;

    /**
     * Uses the UTF-8 bytes of ItemClickSupport.password directly as raw AES key material, with no
     * derivation step. So the byte length alone picks the key size: 16, 24 or 32 bytes give
     * AES-128, -192 or -256. Any other length makes cipher.init in decryptMsg throw
     * InvalidKeyException.
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException, InvalidKeySpecException, UnsupportedEncodingException {
        secret = new SecretKeySpec(ItemClickSupport.password.getBytes("UTF-8"), "AES");
        return secret;

    }

    /**
     * Loads the next interstitial, in one of two forms chosen by ads_const. With 0 it sends a
     * plain request; with any other value the request carries the non-personalized extras bundle
     * for the AdMob adapter. It runs once at the end of onCreate and again each time an ad is
     * closed, so a later tap can find a loaded ad. It must not run before mInterstitialAd is
     * constructed.
     */
    private void requestNewInterstitial() {
        if (ads_const == 0) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
            mInterstitialAd.loadAd(adRequest);
        } else {
            Bundle extras = getNonPersonalizedAdsBundle();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Builds the network extras that ask AdMob for non-personalized ads: the key "npa" set to "1".
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Records the screen size in displayMetrics before the window flags and layout are
        // applied.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The card adapters size their cells from this width.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("screenWidth", displayMetrics.widthPixels).apply();
        // Fills the card database from the server when it is empty.
        startService(new Intent(this, GetBackgroundService.class));

        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after the content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Status bar colouring needs API 21. The system-bar-background flag must be set and the
        // translucent flag cleared, or setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_color));

        }
        setContentView(R.layout.activity_main_home);

        // Runtime permission prompts exist only from API 23; older devices grant these permissions
        // at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }
        }

        // Must run before UpdateDownloadCounter starts, because updateDownloadCounter reads adurl
        // on its worker thread. On any failure the stack trace is printed and adurl stays "".
        try {
            adurl = decryptMsg(PrefManager.host_url, MainHomeActivity.generateKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This "Temp_img" preferences file is emptied in onDestroy every time this activity is
        // destroyed.
        sharedPreferences = getApplicationContext().getSharedPreferences("Temp_img", Context.MODE_PRIVATE);

        btnEditVideo = findViewById(R.id.btnEditVideo);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar navigation icon finishes this screen straight away, with no interstitial and
        // no ExitActivity.
        toolbar.setNavigationOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        }));


        // Same three-way pattern as every navigation handler below. It stores ad_code and shows
        // the ad if one is loaded, and otherwise opens VideoImageRatioSelectActivity at
        // once. When the ad is shown, the navigation happens later in onAdClosed.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the target in
        // this task.
        btnEditVideo.setOnClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                // mInterstitialAd is created near the end of onCreate, before any tap can be
                // handled. When admob is inactive it never receives a unit id or a request, so
                // isLoaded stays false and the else branch opens the screen directly.
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, VideoImageRatioSelectActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 1;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, VideoImageRatioSelectActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }

            }
        }));

        // Must be set before checkNewInstall runs below, because that method reads this.context;
        // the click listeners above only use it later, at tap time.
        context = this;
        activity = this;

        // Needed before the getCards(n) calls that fill each category row.
        dbHelper = new DBHelper(context);
        // From API 26 the orientation follows the sensor and user settings; older versions lock
        // this screen to portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Registered here and unregistered in onDestroy. The two calls must stay paired:
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter filter = new IntentFilter(ACTION_CLOSE);
        firstReceiver = new FirstReceiver();
        registerReceiver(firstReceiver, filter);

        // checkNewInstall returns false only when its flag has never been set, and it sets the
        // flag during the same call. So the download counter is posted on the very first launch
        // only. Example: first launch reads false, writes true and starts the task; every later
        // launch reads true and skips it.
        if (!checkNewInstall())
            new UpdateDownloadCounter().execute();

        lin_myalbum = (LinearLayout) findViewById(R.id.lin_myalbum);
        lin_trending = (LinearLayout) findViewById(R.id.lin_trending);
        lin_birthday = (LinearLayout) findViewById(R.id.lin_birthday);
        lin_engagement = (LinearLayout) findViewById(R.id.lin_engagement);
        lin_festival = (LinearLayout) findViewById(R.id.lin_festival);
        lin_housewarming = (LinearLayout) findViewById(R.id.lin_housewarming);
        lin_love = (LinearLayout) findViewById(R.id.lin_love);
        lin_thanks = (LinearLayout) findViewById(R.id.lin_thanks);
        lin_wedding = (LinearLayout) findViewById(R.id.lin_wedding);

        recycler_trending = (RecyclerView) findViewById(R.id.recycler_trending);
        recycler_birthday = (RecyclerView) findViewById(R.id.recycler_birthday);
        recycler_engagement = (RecyclerView) findViewById(R.id.recycler_engagement);
        recycler_festivals = (RecyclerView) findViewById(R.id.recycler_festivals);
        recycler_housewarming = (RecyclerView) findViewById(R.id.recycler_housewarming);
        recycler_loves = (RecyclerView) findViewById(R.id.recycler_loves);
        recycler_thanks = (RecyclerView) findViewById(R.id.recycler_thanks);
        recycler_wedding = (RecyclerView) findViewById(R.id.recycler_wedding);

        // Offline at start-up means the trending row gets no adapter for this activity's lifetime;
        // only a toast is shown, and the fetch is not retried here.
        if (isOnline()) {
            new PrefetchData().execute();
        } else {
            Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        recycler_trending.setHasFixedSize(true);
        // A frozen RecyclerView ignores scroll gestures, so this row works as a single tap target
        // rather than a scrollable list.
        recycler_trending.setLayoutFrozen(true);
        LinearLayoutManager layoutManager_trending = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_trending.setLayoutManager(layoutManager_trending);
        // The tapped position is ignored; any card in the trending row opens TrendingActivity with
        // ad_code 10.
        ItemClickSupport.addTo(recycler_trending).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 10;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        recycler_birthday.setHasFixedSize(true);
        recycler_birthday.setLayoutFrozen(true);
        // The llm field is used only for the birthday row; every other row gets its own local
        // layout manager.
        llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_birthday.setLayoutManager(llm);
        arrlist_birthday = new ArrayList<>();
        // Any database exception is swallowed and leaves the empty list created just above, so the
        // row simply gets no adapter.
        try {
            arrlist_birthday = dbHelper.getCards(1);
        } catch (Exception e) {
        }

        // cardListAllAdapter is overwritten by each row that has cards, so afterwards it holds the
        // last non-empty row's adapter. Each RecyclerView keeps its own adapter reference.
        if (!arrlist_birthday.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_birthday);
            recycler_birthday.setAdapter(cardListAllAdapter);
        }
        // Taps on a category row use ad_codes 11 to 17, while the matching header taps below use 3
        // to 9. Both sets lead to the same TemplateActivity extras, for example 11 and 3 both give
        // cat_no 1 "Birthday".
        ItemClickSupport.addTo(recycler_birthday).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 1);
                    intent.putExtra("cat_name", "Birthday");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 11;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 1);
                        intent.putExtra("cat_name", "Birthday");
                        startActivity(intent);

                    }
                }
            }
        });

        recycler_engagement.setHasFixedSize(true);
        recycler_engagement.setLayoutFrozen(true);
        LinearLayoutManager layoutManager_eng = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_engagement.setLayoutManager(layoutManager_eng);
        arrlist_engagement = new ArrayList<>();
        try {
            // Category 2 fills the engagement row and matches cat_no 2 in its click handlers.
            arrlist_engagement = dbHelper.getCards(2);
        } catch (Exception e) {
        }

        if (!arrlist_engagement.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_engagement);
            recycler_engagement.setAdapter(cardListAllAdapter);
        }
        ItemClickSupport.addTo(recycler_engagement).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 2);
                    intent.putExtra("cat_name", "Engagement");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 12;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 2);
                        intent.putExtra("cat_name", "Engagement");
                        startActivity(intent);

                    }
                }
            }
        });

        // This row sets its layout manager before the fixed-size and frozen flags, unlike the
        // others. The resulting configuration is the same.
        LinearLayoutManager layoutManager_fest = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_festivals.setLayoutManager(layoutManager_fest);
        recycler_festivals.setHasFixedSize(true);
        recycler_festivals.setLayoutFrozen(true);
        arrlist_festival = new ArrayList<>();
        try {
            arrlist_festival = dbHelper.getCards(3);
        } catch (Exception e) {
        }

        if (!arrlist_festival.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_festival);
            recycler_festivals.setAdapter(cardListAllAdapter);
        }
        ItemClickSupport.addTo(recycler_festivals).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 3);
                    intent.putExtra("cat_name", "Festival");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 13;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 3);
                        intent.putExtra("cat_name", "Festival");
                        startActivity(intent);

                    }
                }
            }
        });

        recycler_housewarming.setHasFixedSize(true);
        recycler_housewarming.setLayoutFrozen(true);
        LinearLayoutManager layoutManager_house = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_housewarming.setLayoutManager(layoutManager_house);
        arrlist_housewarming = new ArrayList<>();
        try {
            // Category 4 feeds the house-warming row; its extras use the spaced name "House
            // Warming".
            arrlist_housewarming = dbHelper.getCards(4);
        } catch (Exception e) {
        }

        if (!arrlist_housewarming.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_housewarming);
            recycler_housewarming.setAdapter(cardListAllAdapter);
        }
        ItemClickSupport.addTo(recycler_housewarming).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 4);
                    intent.putExtra("cat_name", "House Warming");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 14;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 4);
                        intent.putExtra("cat_name", "House Warming");
                        startActivity(intent);

                    }
                }
            }
        });

        recycler_loves.setHasFixedSize(true);
        recycler_loves.setLayoutFrozen(true);
        LinearLayoutManager layoutManager_love = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_loves.setLayoutManager(layoutManager_love);
        arrlist_love = new ArrayList<>();
        try {
            // Category 5, the love row; its row taps use ad_code 15 and its header uses 7.
            arrlist_love = dbHelper.getCards(5);
        } catch (Exception e) {
        }

        if (!arrlist_love.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_love);
            recycler_loves.setAdapter(cardListAllAdapter);
        }
        ItemClickSupport.addTo(recycler_loves).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 5);
                    intent.putExtra("cat_name", "Love");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 15;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 5);
                        intent.putExtra("cat_name", "Love");
                        startActivity(intent);

                    }
                }
            }
        });

        recycler_thanks.setHasFixedSize(true);
        recycler_thanks.setLayoutFrozen(true);
        LinearLayoutManager layoutManager_thanks = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_thanks.setLayoutManager(layoutManager_thanks);
        arrlist_thanks = new ArrayList<>();
        try {
            // Category 6, the thanks row; ad_codes 16 for row taps and 8 for the header.
            arrlist_thanks = dbHelper.getCards(6);
        } catch (Exception e) {
        }

        if (!arrlist_thanks.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_thanks);
            recycler_thanks.setAdapter(cardListAllAdapter);
        }
        ItemClickSupport.addTo(recycler_thanks).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 6);
                    intent.putExtra("cat_name", "Thanks");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 16;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 6);
                        intent.putExtra("cat_name", "Thanks");
                        startActivity(intent);

                    }
                }
            }
        });

        recycler_wedding.setHasFixedSize(true);
        recycler_wedding.setLayoutFrozen(true);
        LinearLayoutManager layoutManager_wedding = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_wedding.setLayoutManager(layoutManager_wedding);
        arrlist_wedding = new ArrayList<>();
        try {
            // Category 7, the wedding row; ad_codes 17 for row taps and 9 for the header.
            arrlist_wedding = dbHelper.getCards(7);
        } catch (Exception e) {
        }

        if (!arrlist_wedding.isEmpty()) {
            cardListAllAdapter = new CardListAllAdapter(MainHomeActivity.this, arrlist_wedding);
            recycler_wedding.setAdapter(cardListAllAdapter);
        }
        ItemClickSupport.addTo(recycler_wedding).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 7);
                    intent.putExtra("cat_name", "Wedding");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 17;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 7);
                        intent.putExtra("cat_name", "Wedding");
                        startActivity(intent);

                    }
                }
            }
        });

        // The trending header opens the same TrendingActivity as a tap on the trending row, but
        // under ad_code 2 instead of 10.
        lin_trending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 2;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // Header taps pass the same cat_no and cat_name pairs as the row taps; only the ad_code
        // differs, 3 here against 11 for the row.
        lin_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 1);
                    intent.putExtra("cat_name", "Birthday");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 3;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 1);
                        intent.putExtra("cat_name", "Birthday");
                        startActivity(intent);
                    }
                }
            }
        });

        lin_engagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 2);
                    intent.putExtra("cat_name", "Engagement");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 4;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 2);
                        intent.putExtra("cat_name", "Engagement");
                        startActivity(intent);
                    }
                }
            }
        });

        lin_festival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 3);
                    intent.putExtra("cat_name", "Festival");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 5;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 3);
                        intent.putExtra("cat_name", "Festival");
                        startActivity(intent);
                    }
                }
            }
        });

        lin_housewarming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 4);
                    intent.putExtra("cat_name", "House Warming");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 6;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 4);
                        intent.putExtra("cat_name", "House Warming");
                        startActivity(intent);
                    }
                }
            }
        });

        lin_love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 5);
                    intent.putExtra("cat_name", "Love");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 7;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 5);
                        intent.putExtra("cat_name", "Love");
                        startActivity(intent);

                    }
                }
            }
        });
        lin_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 6);
                    intent.putExtra("cat_name", "Thanks");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 8;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 6);
                        intent.putExtra("cat_name", "Thanks");
                        startActivity(intent);

                    }
                }
            }
        });
        lin_wedding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                    intent.putExtra("cat_no", 7);
                    intent.putExtra("cat_name", "Wedding");
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 9;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 7);
                        intent.putExtra("cat_name", "Wedding");
                        startActivity(intent);

                    }
                }
            }
        });

        // ad_code 18 opens New_Gallery, the saved-creations screen reached from the album header.
        lin_myalbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd == null) {
                    Intent intent = new Intent(MainHomeActivity.this, New_Gallery.class);
                    startActivity(intent);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 18;
                        mInterstitialAd.show();
                    } else {
                        Intent intent = new Intent(MainHomeActivity.this, New_Gallery.class);
                        startActivity(intent);

                    }
                }


            }
        });


        // Read after the listeners are attached and before the first ad request. The listeners
        // only run on later taps, and requestNewInterstitial needs ads_const already set. A
        // missing key gives 0, the plain request.
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        // Created whether or not admob is active. So the null branches in the handlers are never
        // taken once onCreate has finished, and an inactive ad just reports isLoaded false.
        mInterstitialAd = new InterstitialAd(this);
        if (TheCardShop_Const.isActive_adMob) {
            mInterstitialAd.setAdUnitId(TheCardShop_Const.INTRESTITIAL_AD_PUB_ID);
            // The listener is set only when TheCardShop_Const.isActive_adMob is true, so the
            // deferred navigation exists only for ads that can actually be shown.
            mInterstitialAd.setAdListener(new AdListener() {

                // Runs after the user dismisses a shown ad. It requests the next ad first, then
                // opens the destination recorded in ad_code.
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();

                    // The ad_code table: 1 ratio select; 2 and 10 trending; 3 and 11 birthday
                    // (cat_no 1); 4 and 12 engagement (2); 5 and 13 festival (3); 6 and 14 house
                    // warming (4); 7 and 15 love (5); 8 and 16 thanks (6); 9 and 17 wedding (7);
                    // 18 gallery; 19 ExitActivity. Example: tapping the Love header sets 7, the ad
                    // shows, and closing it opens TemplateActivity with cat_no 5 and cat_name
                    // "Love".
                    if (ad_code == 1) {
                        Intent intent = new Intent(MainHomeActivity.this, VideoImageRatioSelectActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    if (ad_code == 2) {
                        Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                        startActivity(intent);
                    }
                    if (ad_code == 3) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 1);
                        intent.putExtra("cat_name", "Birthday");
                        startActivity(intent);
                    }
                    if (ad_code == 4) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 2);
                        intent.putExtra("cat_name", "Engagement");
                        startActivity(intent);
                    }
                    if (ad_code == 5) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 3);
                        intent.putExtra("cat_name", "Festival");
                        startActivity(intent);
                    }
                    if (ad_code == 6) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 4);
                        intent.putExtra("cat_name", "House Warming");
                        startActivity(intent);
                    }

                    if (ad_code == 7) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 5);
                        intent.putExtra("cat_name", "Love");
                        startActivity(intent);
                    }
                    if (ad_code == 8) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 6);
                        intent.putExtra("cat_name", "Thanks");
                        startActivity(intent);
                    }
                    if (ad_code == 9) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 7);
                        intent.putExtra("cat_name", "Wedding");
                        startActivity(intent);
                    }
                    if (ad_code == 10) {
                        Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                        startActivity(intent);
                    }
                    if (ad_code == 11) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 1);
                        intent.putExtra("cat_name", "Birthday");
                        startActivity(intent);
                    }
                    if (ad_code == 12) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 2);
                        intent.putExtra("cat_name", "Engagement");
                        startActivity(intent);
                    }
                    if (ad_code == 13) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 3);
                        intent.putExtra("cat_name", "Festival");
                        startActivity(intent);
                    }
                    if (ad_code == 14) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 4);
                        intent.putExtra("cat_name", "House Warming");
                        startActivity(intent);
                    }
                    if (ad_code == 15) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 5);
                        intent.putExtra("cat_name", "Love");
                        startActivity(intent);
                    }
                    if (ad_code == 16) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 6);
                        intent.putExtra("cat_name", "Thanks");
                        startActivity(intent);
                    }
                    if (ad_code == 17) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 7);
                        intent.putExtra("cat_name", "Wedding");
                        startActivity(intent);
                    }
                    if (ad_code == 18) {
                        Intent intent = new Intent(MainHomeActivity.this, New_Gallery.class);
                        startActivity(intent);
                    }
                    if (ad_code == 19) {
                        Intent intent = new Intent(MainHomeActivity.this, ExitActivity.class);
                        startActivity(intent);
                    }
                    // The target is open now, so a failure of the request above opens nothing.
                    ad_code = 0;
                }

                // Uses the same table as onAdClosed, but does not request another ad. ad_code is
                // set only while a shown ad is open and cleared when it closes, so a failed load
                // matches no branch and nothing opens a second time.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (ad_code == 1) {
                        Intent intent = new Intent(MainHomeActivity.this, VideoImageRatioSelectActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    if (ad_code == 2) {
                        Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                        startActivity(intent);
                    }
                    if (ad_code == 3) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 1);
                        intent.putExtra("cat_name", "Birthday");
                        startActivity(intent);
                    }
                    if (ad_code == 4) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 2);
                        intent.putExtra("cat_name", "Engagement");
                        startActivity(intent);
                    }
                    if (ad_code == 5) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 3);
                        intent.putExtra("cat_name", "Festival");
                        startActivity(intent);
                    }
                    if (ad_code == 6) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 4);
                        intent.putExtra("cat_name", "House Warming");
                        startActivity(intent);
                    }

                    if (ad_code == 7) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 5);
                        intent.putExtra("cat_name", "Love");
                        startActivity(intent);
                    }
                    if (ad_code == 8) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 6);
                        intent.putExtra("cat_name", "Thanks");
                        startActivity(intent);
                    }
                    if (ad_code == 9) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 7);
                        intent.putExtra("cat_name", "Wedding");
                        startActivity(intent);
                    }
                    if (ad_code == 10) {
                        Intent intent = new Intent(MainHomeActivity.this, TrendingActivity.class);
                        startActivity(intent);
                    }
                    if (ad_code == 11) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 1);
                        intent.putExtra("cat_name", "Birthday");
                        startActivity(intent);
                    }
                    if (ad_code == 12) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 2);
                        intent.putExtra("cat_name", "Engagement");
                        startActivity(intent);
                    }
                    if (ad_code == 13) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 3);
                        intent.putExtra("cat_name", "Festival");
                        startActivity(intent);
                    }
                    if (ad_code == 14) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 4);
                        intent.putExtra("cat_name", "House Warming");
                        startActivity(intent);
                    }
                    if (ad_code == 15) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 5);
                        intent.putExtra("cat_name", "Love");
                        startActivity(intent);
                    }
                    if (ad_code == 16) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 6);
                        intent.putExtra("cat_name", "Thanks");
                        startActivity(intent);
                    }
                    if (ad_code == 17) {
                        Intent intent = new Intent(MainHomeActivity.this, TemplateActivity.class);
                        intent.putExtra("cat_no", 7);
                        intent.putExtra("cat_name", "Wedding");
                        startActivity(intent);
                    }
                    if (ad_code == 18) {
                        Intent intent = new Intent(MainHomeActivity.this, New_Gallery.class);
                        startActivity(intent);
                    }
                    if (ad_code == 19) {
                        Intent intent = new Intent(MainHomeActivity.this, ExitActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // First load request. It comes only after the listener is attached, so a failure of
            // this request is also delivered to it.
            requestNewInterstitial();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the first down event of the back key is handled; other keys and auto-repeats return
     * false, so this method does not consume them. When overlayLayout is null or hidden, the
     * superclass handles back and that ends in onBackPressed. When the overlay is visible, back
     * only empties adContainer and hides the overlay.
     */
    @SuppressLint({"WrongConstant"})
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return false;
        }
        RelativeLayout relativeLayout = overlayLayout;
        if (relativeLayout == null || relativeLayout.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        adContainer.removeAllViews();
        overlayLayout.setVisibility(View.GONE);
        return false;
    }


    /**
     * A result for request code 10 that comes back with RESULT_OK closes this screen as well.
     * Other request codes and result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK)
                    finish();
                break;
        }
    }

    /**
     * Runs only on the PrefetchData worker thread, since a network call on the main thread throws
     * NetworkOnMainThreadException. It posts the "atoken" form field and expects a JSON object
     * whose "data" array holds one object per trending card. Each card becomes a TrendingBGModal
     * appended to arrCardCount. IOException is swallowed silently. A missing key or malformed JSON
     * throws JSONException, which ends the loop and keeps the cards already added.
     */
    private void getCards() {

        HttpClient httpclient = new DefaultHttpClient();

        HttpPost httppost = new HttpPost("https://templates.example/ads_service/get_invitation_template_trending.php");

        try {
            // 3 is only the list's starting capacity; one pair is added.
            List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>(3);

            nvps.add(new BasicNameValuePair("atoken", "YOUR_API_TOKEN"));

            httppost.setEntity(new UrlEncodedFormEntity(nvps));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            String responseString = EntityUtils.toString(response.getEntity());
            JSONObject jObject = new JSONObject(responseString);
            JSONArray jsonArray = jObject.getJSONArray("data");
            // getInt throws JSONException when "success" is missing, which jumps to the catch
            // before any card is parsed.
            int success = jObject.getInt("success");
            Log.i("Response : ", "" + responseString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = jsonObject.getInt("id");
                int temp_id = jsonObject.getInt("temp_id");
                String img_thumb = jsonObject.getString("img_thumb");
                String ver_img = jsonObject.getString("ver_img");
                String hor_img = jsonObject.getString("hor_img");
                String square_img = jsonObject.getString("square_img");
                int cat_id = jsonObject.getInt("cat_id");
                // The server field "count" is stored as the model's download count.
                int download_count = jsonObject.getInt("count");

                TrendingBGModal temp_obj = new TrendingBGModal();
                temp_obj.setId(id);
                temp_obj.setTemp_id(temp_id);
                temp_obj.setImg_thumb(img_thumb);
                temp_obj.setVer_img(ver_img);
                temp_obj.setHor_img(hor_img);
                temp_obj.setSquare_img(square_img);
                temp_obj.setCat_id(cat_id);
                temp_obj.setDown_count(download_count);
                arrCardCount.add(temp_obj);
                // Called after every append with the same arrCardCount list, so the static
                // trending item holds the cards collected so far at each step.
                TrendingBGModal.setArrCardsTrendingItem(arrCardCount);
            }


        } catch (IOException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super, so back never closes this activity by itself. It opens ExitActivity
     * with ad_code 19, either at once or after the interstitial closes.
     */
    public void onBackPressed() {
        if (mInterstitialAd == null) {
            startActivity(new Intent(MainHomeActivity.this, ExitActivity.class));
        } else {
            if (mInterstitialAd.isLoaded()) {
                ad_code = 19;
                mInterstitialAd.show();
            } else {
                startActivity(new Intent(MainHomeActivity.this, ExitActivity.class));

            }
        }


    }

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as offline. A
     * network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Returning true makes the inflated menu_main items appear in the toolbar.
     */
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item reuses the back-press route through ad_code 19. Privacy and consent open
        // their own screens. Rate and share need isOnline and show a toast otherwise. Contact
        // opens a mail chooser.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mInterstitialAd == null) {
                    startActivity(new Intent(MainHomeActivity.this, ExitActivity.class));
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        ad_code = 19;
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(MainHomeActivity.this, ExitActivity.class));

                    }
                }
                return true;
            case R.id.privacy:
                Intent gomain = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                gomain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gomain);
                return true;
            case R.id.rate:
                if (isOnline()) {
                    // The store page is built from this app's own package name, so it stays
                    // correct if the application id changes.
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myAppLinkToMarket);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.share:
                if (isOnline()) {
                    shareText = "Hi! I'm using a Video Invitation Maker Application. Check it out: ";
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The share text and the store address are joined with no separator; the space
                    // after the colon belongs to shareText.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;

            case R.id.contact:

                String emailBody = "";

                Intent sendEmail = new Intent(android.content.Intent.ACTION_SEND);

                sendEmail.setType("message/rfc822");

                sendEmail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@invitations.example"});

                sendEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

                sendEmail.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);

                try {

                    // ActivityNotFoundException is caught and ignored, so a device with no
                    // matching handler just sees nothing happen.
                    startActivity(Intent.createChooser(sendEmail, "Send mail..."));

                } catch (ActivityNotFoundException ex) {

                }

                return true;
            case R.id.change_consent:
                Intent gochangeconsent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                gochangeconsent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(gochangeconsent);
                return true;
            default:

                // Items not listed above go to the superclass, which returns false for items it
                // does not handle.
                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Runs getCards off the main thread and sets the trending adapter back on the main thread.
     * AsyncTask guarantees that onPostExecute runs after doInBackground has returned and sees its
     * writes to arrCardCount.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {

            getCards();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty list means offline, a failed request or zero cards; in all three the
            // trending row keeps no adapter.
            if (!arrCardCount.isEmpty()) {
                TrendingMainAdapter trendingMainAdapter = new TrendingMainAdapter(MainHomeActivity.this, arrCardCount);
                recycler_trending.setAdapter(trendingMainAdapter);
            }
        }
    }


    /**
     * Clears every entry in "Temp_img" whenever this activity is destroyed; with unspecified
     * orientation on API 26 and later that includes a rotation that recreates it. The receiver is
     * unregistered before super.onDestroy, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        sharedPreferences.edit().clear()
                .apply();
        unregisterReceiver(firstReceiver);
        super.onDestroy();
    }

    /**
     * Inner class, so finish() closes the enclosing MainHomeActivity. The filter registered in
     * onCreate only lets ACTION_CLOSE through, and the action check repeats that test.
     */
    class FirstReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            if (action.equals(ACTION_CLOSE)) {
                finish();
            }
        }
    }

    /**
     * Returns the stored flag, which defaults to false, so despite the name it returns false on
     * the first run and true afterwards. When the flag is false it writes true with commit, which
     * blocks until the write reaches disk, so the next launch reads true. It reads this.context,
     * which onCreate sets before calling it.
     */
    private boolean checkNewInstall() {
        Context context = this.context;
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
        boolean isNewInstall = prefs.getBoolean(INSTALL_PREF, false);
        if (!isNewInstall) {
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return isNewInstall;
    }


    /**
     * Posts this app's package name, the clicked package name and adtype "1" to adurl plus
     * "updatecount.php". It must run off the main thread, and only UpdateCounter's worker thread
     * calls it. The response body goes into result, and every exception is swallowed.
     */
    private void updateCounter(final String packname) {

        HttpClient httpclient = new DefaultHttpClient();

        HttpPost httppost = new HttpPost(adurl + "updatecount.php");

        try {

            List<BasicNameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("frompackagename",
                    context.getPackageName()));
            nvps.add(new BasicNameValuePair("clickedpackagename", packname));
            nvps.add(new BasicNameValuePair("adtype", "1"));

            httppost.setEntity(new UrlEncodedFormEntity(nvps));


            // Execute HTTP Post Request

            HttpResponse response = httpclient.execute(httppost);

            result = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", "" + result);


        } catch (Exception e) {


        }

    }

    /**
     * Posts only this app's package name to adurl plus "updatedownloadcount.php" and keeps the
     * reply in result. Any exception, including a failed request, is swallowed. It runs on
     * UpdateDownloadCounter's worker thread after onCreate has tried to decrypt adurl.
     */
    private void updateDownloadCounter() {

        HttpClient httpclient = new DefaultHttpClient();

        HttpPost httppost = new HttpPost(adurl+"updatedownloadcount.php");

        try {

            List<BasicNameValuePair> nvps = new ArrayList<>();
            nvps.add(new BasicNameValuePair("packagename", context.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nvps));


            // Execute HTTP Post Request

            HttpResponse response = httpclient.execute(httppost);

            result = EntityUtils.toString(response.getEntity());

            Log.i("Response : ", "" + result);


        } catch (Exception e) {


        }

    }

    /**
     * Moves updateDownloadCounter onto a worker thread. The pre- and post-execute hooks add
     * nothing beyond the superclass calls.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();

        }


        protected Void doInBackground(Void... arg0) {

            updateDownloadCounter();
            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Passes its first string argument to updateCounter as the clicked package name. execute must
     * be given at least one string, or arg0[0] throws ArrayIndexOutOfBoundsException.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();

        }


        protected Void doInBackground(String... arg0) {

            updateCounter(arg0[0]);
            return null;
        }


        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

}

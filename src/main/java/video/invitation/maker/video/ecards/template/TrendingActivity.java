/*
 * Shows a two-column grid of trending invitation templates fetched from a remote service, with an
 * optional banner ad and an overflow menu. onCreate sets up the window, toolbar and ad, and then
 * starts PrefetchData only when a network is reported. Its background step, getCards, fills
 * arrCardCount, and onPostExecute then attaches a TrendingAdapter over that same list on the UI
 * thread. Tapping a cell copies the chosen template's id and image strings into the "Temp_img"
 * preferences before opening VideoImageRatioSelectActivity, which is how the selection reaches the
 * next screen.
 */
package video.invitation.maker.video.ecards.template;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.invitation.maker.video.ecards.ChangeConsent_Activity;
import video.invitation.maker.video.ecards.Privacy_Policy_activity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.TheCardShop_Const;
import video.invitation.maker.video.ecards.VideoImageRatioSelectActivity;

public class TrendingActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView list_card_all;
    TrendingAdapter cardListAllAdapter;
    /**
     * Filled on the background thread by getCards and later read on the UI thread by the adapter
     * and the click listener; it is never cleared here, so entries only accumulate.
     */
    ArrayList<TrendingBGModal> arrCardCount = new ArrayList<>();
    SharedPreferences sharedPreferences;
    private Context context;
    SharedPreferences.Editor edt_img;
    /**
     * Index of the most recently tapped cell, set by the click listener.
     */
    int img_pos;
    SharedPreferences spref;
    /**
     * Consent mode read from "pref_ads": 0 selects a standard ad request, and any other value
     * selects a non-personalized one.
     */
    int ads_const;
    RelativeLayout layout;

    /**
     * Builds the AdMob network extras bundle whose "npa" value of "1" asks for non-personalized
     * ads; only the non-zero ads_const branch in onCreate uses it.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setStatusBarColor needs API 21, and the color only shows when system bar backgrounds are
        // drawn and translucent status is off, hence the flag changes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_color));

        }

        setContentView(R.layout.video_trending_activity);

        list_card_all = (RecyclerView) findViewById(R.id.recycler_trending1);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The consent mode is read once per creation, so a change made elsewhere takes effect only
        // when this screen is created again.
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);
        layout = (RelativeLayout) findViewById(R.id.adView);

        // When ads are switched off globally, no AdView is added and the layout stays empty. Both
        // branches add the same smart banner and differ only in the request they load.
        if (TheCardShop_Const.isActive_adMob) {
            if (ads_const == 0) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(TheCardShop_Const.BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(TheCardShop_Const.BANNER_AD_PUB_ID);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle()).build();
                adView.loadAd(adRequest);
            }
        }

        context = this;
        // "Temp_img" carries the selection to the next screen; one editor is created here and
        // reused for every tap.
        sharedPreferences = getApplicationContext()
                .getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();
        // Without a network no fetch runs at all, so the grid never gets an adapter and stays
        // blank; this screen has no retry.
        if (isOnline()) {
            new PrefetchData().execute();

        } else {
            Toast toast = Toast.makeText(context,
                    "No Internet Connection", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        list_card_all.setHasFixedSize(true);
        list_card_all.setLayoutFrozen(true);
        // Two columns; TrendingAdapter sizes each thumbnail from half the stored screen width to
        // match this.
        final GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 2);
        gridlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list_card_all.setLayoutManager(gridlayoutManager);
        ItemClickSupport.addTo(list_card_all).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView,
                                              int position, View v) {
                        // Clicks can only arrive after the adapter is attached, so position always
                        // indexes an entry that getCards already added.
                        img_pos = position;
                        // Writes the selection as one batch: the flag 1 under "activity", the
                        // template id, and the vertical, horizontal and square image strings.
                        edt_img.putInt("activity", 1);
                        edt_img.putInt("temp_id", arrCardCount.get(img_pos).getTemp_id());
                        edt_img.putString("img_ver", arrCardCount.get(position).getVer_img());
                        edt_img.putString("img_hor", arrCardCount.get(position).getHor_img());
                        edt_img.putString("img_square", arrCardCount.get(position).getSquare_img());

                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so the activity started next in this process already reads the
                        // new values.
                        edt_img.apply();
                        Intent act = new Intent(TrendingActivity.this, VideoImageRatioSelectActivity.class);
                        startActivity(act);
                    }
                }
        );
    }


    /**
     * Runs getCards off the main thread because the HTTP call blocks; results are only handed to
     * the grid in onPostExecute, which runs on the UI thread.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getCards();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // An empty list means the request failed, the response had no entries, or parsing
            // broke on the first entry; in each case no adapter is set. If parsing fails partway,
            // the entries added before the failure are still shown.
            if (!arrCardCount.isEmpty()) {
                cardListAllAdapter = new TrendingAdapter(TrendingActivity.this, arrCardCount);
                list_card_all.setAdapter(cardListAllAdapter);
            }
        }
    }

    /**
     * Posts a fixed access token as a form field, reads the whole body as a string and expects a
     * JSON object with a "data" array; each element becomes a TrendingBGModal appended to
     * arrCardCount. Network and JSON errors are caught and end the work early, keeping whatever
     * was parsed so far.
     */
    private void getCards() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost;
        httppost = new HttpPost("https://templates.example/ads_service/get_invitation_template_trending.php");
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("atoken", "ACCESS_TOKEN_PLACEHOLDER"));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntity = response.getEntity();
            String strCategory = EntityUtils.toString(resEntity);
            JSONObject json = new JSONObject(strCategory);
            // getJSONArray and getInt throw JSONException when a key is missing, so a response
            // without "data" or "success" produces no entries.
            JSONArray data = json.getJSONArray("data");

            int success = json.getInt("success");
            Log.i("Response : ", "" + strCategory);
            for (int i = 0; i < data.length(); i++) {
                JSONObject jObj = data.getJSONObject(i);

                // All eight fields are required; one missing or mistyped field stops the loop at
                // that element.
                int id = jObj.getInt("id");
                int temp_id = jObj.getInt("temp_id");
                String img_thumb = jObj.getString("img_thumb");
                String ver_img = jObj.getString("ver_img");
                String hor_img = jObj.getString("hor_img");
                String square_img = jObj.getString("square_img");
                int cat_id = jObj.getInt("cat_id");
                int count = jObj.getInt("count");

                TrendingBGModal cardCount = new TrendingBGModal();

                cardCount.setId(id);
                cardCount.setTemp_id(temp_id);
                cardCount.setImg_thumb(img_thumb);
                cardCount.setVer_img(ver_img);
                cardCount.setHor_img(hor_img);
                cardCount.setSquare_img(square_img);
                cardCount.setCat_id(cat_id);
                // The server's "count" becomes the download count shown under each thumbnail.
                cardCount.setDown_count(count);

                arrCardCount.add(cardCount);

                // Stores the same list reference, not a copy, so the static field and this
                // activity share one list; repeating it on every iteration changes nothing after
                // the first.
                TrendingBGModal.setArrCardsTrendingItem(arrCardCount);
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates the menu whose contact, privacy, consent, rate and share items are handled below.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.contact:
                // The message/rfc822 type limits the chooser to mail apps; the subject and body
                // start empty.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, "");
                // If no app can handle the chooser, the exception is swallowed and the tap does
                // nothing.
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }
                return true;

            case R.id.privacy:
                Intent i = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                // CLEAR_TOP reuses an existing instance of the target in the task and closes the
                // activities above it, instead of stacking a new copy.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;

            case R.id.change_consent:
                Intent change_consent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                change_consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(change_consent);
                return true;



            case R.id.rate:
                // Opens the store page for this app's own package name; offline, only a toast is
                // shown.
                if (isOnline()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if (isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The share text ends with the store link built from this app's package name.
                    String shareBody = "Hi! I'm using a Video Invitation Maker application. Check it out: http://play.google.com/store/apps/details?id="
                            + getApplicationContext().getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Counts a network that is still connecting as online; getActiveNetworkInfo returns null when
     * there is no default network, which counts as offline. This reports link state only, not
     * whether the server can be reached.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

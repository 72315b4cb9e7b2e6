/*
 * Shows the templates of one category in a two-column grid, with an optional banner ad above it.
 * onCreate reads the category number and name from the launching intent and loads that category's
 * cards from DBHelper into TemplateListAllAdapter. It also starts a background request for
 * per-category download counts, which later reach the adapter through updateCount. Tapping a card
 * that is not stored yet starts DownloadCardTask plus a second request that reports the view to
 * the server. Tapping a stored card writes its data to the Temp_img preferences and opens
 * VideoImageRatioSelectActivity, while the options menu covers consent, privacy, rating, sharing
 * and contact.
 */
package video.invitation.maker.video.ecards.template;

import android.app.ProgressDialog;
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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
import video.invitation.maker.video.ecards.template.database.DBHelper;

public class TemplateActivity extends AppCompatActivity
{
    RecyclerView list_card_all;
    int pos, img_pos;
    SharedPreferences preferences, spref, sharedPreferences;
    SharedPreferences.Editor editor, edt_img;

    RelativeLayout layout;
    DBHelper dbHelper;
    ArrayList<BGModal> arrCardCount;
    ArrayList<BGModal> arrCardsItemsCount;
    TemplateListAllAdapter cardListAllAdapter;
    private Context context;
    /**
     * Holds the raw body of the latest count response. It starts as "blank" and changes only when
     * getIndividualCardCount reads a body, and because it is static it outlives any one instance
     * of this activity.
     */
    public static String countResponse = "blank";
    Toolbar toolbar;
    TextView txt_cat_name;
    ImageView temp_icon;
    int cat_no, ads_const;
    String cat_name;
    ProgressDialog progress;


    /**
     * Builds the extras that mark an ad request as non-personalized: the npa key set to "1" is
     * read by the AdMob adapter. It is attached only when the stored ads_const is not 0.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status_color));
        }

        setContentView(R.layout.video_template_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // ads_const in the pref_ads file picks the kind of ad request. A missing value reads as 0,
        // which gives the standard request below.
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        ads_const = spref.getInt("ads_const", 0);

        layout = (RelativeLayout) findViewById(R.id.adView);
        // Both branches put the same smart banner into the adView container and differ only in
        // whether the request carries the non-personalized extras. When isActive_adMob is false,
        // no ad view is added at all.
        if (TheCardShop_Const.isActive_adMob)
        {
            if (ads_const == 0)
            {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(TheCardShop_Const.BANNER_AD_PUB_ID);

                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
            else
            {
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.SMART_BANNER);
                mAdView.setAdUnitId(TheCardShop_Const.BANNER_AD_PUB_ID);
                layout.addView(mAdView);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .build();
                mAdView.loadAd(adRequest);
            }
        }

        context = this;
        dbHelper=new DBHelper(context);

        Intent intent = getIntent();
        // A missing cat_no extra defaults to 1. A missing cat_name gives null, which leaves the
        // title text empty.
        cat_no = intent.getIntExtra("cat_no",1);
        cat_name = intent.getStringExtra("cat_name");
        preferences = this.context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Temp_img is the store that the click handler below fills with the chosen template's id
        // and image data.
        sharedPreferences = getApplicationContext().getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();

        list_card_all = (RecyclerView) findViewById(R.id.recycler_template);

        txt_cat_name = (TextView) findViewById(R.id.txt_cat_name);
        txt_cat_name.setText(cat_name);

        temp_icon = (ImageView)findViewById(R.id.temp_icon);
        // Categories 1 to 7 each set one icon. Any other number leaves the icon that the layout
        // already shows.
        if (cat_no == 1)
        {
            temp_icon.setImageResource(R.drawable.category_birthday);
        }
        if (cat_no == 2)
        {
            temp_icon.setImageResource(R.drawable.category_engagement);
        }
        if (cat_no == 3)
        {
            temp_icon.setImageResource(R.drawable.category_festivalst);
        }
        if (cat_no == 4)
        {
            temp_icon.setImageResource(R.drawable.category_house_warming);
        }
        if (cat_no == 5)
        {
            temp_icon.setImageResource(R.drawable.category_love);
        }
        if (cat_no == 6)
        {
            temp_icon.setImageResource(R.drawable.category_thanks);
        }
        if (cat_no == 7)
        {
            temp_icon.setImageResource(R.drawable.category_wedding);
        }

        arrCardsItemsCount = new ArrayList<BGModal>();
        // onPostExecute of this task runs on the main thread, so it can only run after onCreate
        // returns. By then cardListAllAdapter is assigned and updateCount can be called on it.
        new PrefetchData_IndividualCardCount().execute();

        list_card_all.setHasFixedSize(true);
        list_card_all.setLayoutFrozen(true);
        // Lays the rows out two per line, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        list_card_all.setLayoutManager(mLayoutManager);

        arrCardCount = new ArrayList<>();
        // If the database read or the count lookup throws, the empty lists created above stay in
        // place, so the grid starts empty instead of failing.
        try {
            arrCardCount = dbHelper.getCards(cat_no);
            BGModal modal = new BGModal();
            // Takes whatever counts BGModal holds at this moment; fresh counts arrive later
            // through updateCount.
            arrCardsItemsCount = modal.getArrCardsItem();
        } catch (Exception e) {}

        cardListAllAdapter = new TemplateListAllAdapter(TemplateActivity.this, arrCardCount,arrCardsItemsCount);
        list_card_all.setAdapter(cardListAllAdapter);

        ItemClickSupport.addTo(list_card_all)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        // Re-reads the cards so that a download finished since the adapter was
                        // built shows its new down_flag; position then indexes this fresh list.
                        arrCardCount = dbHelper.getCards(cat_no);
                        // Wraps the tapped row view in a new holder, which gives direct access to
                        // its download, progress and use-it layouts.
                        TemplateAllHolderView holder = new TemplateAllHolderView(v);
                        BGModal modal = arrCardCount.get(position);
                        // down_flag 0 means the template images are not stored yet, so the tap
                        // starts a download. Any other value means the card is stored and opens at
                        // once.
                        if (modal.getDown_flag() == 0)
                        {
                            if (isOnline()) {
                                    holder.lin_download.setVisibility(View.GONE);
                                    holder.lin_download_progress.setVisibility(View.VISIBLE);
                                    // Marks the card QUEUED before its task runs on the thread
                                    // pool. Several cards can therefore download at the same time
                                    // instead of waiting in AsyncTask's default serial queue.
                                    modal.setDownloadState(BGModal.DownloadState.QUEUED);
                                    new DownloadCardTask(context, "" + modal.getTemp_id(), modal.getImg_thumb(), modal,holder.lin_useit, holder.pbar,cat_no,cardListAllAdapter).
                                            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    // Reports the tapped template id to the server as a separate
                                    // task; its reply is only logged.
                                    new PrefetchData_cardcount(""+arrCardCount.get(position).getTemp_id()).execute();
                            }
                            else
                            {
                                Toast toast = Toast.makeText(context,"No Internet Connection",
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                        else
                        {
                            // Writes the hand-off for VideoImageRatioSelectActivity: activity is
                            // set to 2, plus the template id. Preferences cannot hold arrays, so
                            // the three image arrays are stored as their Arrays.toString text, for
                            // example [1, 2, 3].
                            edt_img.putInt("activity", 2);
                            edt_img.putInt("temp_id",arrCardCount.get(position).getTemp_id());
                            edt_img.putString("img_ver", Arrays.toString(arrCardCount.get(position).getDown_ver_img()));
                            edt_img.putString("img_hor", Arrays.toString(arrCardCount.get(position).getDown_hor_img()));
                            edt_img.putString("img_square", Arrays.toString(arrCardCount.get(position).getDown_square_img()));
                            // apply updates the in-memory preferences at once and writes to disk
                            // later, so the next activity in this process already sees the values
                            // when it starts.
                            edt_img.apply();
                            Intent intent = new Intent(TemplateActivity.this, VideoImageRatioSelectActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Fetches the per-category download counts off the main thread, then hands them to the adapter
     * back on the main thread.
     */
    private class PrefetchData_IndividualCardCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            getIndividualCardCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            BGModal modal = new BGModal();
            // The counts are not returned from doInBackground. They are read back through
            // BGModal's getArrCardsItem, which is where getIndividualCardCount left them.
            arrCardsItemsCount = modal.getArrCardsItem();
            cardListAllAdapter.updateCount(arrCardsItemsCount);
        }

    }

    /**
     * Runs updateCardCounter off the main thread for one template. temp_id holds that
     * template's id as text.
     */
    private class PrefetchData_cardcount extends AsyncTask<Void, Void, Void> {
        String temp_id;
        public PrefetchData_cardcount( String temp_id) {
            this.temp_id = temp_id;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            updateCardCounter(temp_id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Posts the template id as the temp_id form field and only logs the reply body. Protocol and
     * I/O errors end the call quietly, with no retry.
     */
    private void updateCardCounter(String temp_id) {
        HttpResponse response;
        String responseStr = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://service.example/ads_service/updateinvitationtemplateviewcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("temp_id", temp_id));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            response = httpclient.execute(httppost);

            HttpEntity entity = response.getEntity();
            responseStr = EntityUtils.toString(entity);

            Log.i("Response : ", "" + responseStr);

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Posts the category number as cat_id and parses a reply shaped like
     * {"success":1,"data":[{"cat_id":..,"count":..}]}. For example, one entry with cat_id 3 and
     * count 12 becomes a BGModal with those values, shown as "Download : 12" on the first row. Any
     * success value other than 1 leaves the stored counts untouched, and network or JSON errors
     * stop the parse where they occur.
     */
    private void getIndividualCardCount() {
        HttpResponse response;
        String responseStr = null;
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(
                "https://service.example/ads_service/get_invitation_template_viewcount.php");

        ArrayList<BGModal> posts = new ArrayList<>();
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("cat_id", "" + cat_no));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            response = httpclient.execute(httppost);

            HttpEntity entity = response.getEntity();
            responseStr = EntityUtils.toString(entity);
            // Copies the raw body into the static countResponse before parsing, so it is kept even
            // when the JSON turns out to be invalid.
            countResponse = responseStr;
            Log.i("Response : ", "" + responseStr);

            JSONObject result = new JSONObject(responseStr);
            JSONArray jarray = null;
            if (result.getInt("success") == 1) {
                jarray = result.getJSONArray("data");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject jObject = jarray.getJSONObject(i);
                    int cat_id = jObject.getInt("cat_id");
                    int d_count = jObject.getInt("count");

                    BGModal post = new BGModal();
                    post.setCat_id(cat_id);
                    post.setDown_count(d_count);
                    posts.add(post);
                    BGModal modal = new BGModal();
                    // Each pass hands the same growing list to setArrCardsItem, so after the loop
                    // it carries every entry in server order. The adapter then shows entry i on
                    // row i.
                    modal.setArrCardsItem(posts);
                }
            }
            if (jarray != null) {
                Log.i("Array Size : ", "" + jarray.length());
            }
        } catch (ClientProtocolException e) {
        } catch (JSONException e) {
        } catch (IOException e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen. Consent and privacy open with CLEAR_TOP, so if one of them is
        // already in the task, the screens above it are closed instead of stacking a second copy.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.change_consent:
                Intent i = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                return true;
            case R.id.privacy:
                Intent policy = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                policy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(policy);
                return true;
            case R.id.rate:
                // Rating and sharing are offered only with a network. The store page link is built
                // from this app's package name, and NEW_TASK opens it outside this task.
                if(isOnline())
                {
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                }
                else
                {
                    Toast toast = Toast.makeText(getApplicationContext(),"No Internet Connection..",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                if(isOnline())
                {
                    Intent inew = new Intent(Intent.ACTION_SEND);
                    inew.setType("text/plain");
                    inew.putExtra(Intent.EXTRA_TEXT,"Hi! I'm using a Video Invitation Maker application. Check it out: "+"http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    inew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(inew, "Share with Friends"));
                }
                else
                {
                    Toast toast = Toast.makeText(getApplicationContext(),"No Internet Connection..",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                return true;
            case R.id.contact:
                // Sends the contact mail through a chooser. ActivityNotFoundException, raised when
                // nothing can handle the intent, is caught and ignored, so the tap then does
                // nothing.
                Intent contact = new Intent(Intent.ACTION_SEND);
                contact.setType("message/rfc822");
                contact.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
                contact.putExtra(Intent.EXTRA_SUBJECT, "");
                contact.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(contact, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {}
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true when an active network is connected or still connecting. With no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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

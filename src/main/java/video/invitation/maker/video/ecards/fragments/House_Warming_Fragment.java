/*
 * Lists category 4 card templates from the local database in a two-column grid. A tap either
 * downloads the template or returns it to the calling activity. While the view is built, a
 * background POST fetches per-template counts for the category. BGModal's shared list carries
 * those counts from the background thread to onPostExecute, which passes them to the adapter.
 * Tapping an undownloaded card runs DownloadCardTask and posts a view-count update. Tapping a
 * downloaded card finishes the host with result code 1003 or 1002, chosen by the "pos" preference.
 */
package video.invitation.maker.video.ecards.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.template.BGModal;
import video.invitation.maker.video.ecards.template.DownloadCardTask;
import video.invitation.maker.video.ecards.template.ItemClickSupport;
import video.invitation.maker.video.ecards.template.TemplateListAllAdapter;
import video.invitation.maker.video.ecards.template.database.DBHelper;
import video.invitation.maker.video.ecards.videoeditor.activity.EditorActivity;

@SuppressLint("ValidFragment")
public class House_Warming_Fragment extends Fragment {

    ArrayList<BGModal> arrCardCount, arrCardsItemsCount;
    TemplateAllHolderView viewHolder;
    DBHelper dbHelper;
    Context context;
    /**
     * Raw text of the most recent count response across all instances; "blank" until one arrives.
     */
    public static String countResponse = "blank";
    SharedPreferences sharedPreferences, preferences;
    SharedPreferences.Editor edt_img;
    int img_pos;
    private RecyclerView recyclerView;
    /**
     * One value drives the database query, the server "cat_id" parameter and DownloadCardTask.
     */
    int cat_no = 4;
    TemplateListAllAdapter cardListAllAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.templatelist_fragment, container, false);
        context = getActivity();
        dbHelper = new DBHelper(context);

        recyclerView = (RecyclerView) v.findViewById(R.id.grid);

        sharedPreferences = getActivity().getSharedPreferences("Temp_img", Activity.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();
        arrCardCount = new ArrayList<>();
        arrCardsItemsCount = new ArrayList<>();

        // It is started before the adapter is created. This works because its onPostExecute is
        // queued on the main thread and cannot run until onCreateView has returned with
        // cardListAllAdapter set.
        new PrefetchData_IndividualCardCount().execute();

        // Lets the RecyclerView skip remeasuring itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutFrozen(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);


        // A failing query leaves the two empty lists from above in place, so the adapter is still
        // created.
        try {

            arrCardCount = dbHelper.getCards(cat_no);
            BGModal bgModal = new BGModal();
            arrCardsItemsCount = bgModal.getArrCardsItem();

        } catch (Exception e) {

        }


        cardListAllAdapter = new TemplateListAllAdapter(getActivity(), arrCardCount, arrCardsItemsCount);

        recyclerView.setAdapter(cardListAllAdapter);


        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                img_pos = position;
                // The cards are fetched again on each tap so that a download finished since then
                // shows in down_flag. position is looked up in this new list.
                arrCardCount = dbHelper.getCards(cat_no);
                // Built from the clicked item view so that its download widgets can be toggled in
                // place.
                viewHolder = new TemplateAllHolderView(v);

                BGModal bgModal = arrCardCount.get(position);

                // A flag of 0 starts a download when online; every other flag value returns the
                // card's ids and image fields to the caller.
                if (bgModal.getDown_flag() == 0) {
                    if (isOnline()) {
                        viewHolder.lin_download.setVisibility(View.GONE);
                        viewHolder.lin_download_progress.setVisibility(View.VISIBLE);

                        bgModal.setDownloadState(BGModal.DownloadState.QUEUED);

                        // executeOnExecutor with the thread pool lets this download run alongside
                        // the serial AsyncTask queue that the count requests use.
                        new DownloadCardTask(context, "" + bgModal.getTemp_id()
                                , bgModal.getImg_thumb(), bgModal, viewHolder.lin_useit,
                                viewHolder.pbar, cat_no, cardListAllAdapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        //update server view count for card
                        new PrefetchData_cardcount(arrCardCount.get(position).getTemp_id() + "").execute();

                    } else {
                        Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();


                    }

                } else {
                    preferences = getActivity().getSharedPreferences("My_pref", Activity.MODE_PRIVATE);

                    // A missing "pos" reads as 0 and behaves like preview. Only 0 and 1 produce a
                    // result; other values leave the tap with no effect.
                    int pos = preferences.getInt("pos", 0);


                    if (pos == 0) {

                        Context mContext = getContext();
                        // No activity is launched from here. The intent only carries the extras
                        // back through setResult, and finish() returns them to the activity that
                        // opened the host.
                        Intent intent = new Intent(mContext, PreviewActivity.class);

                        intent.putExtra("frag", 2);

                        intent.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                        intent.putExtra("img_ver", arrCardCount.get(position).getDown_ver_img());
                        intent.putExtra("img_hor", arrCardCount.get(position).getDown_hor_img());
                        intent.putExtra("img_square", arrCardCount.get(position).getDown_square_img());

                        getActivity().setResult(1003, intent);
                        getActivity().finish();

                    }

                    if (pos == 1) {
                        Context mContext = getContext();
                        Intent intent = new Intent(mContext, EditorActivity.class);

                        intent.putExtra("frag", 2);

                        intent.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                        intent.putExtra("img_ver", arrCardCount.get(position).getDown_ver_img());
                        intent.putExtra("img_hor", arrCardCount.get(position).getDown_hor_img());
                        intent.putExtra("img_square", arrCardCount.get(position).getDown_square_img());

                        getActivity().setResult(1002, intent);
                        getActivity().finish();

                    }

                }
            }
        });


        return v;
    }

    /**
     * Posts "temp_id" form-encoded and logs the reply only. Protocol and I/O exceptions are caught
     * without effect. It is called only from PrefetchData_cardcount's background thread.
     */
    private void updateCardCounter(String temp_id) {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://cards.example/service/updateinvitationtemplateviewcount.php");
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("temp_id", temp_id));


            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = httpClient.execute(httpPost);
            String responseStr = EntityUtils.toString(response.getEntity());


            Log.i("Response : ", "" + responseStr);


        } catch (ClientProtocolException e) {


        } catch (IOException e) {


        }

    }

    /**
     * Wraps updateCardCounter so the network call stays off the main thread. The constructor
     * captures the id because doInBackground receives none.
     */
    private class PrefetchData_cardcount extends AsyncTask<Void, Void, Void> {

        String temp_id = "";

        public PrefetchData_cardcount(String temp_id) {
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
     * Nothing is published unless "success" is 1. An entry missing "cat_id" or "count" throws
     * JSONException, which ends parsing at that entry.
     */
    private void getIndividualCardCount() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://cards.example/service/get_invitation_template_viewcount.php");

        // This list is local and shadows the field, so the adapter's card list is left unchanged.
        ArrayList<BGModal> arrCardCount = new ArrayList<>();


        try {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("cat_id", cat_no + ""));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


            HttpResponse response = httpClient.execute(httpPost);
            String responseStr = EntityUtils.toString(response.getEntity());
            // The raw text is stored before JSON parsing, so it survives a parse failure.
            countResponse = responseStr;


            Log.i("Response : ", "" + responseStr);


            JSONObject json_obj = new JSONObject(responseStr);
            int success = json_obj.getInt("success");
            JSONArray jArray = null;
            if (success == 1) {
                jArray = json_obj.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject jsonObject = jArray.getJSONObject(i);

                    int cat_id = jsonObject.getInt("cat_id");
                    int count = jsonObject.getInt("count");

                    BGModal modal = new BGModal();
                    modal.setCat_id(cat_id);
                    modal.setDown_count(count);

                    arrCardCount.add(modal);
                    // The same list is republished after each add, so a loop over 2 entries ends
                    // with a published list of 2. If parsing fails midway, the entries before the
                    // failure remain published.
                    BGModal.setArrCardsItem(arrCardCount);
                }
            }

            // Reports 0 when no "data" array was read.
            Log.i("Array Size : ", "" + (jArray != null ? jArray.length() : 0));

        } catch (ClientProtocolException e) {


        } catch (IOException e) {


        } catch (JSONException e) {

        }

    }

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


            // This runs even if the request failed, so the adapter gets the list getArrCardsItem
            // holds at that time.
            BGModal bgModal = new BGModal();
            arrCardsItemsCount = bgModal.getArrCardsItem();
            cardListAllAdapter.updateCount(arrCardsItemsCount);


        }
    }

    /**
     * A null active network gives false. A connecting network counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }
}

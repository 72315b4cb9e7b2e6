/*
 * Lists the invitation templates of category 2 in a two-column grid read from the local database,
 * showing per-template view counts fetched from a web service. onCreateView fires a background
 * count request, then builds the adapter from the database rows and from counts kept statically in
 * BGModal; when the request completes, the new counts are read back from that store and passed to
 * the adapter. A tap on an undownloaded template starts a DownloadCardTask plus a request that
 * posts the template id to a view-counter service. A tap on a downloaded template sends its image
 * paths back to the calling activity as a result and closes it.
 */
package video.invitation.maker.video.ecards.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
public class EngagementFragment extends Fragment {
    Context context;
    DBHelper dbHelper;
    private RecyclerView recyclerView;
    ArrayList<BGModal> arrCardCount;
    ArrayList<BGModal> arrCardsItemsCount;
    /**
     * Category used for the count request, for DownloadCardTask and for the click-time reload;
     * onCreateView loads category 2 by literal, so both values must stay equal.
     */
    int cat_no = 2;
    TemplateListAllAdapter cardListAllAdapter;
    TemplateAllHolderView viewHolder;

    /**
     * Static, so the last raw count reply is shared by every instance of this class; remains
     * "blank" until some request returns a body.
     */
    public static String countResponse = "blank";
    int img_pos;
    SharedPreferences sharedPreferences, preferences;
    SharedPreferences.Editor edt_img;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.templatelist_fragment, container, false);

        context = getActivity();
        dbHelper = new DBHelper(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.grid);

        sharedPreferences = getActivity().getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();

        arrCardCount = new ArrayList<>();
        arrCardsItemsCount = new ArrayList<>();

        // Safe to start before cardListAllAdapter is assigned: the completion callback is queued
        // on the main thread and runs only after onCreateView finishes.
        new PrefetchData_IndividualCardCount().execute();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Should reading the database or the count store throw, the grid is built from the empty
        // lists made above.
        try {
            arrCardCount = dbHelper.getCards(2);
            new BGModal();
            // The static store may still hold counts written by another category's fragment until
            // this fragment's request completes.
            arrCardsItemsCount = BGModal.getArrCardsItem();
        } catch (Exception e) {
        }

        cardListAllAdapter = new TemplateListAllAdapter(getActivity(), arrCardCount, arrCardsItemsCount);
        recyclerView.setAdapter(cardListAllAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                img_pos = position;
                // Re-reading on each tap picks up download flags changed since the grid was built;
                // the tapped position must match the order getCards returns.
                arrCardCount = dbHelper.getCards(cat_no);

                // get view of item
                viewHolder = new TemplateAllHolderView(v);
                BGModal item = arrCardCount.get(position);

                // Flag 0 means not downloaded; the progress row appears only when online.
                if (item.getDown_flag() == 0) {
                    // here download task start
                    if (isOnline()) {
                        viewHolder.lin_download.setVisibility(View.GONE);
                        viewHolder.lin_download_progress.setVisibility(View.VISIBLE);
                        // The item is set to QUEUED before the download is submitted to the shared
                        // thread pool, where downloads can run in parallel rather than one after
                        // another.
                        item.setDownloadState(BGModal.DownloadState.QUEUED);
                        new DownloadCardTask(context, "" + item.getTemp_id(),
                                item.getImg_thumb(), item,
                                viewHolder.lin_useit, viewHolder.pbar,
                                cat_no, cardListAllAdapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // Counts a view only when a download begins; opening an already downloaded
                        // template sends nothing.
                        new PrefetchData_cardcount("" + arrCardCount.get(position).getTemp_id()).execute();
                    } else {
                        Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    preferences = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE);
                    // Destination comes from the "pos" preference: 0, or no stored value, leads to
                    // PreviewActivity with result 1003; 1 leads to EditorActivity with result
                    // 1002; other values leave the tap without effect.
                    int pos = preferences.getInt("pos", 0);
                    if(pos == 0) {
                        Intent in = new Intent(getContext(), PreviewActivity.class);
                        in.putExtra("frag",2);
                        in.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                        in.putExtra("img_ver", arrCardCount.get(position).getDown_ver_img());
                        in.putExtra("img_hor", arrCardCount.get(position).getDown_hor_img());
                        in.putExtra("img_square", arrCardCount.get(position).getDown_square_img());
                        // Returned through setResult instead of being started, so the extras reach
                        // whichever activity launched this one once finish() runs.
                        getActivity().setResult(1003, in);
                        getActivity().finish();
                    }
                    if(pos == 1) {
                        Intent intent = new Intent(getContext(), EditorActivity.class);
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

        return view;
    }

    /**
     * Runs the count request on a worker thread and then, on the main thread, refreshes the
     * adapter from BGModal's static store.
     */
    private class PrefetchData_IndividualCardCount extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // getting data from API
            getIndividualCardCount();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            BGModal cardsItem = new BGModal();
            // Reads the shared store, not a value from doInBackground, so a failed request leaves
            // the adapter showing the previously stored counts.
            arrCardsItemsCount = BGModal.getArrCardsItem();
            cardListAllAdapter.updateCount(arrCardsItemsCount);
        }
    }

    /**
     * Sends a single template id to the view counter in the background; the outcome is ignored.
     */
    private class PrefetchData_cardcount extends AsyncTask<Void, Void, Void> {
        String temp_id;

        public PrefetchData_cardcount(String temp_id) {
            this.temp_id = temp_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            updateCardCounter(this.temp_id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Posts temp_id as a form field and logs the response; protocol and I/O failures are
     * swallowed, so callers never learn of them.
     */
    private void updateCardCounter(String card_id) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://templates-api.example/view_service/updateinvitationtemplateviewcount.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("temp_id", card_id));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            String responseStr = EntityUtils.toString(response.getEntity());
            Log.i("Response : ", "" + responseStr);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Parses a reply like {"success":1,"data":[{"cat_id":2,"count":7}]} into one BGModal with
     * category 2 and count 7; no other fields are read.
     */
    private void getIndividualCardCount() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost("https://templates-api.example/view_service/get_invitation_template_viewcount.php");
        ArrayList<BGModal> arrCountlist = new ArrayList<>();

        String responseStr;
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("cat_id", "" + cat_no));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            responseStr = EntityUtils.toString(response.getEntity());
            countResponse = responseStr;
            Log.i("Response : ", "" + responseStr);
            JSONObject jo = new JSONObject(responseStr);

            // If success is anything but 1 the store keeps its old list; absent keys or an
            // unparsable body throw JSONException, which is caught below.
            int success = jo.getInt("success");
            JSONArray data = null;
            if (success == 1) {
                data = jo.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    BGModal cardsItem = new BGModal();
                    // Shadows the cat_no field, leaving the fragment's own category unchanged.
                    int cat_no = obj.getInt("cat_id");
                    int count = obj.getInt("count");

                    cardsItem.setCat_id(cat_no);
                    cardsItem.setDown_count(count);
                    arrCountlist.add(cardsItem);
                    // The list grows each pass, so the final call stores every entry; with no
                    // entries the store is never written and keeps earlier counts.
                    BGModal.setArrCardsItem(arrCountlist);
                }
            }
            Log.i("Array Size : ", "" + (data != null ? data.length() : 0));
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }

    /**
     * Checks only that an active network is connected or connecting, not that the service is
     * reachable; getActivity() must be non-null, so the fragment has to be attached.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}

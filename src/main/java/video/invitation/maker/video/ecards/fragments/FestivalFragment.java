/*
 * Shows the card templates of category 3 from the local database in a two-column grid, and lets
 * the user download a template or hand a downloaded one back to the calling activity. onCreateView
 * builds the adapter from the database and, in parallel, starts a background request for
 * per-template counts, which are pushed into the adapter when they arrive. A tap on a card with
 * down_flag 0 starts DownloadCardTask and a second background POST that raises that template's
 * view count on the server. A tap on any other card reads "pos" from "My_pref" and finishes the
 * host activity with a result.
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
public class FestivalFragment extends Fragment {
    TemplateListAllAdapter cardListAllAdapter;
    /**
     * Category number shared by the database query, the "cat_id" field of the count request and
     * DownloadCardTask, so changing it moves all three together.
     */
    int cat_no = 3;
    ArrayList<BGModal> arrCardCount, arrCardsItemsCount;
    /**
     * Raw body of the last count response from any instance of this class; stays "blank" until a
     * request returns a body.
     */
    public static String countResponse = "blank";
    DBHelper dbHelper;
    Context context;
    int img_pos;
    SharedPreferences sharedPreferences, preferences;
    SharedPreferences.Editor edt_img;

    private RecyclerView recyclerView;
    TemplateAllHolderView viewHolder;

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
        // onPostExecute of this task uses cardListAllAdapter. It is delivered on the main thread,
        // which is busy in this method, so the adapter is always assigned below before it runs.
        new PrefetchData_IndividualCardCount().execute();

        recyclerView.setHasFixedSize(true);

        //set layout manager
        recyclerView.setLayoutFrozen(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(gridLayoutManager);


        // If the query throws, the fields keep the empty lists created above and the grid starts
        // empty.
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
                // Re-read on every tap so down_flag reflects downloads finished since the adapter
                // was built; position indexes this fresh list, not the adapter's copy.
                arrCardCount = dbHelper.getCards(cat_no);
                // Wraps the tapped item view so its download, progress and "use it" parts can be
                // switched directly.
                viewHolder = new TemplateAllHolderView(v);

                BGModal bgModal = arrCardCount.get(position);

                // down_flag 0 takes the download path; any other value treats the card as ready
                // and hands it back.
                if (bgModal.getDown_flag() == 0) {
                    if (isOnline()) {
                        viewHolder.lin_download.setVisibility(View.GONE);
                        viewHolder.lin_download_progress.setVisibility(View.VISIBLE);

                        bgModal.setDownloadState(BGModal.DownloadState.QUEUED);

                        // Runs on the thread-pool executor rather than execute(), so it is not
                        // queued behind the count requests on the default serial executor.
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


                    // "pos" picks the result. 0, which is also the default when the key is unset,
                    // returns code 1003; 1 returns code 1002; any other value makes the tap do
                    // nothing.
                    preferences = getActivity().getSharedPreferences("My_pref", Activity.MODE_PRIVATE);

                    int pos = preferences.getInt("pos", 0);


                    if (pos == 0) {

                        Context mContext = getContext();
                        // The intent only carries extras back through setResult; finish() delivers
                        // it to whatever started the host activity, and PreviewActivity is not
                        // started here.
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
     * Sends the id as the form field "temp_id". The response body is only logged, and protocol or
     * I/O errors end the call with no effect. It does network I/O, so it is called only from
     * PrefetchData_cardcount's background thread.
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
     * Moves updateCardCounter off the main thread, where Android rejects network calls; the id is
     * captured in the constructor because doInBackground takes no arguments.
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
     * Expects a body like {"success":1,"data":[{"cat_id":..,"count":..}]}. A success other than 1
     * publishes nothing, and a JSON error leaves whatever BGModal held before.
     */
    private void getIndividualCardCount() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://cards.example/service/get_invitation_template_viewcount.php");

        // Local list, separate from the field of the same name, so this method does not replace
        // the list the adapter was built from.
        ArrayList<BGModal> arrCardCount = new ArrayList<>();

        try {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("cat_id", cat_no + ""));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));


            HttpResponse response = httpClient.execute(httpPost);
            String responseStr = EntityUtils.toString(response.getEntity());
            // Stored before parsing, so the raw body is kept even when it is not valid JSON.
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

                    // Called after every add with the same list object. When the loop ends, the
                    // published list holds all entries: a data array of 3 leaves a list of size 3
                    // and logs "3".
                    BGModal.setArrCardsItem(arrCardCount);


                }
            }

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


            // Runs even when the request failed, so the adapter gets whatever getArrCardsItem
            // returns at that moment.
            BGModal bgModal = new BGModal();
            arrCardsItemsCount = bgModal.getArrCardsItem();
            cardListAllAdapter.updateCount(arrCardsItemsCount);


        }
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

}

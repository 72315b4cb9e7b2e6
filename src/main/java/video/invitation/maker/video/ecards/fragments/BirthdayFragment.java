/*
 * Shows the invitation templates of category 1 in a two-column grid built from the local database,
 * with view counts from a web service laid over them. onCreateView starts a background request for
 * this category's counts, builds the adapter from database rows and the counts held statically in
 * BGModal, and the request's completion pushes the refreshed counts into that adapter. Tapping a
 * template that is not yet downloaded starts a DownloadCardTask and a second request that posts
 * the template id to a view-counter service. Tapping a downloaded one returns its image paths to
 * the hosting activity as a result and finishes that activity.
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
public class BirthdayFragment extends Fragment {
    Context context;
    DBHelper dbHelper;
    private RecyclerView recyclerView;
    ArrayList<BGModal> arrCardCount;
    ArrayList<BGModal> arrCardsItemsCount;
    /**
     * Category sent to the count service and passed to DownloadCardTask; the click handler reloads
     * rows with it, while onCreateView reads category 1 by literal, so the two must agree.
     */
    int cat_no = 1;
    BGModal cardsItem;
    TemplateListAllAdapter cardListAllAdapter;
    TemplateAllHolderView viewHolder;

    /**
     * Raw body of the latest count response, static and so shared by every instance of this class;
     * stays "blank" until a request returns a body.
     */
    public static String countResponse = "blank";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor edt_img;
    int img_pos;
    SharedPreferences preferences;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.templatelist_fragment, container, false);

        context = getActivity();
        dbHelper = new DBHelper(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.grid);

        sharedPreferences = getActivity().getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();

        arrCardCount = new ArrayList<>();
        arrCardsItemsCount = new ArrayList<>();
        cardsItem = new BGModal();
        // Started before the adapter exists, which works because onPostExecute is posted to the
        // main thread and cannot run until this method has returned and assigned
        // cardListAllAdapter.
        new PrefetchData_IndividualCardCount().execute();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // If either read throws, the empty lists created above are kept and the grid starts empty
        // instead of crashing.
        try {
            arrCardCount = dbHelper.getCards(1);
            new BGModal();
            // BGModal's count store is static and also written by other categories' fragments, so
            // this may hold counts from an earlier fetch until the running request replaces them.
            arrCardsItemsCount = BGModal.getArrCardsItem();
        } catch (Exception e) {
        }

        cardListAllAdapter = new TemplateListAllAdapter(getActivity(), arrCardCount, arrCardsItemsCount);
        recyclerView.setAdapter(cardListAllAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                img_pos = position;
                // Rows are re-read on every tap so the download flag reflects downloads finished
                // since the grid was built; position indexes this fresh list, so it relies on
                // getCards returning rows in the adapter's order.
                arrCardCount = dbHelper.getCards(cat_no);

                // catch view of item
                viewHolder = new TemplateAllHolderView(v);
                BGModal item = arrCardCount.get(position);

                if (item.getDown_flag() == 0) {
                    // here download task start
                    if (isOnline()) {
                        viewHolder.lin_download.setVisibility(View.GONE);
                        viewHolder.lin_download_progress.setVisibility(View.VISIBLE);
                        // Marked QUEUED before the task goes to the thread pool executor, which
                        // lets several downloads run at once instead of waiting in AsyncTask's
                        // default serial queue.
                        item.setDownloadState(BGModal.DownloadState.QUEUED);

                        new DownloadCardTask(context, "" + item.getTemp_id(),
                                item.getImg_thumb(), item,
                                viewHolder.lin_useit, viewHolder.pbar,
                                cat_no, cardListAllAdapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // The view counter is bumped only when a download starts, not when an
                        // already downloaded template is opened.
                        new PrefetchData_cardcount("" + arrCardCount.get(position).getTemp_id()).execute();
                    } else {
                        Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    preferences = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE);
                    // The "pos" preference picks where the tap leads: 0, also the default when
                    // unset, returns toward PreviewActivity with result 1003, 1 toward
                    // EditorActivity with result 1002, and any other value does nothing.
                    int pos = preferences.getInt("pos", 0);
                    if(pos == 0) {
                        Intent in = new Intent(getContext(), PreviewActivity.class);
                        in.putExtra("frag",2);
                        in.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                        in.putExtra("img_ver", arrCardCount.get(position).getDown_ver_img());
                        in.putExtra("img_hor", arrCardCount.get(position).getDown_hor_img());
                        in.putExtra("img_square", arrCardCount.get(position).getDown_square_img());
                        // The intent is handed back as this activity's result rather than started,
                        // and finish() then returns control to the caller.
                        getActivity().setResult(1003, in);
                        getActivity().finish();
                    }
                    if(pos == 1) {
                        Intent intent = new Intent(getContext(), EditorActivity.class);
                        intent.putExtra("frag",2);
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

    @Override
    public void onStart() {
        Log.d("OOOOOS", "");
        Log.e("OOOOOS", "");
        // Replaces both fields with new empty lists; the adapter still holds the list objects it
        // was built with, and the click handler re-reads rows from the database before using them.
        arrCardCount = new ArrayList<>();
        arrCardsItemsCount = new ArrayList<>();
        super.onStart();
    }

    /**
     * Fetches counts on a worker thread, then on the main thread reads them from the static
     * BGModal store and hands them to the adapter.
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
            // Reads the static store rather than a task result, so after a failed request the
            // adapter gets whatever counts were stored before.
            arrCardsItemsCount = BGModal.getArrCardsItem();
            cardListAllAdapter.updateCount(arrCardsItemsCount);
        }
    }

    /**
     * Posts one template id to the view counter on a worker thread; nothing is done with the
     * outcome.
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
     * Sends temp_id as a form field and only logs the reply; protocol and I/O errors are caught
     * and dropped, so a failed update leaves no trace.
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
     * Expects JSON such as {"success":1,"data":[{"cat_id":1,"count":5}]}, which yields one BGModal
     * with category 1 and count 5; entries carry only category and count.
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

            // A success value other than 1 leaves the store untouched; a missing key or a body
            // that is not JSON raises JSONException, caught below.
            int success = jo.getInt("success");
            JSONArray data = null;
            if (success == 1) {
                data = jo.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    BGModal cardsItem = new BGModal();
                    // This local shadows the cat_no field, so the category sent in the request is
                    // unaffected.
                    int cat_no = obj.getInt("cat_id");
                    int count = obj.getInt("count");

                    cardsItem.setCat_id(cat_no);
                    cardsItem.setDown_count(count);
                    arrCountlist.add(cardsItem);
                    // Called on each iteration with the growing list, so the last call passes
                    // every entry; an empty data array never calls it and earlier counts remain.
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
     * True when an active network exists and is connected or connecting, which does not prove the
     * server answers; requires the fragment to be attached so getActivity() is non-null.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


}

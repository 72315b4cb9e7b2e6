/*
 * Shows the templates of one category (cat_no) from the local database in a two-column grid, with
 * per-category counts fetched from a web service. PrefetchData_IndividualCardCount fetches the
 * counts on a background thread, stores them in BGModal's static list and pushes them to the
 * adapter through updateCount. A tap on a template that is not yet downloaded starts a
 * DownloadCardTask and posts a view-count update. A tap on a downloaded one returns its downloaded
 * image values with result code 1003 or 1002, as chosen by "pos" in "My_pref", and finishes the
 * activity.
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
import android.support.v7.widget.LinearLayoutManager;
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

import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.template.BGModal;
import video.invitation.maker.video.ecards.template.DownloadCardTask;
import video.invitation.maker.video.ecards.template.ItemClickSupport;
import video.invitation.maker.video.ecards.template.TemplateListAllAdapter;
import video.invitation.maker.video.ecards.template.database.DBHelper;
import video.invitation.maker.video.ecards.videoeditor.activity.EditorActivity;

@SuppressLint("ValidFragment")
public class Wedding_Fragment extends Fragment {
    /**
     * Raw text of the latest count reply, shared statically; it reads "blank" until a reply
     * arrives.
     */
    public static String countResponse = "blank";
    /**
     * Category id used for the database query, the count request and each DownloadCardTask.
     */
    int cat_no = 7;
    /**
     * arrCardCount holds the category's templates from the database; arrCardsItemsCount holds the
     * per-category counts.
     */
    ArrayList<BGModal> arrCardCount, arrCardsItemsCount;
    SharedPreferences preferences, sharedPreferences;
    SharedPreferences.Editor edt_img;
    Context context;
    DBHelper dbHelper;
    int img_pos;
    TemplateAllHolderView viewHolder;
    TemplateListAllAdapter cardListAllAdapter;
    private RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.templatelist_fragment, container, false);
        context = getActivity();
        dbHelper = new DBHelper(context);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.grid);
        sharedPreferences = getActivity().getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();


        arrCardCount = new ArrayList<>();
        arrCardsItemsCount = new ArrayList<>();

        // Started before the adapter exists, yet safe: onPostExecute runs on the main thread and
        // so cannot run until onCreateView has returned and cardListAllAdapter is set.
        new Wedding_Fragment.PrefetchData_IndividualCardCount().execute();
        recyclerView.setHasFixedSize(true);
        // Layout changes are suspended on this RecyclerView while it is frozen.
        recyclerView.setLayoutFrozen(true);
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 2);
        lLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lLayout);

        // If the database read throws, arrCardCount stays the empty list made above and the grid
        // opens empty.
        try {
            arrCardCount = dbHelper.getCards(cat_no);
            BGModal cardItemsCountObj = new BGModal();
            // Takes whatever counts BGModal last stored, such as from an earlier visit; fresh
            // counts arrive later through updateCount.
            arrCardsItemsCount = BGModal.getArrCardsItem();
        } catch (Exception e) {
        }

        cardListAllAdapter = new TemplateListAllAdapter(getActivity(), arrCardCount, arrCardsItemsCount);
        recyclerView.setAdapter(cardListAllAdapter);


        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                img_pos = position;
                // Reloaded on every tap so down_flag reflects downloads finished since the grid
                // was built; positions assume the database order matches the adapter's list.
                arrCardCount = dbHelper.getCards(cat_no);
                viewHolder = new TemplateAllHolderView(v);
                BGModal cardObj = arrCardCount.get(position);
                // Templates not yet downloaded are fetched first; downloaded ones are returned to the caller
                if (cardObj.getDown_flag() == 0) {
                    if (isOnline()) {
                        // Swaps the tapped cell's download button for its progress view while the
                        // task runs.
                        viewHolder.lin_download.setVisibility(View.GONE);
                        viewHolder.lin_download_progress.setVisibility(View.VISIBLE);
                        cardObj.setDownloadState(BGModal.DownloadState.QUEUED);
                        DownloadCardTask downloadTask = new DownloadCardTask(context, "" + cardObj.getTemp_id(), cardObj.getImg_thumb(), cardObj, viewHolder.lin_useit, viewHolder.pbar, cat_no, cardListAllAdapter);
                        // THREAD_POOL_EXECUTOR lets several template downloads run side by side
                        // instead of queueing on the default serial executor.
                        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                        // Bumps the server-side view count for this template; only the log sees
                        // the reply.
                        new PrefetchData_cardcount("" + arrCardCount.get(position).getTemp_id()).execute();

                    } else {
                        Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {

                    // Downloaded template: return it with the same result codes as the trending
                    // list, but with "frag" 2 and the getDown_* image values.
                    preferences = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE);
                    int pos = preferences.getInt("pos", 0);
                    if (pos == 0) {
                        Intent next = new Intent(getContext(), PreviewActivity.class);
                        next.putExtra("frag", 2);
                        next.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                        next.putExtra("img_ver", arrCardCount.get(position).getDown_ver_img());
                        next.putExtra("img_hor", arrCardCount.get(position).getDown_hor_img());
                        next.putExtra("img_square", arrCardCount.get(position).getDown_square_img());
                        getActivity().setResult(1003, next);
                        getActivity().finish();
                    }
                    // Separate ifs: a pos other than 0 or 1 does nothing and keeps the activity
                    // open.
                    if (pos == 1) {
                        Intent next = new Intent(getContext(), EditorActivity.class);
                        next.putExtra("frag", 2);
                        next.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                        next.putExtra("img_ver", arrCardCount.get(position).getDown_ver_img());
                        next.putExtra("img_hor", arrCardCount.get(position).getDown_hor_img());
                        next.putExtra("img_square", arrCardCount.get(position).getDown_square_img());
                        getActivity().setResult(1002, next);
                        getActivity().finish();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Blocking network call; run only from a background task. The response is only logged.
     */
    private void updateCardCounter(String temp_id) {
        String status = null;
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://invitation-service.example/ads_service/updateinvitationtemplateviewcount.php");
        try {
            // The only form field is temp_id.
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("temp_id", temp_id));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            status = EntityUtils.toString(httpEntity);
            Log.i("Response : ", "" + status);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
    }


    /**
     * Carries one temp_id into updateCardCounter on a background thread; nothing happens after it
     * finishes.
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
            updateCardCounter(temp_id);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }


    /**
     * Fetches category counts in the background, then hands them to the adapter on the main
     * thread.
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
            BGModal cardItemsCountObj = new BGModal();
            // Read back from BGModal's static list, where getIndividualCardCount stores its
            // results; after a failed fetch this is still the earlier value.
            arrCardsItemsCount = BGModal.getArrCardsItem();
            cardListAllAdapter.updateCount(arrCardsItemsCount);
        }
    }


    private void getIndividualCardCount() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://invitation-service.example/ads_service/get_invitation_template_viewcount.php");
        // A new list per call, so a repeated fetch never doubles the counts.
        ArrayList<BGModal> cardItemCountList = new ArrayList<BGModal>();
        try {
            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("cat_id", "" + cat_no));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String response = EntityUtils.toString(httpEntity);
            // Stored before parsing, so countResponse holds the reply even when it is not valid
            // JSON.
            countResponse = response;
            Log.i("Response : ", "" + response);
            JSONObject json = new JSONObject(response);
            JSONArray jArray = null;
            // Only "success" equal to 1 stores anything; otherwise jArray stays null and the
            // static list keeps its old value.
            if ((json.getInt("success")) == 1) {
                jArray = json.getJSONArray("data");

                // Extract data from json and store into ArrayList as class objects
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject json_data = jArray.getJSONObject(i);

                    // Each element fills only cat_id and count; the model's other fields keep
                    // their defaults.
                    int cat_id = json_data.getInt("cat_id");
                    int count = json_data.getInt("count");
                    BGModal cardItemCount = new BGModal();
                    cardItemCount.setCat_id(cat_id);
                    cardItemCount.setDown_count(count);
                    cardItemCountList.add(cardItemCount);
                    // Set on every pass to the same list object, so after the loop it holds every
                    // element; an empty "data" array never calls it, leaving the previous static
                    // list in place.
                    BGModal.setArrCardsItem(cardItemCountList);
                }
            }

            if (jArray != null) {
                // Logs the element count only when "success" was 1.
                Log.i("Array Size : ", "" + jArray.length());
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }
    }


    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Also true while still connecting; requires an attached activity.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }
}

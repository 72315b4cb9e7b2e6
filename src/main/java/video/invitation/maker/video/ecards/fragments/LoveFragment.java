/*
 * Shows a two-column grid of the card templates stored locally for category 5 and lets the user
 * download a card or return a downloaded one to the calling activity. While the view is built, a
 * background task posts the category to a web service, parses the per-category counts it returns
 * into BGModal's static list, and then hands that list to the adapter. Tapping a card that is not
 * yet on the device starts DownloadCardTask with that row's views, plus a second task that posts
 * the template id to a counter endpoint. Tapping a downloaded card reads the "pos" preference and
 * finishes the activity with result 1003 (PreviewActivity) or 1002 (EditorActivity).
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.adprogressbarlib.AdCircleProgress;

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
public class LoveFragment extends Fragment {

    private RecyclerView recyclerView;
    DBHelper dbHelper;
    Context context;

    /**
     * arrCardCount holds this category's cards from DBHelper and is reloaded on every tap;
     * arrCardsItemsCount holds the count entries taken from BGModal.
     */
    ArrayList<BGModal> arrCardCount,arrCardsItemsCount;


    TemplateListAllAdapter cardListAllAdapter;
    /**
     * Category number used both for the database query and as the cat_id form field sent to the
     * count service.
     */
    int cat_no = 5;
    /**
     * Static, so every instance of this class shares it; it holds the raw body of the latest count
     * response and reads "blank" until one has arrived.
     */
    public static String countResponse = "blank";
    /**
     * Position of the last tapped card, used again when the result intent is filled.
     */
    int img_pos;

    SharedPreferences sharedPreferences,preferences;
    SharedPreferences.Editor edt_img;
    /**
     * Rebuilt from the tapped item view on every click, so the download task updates the views of
     * the row that was actually tapped.
     */
    TemplateAllHolderView viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.templatelist_fragment, container, false);
        context = getActivity();
        dbHelper = new DBHelper(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.grid);

        sharedPreferences = getActivity().getSharedPreferences("Temp_img", context.MODE_PRIVATE);
        edt_img = sharedPreferences.edit();

       arrCardCount = new ArrayList<>();
        arrCardsItemsCount = new ArrayList<>();
        // The count fetch runs at the same time as the rest of this method. Its onPostExecute uses
        // cardListAllAdapter, which is safe because that callback is posted to the main thread and
        // cannot run until onCreateView, which assigns the adapter below, has returned.
        new PrefetchData_IndividualCardCount().execute();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutFrozen(true);

        GridLayoutManager llm = new GridLayoutManager(getActivity(),2);
        llm.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        arrCardCount = new ArrayList<>();

        // Any exception here is swallowed, so the adapter is then built from the empty list
        // created just above.
        try {
            arrCardCount = dbHelper.getCards(cat_no);
            BGModal modal = new BGModal();
            arrCardsItemsCount = modal.getArrCardsItem();
        } catch (Exception e) {

        }

        cardListAllAdapter = new TemplateListAllAdapter(getActivity(), arrCardCount,arrCardsItemsCount);
        recyclerView.setAdapter(cardListAllAdapter);

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {

                img_pos = position;
                // Reloading from the database picks up down_flag changes from downloads that
                // finished after the grid was built. The tapped position indexes this fresh list,
                // so it must be in the same order as the adapter's list.
                arrCardCount = dbHelper.getCards(cat_no);

                viewHolder = new TemplateAllHolderView(v);
                final BGModal model = arrCardCount.get(position);


                // A flag of 0 means the card is not on the device yet. The download views are
                // swapped only when online.
                if (model.getDown_flag() == 0) {
                    if (isOnline()) {
                        viewHolder.lin_download.setVisibility(View.GONE);
                        viewHolder.lin_download_progress.setVisibility(View.VISIBLE);

                        model.setDownloadState(BGModal.DownloadState.QUEUED);

                        // executeOnExecutor with the thread pool lets several card downloads run
                        // in parallel instead of waiting behind the serial executor that execute()
                        // uses.
                        new DownloadCardTask(context, model.getTemp_id() + "", model.getImg_thumb(), model,viewHolder.lin_useit, viewHolder.pbar, cat_no, cardListAllAdapter).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


                        String tempId = arrCardCount.get(position).getTemp_id() + "";

                        // Only cards that are actually being downloaded report to the counter; an
                        // offline tap or a tap on a downloaded card sends nothing.
                        new PrefetchData_cardcount(tempId).execute();

                    } else {
                        Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }

                }

                else
                {
                    preferences = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE);
                      // "pos" defaults to 0 when it was never stored, which selects the preview
                      // path; any value other than 0 or 1 makes the tap do nothing.
                      int pos = preferences.getInt("pos",0);


                      if(pos==0)
                      {

                          Context context= getContext();
                          Intent intent = new Intent(context, PreviewActivity.class);
                          // Both branches send frag 2 and the same four extras; only the target
                          // class and the result code differ.
                          intent.putExtra("frag",2);
                          intent.putExtra("temp_id",arrCardCount.get(img_pos).getTemp_id());
                          intent.putExtra("img_ver",arrCardCount.get(img_pos).getDown_ver_img());
                          intent.putExtra("img_hor",arrCardCount.get(img_pos).getDown_hor_img());
                          intent.putExtra("img_square",arrCardCount.get(img_pos).getDown_square_img());
                          // The intent is returned through setResult and is not started here, so
                          // the caller decides what to open from code 1003 or 1002.
                          getActivity().setResult(1003,intent);
                          getActivity().finish();
                      }


                    if(pos==1)
                    {

                        Context context= getContext();
                        Intent intent = new Intent(context, EditorActivity.class);
                        intent.putExtra("frag",2);
                        intent.putExtra("temp_id",arrCardCount.get(img_pos).getTemp_id());
                        intent.putExtra("img_ver",arrCardCount.get(img_pos).getDown_ver_img());
                        intent.putExtra("img_hor",arrCardCount.get(img_pos).getDown_hor_img());
                        intent.putExtra("img_square",arrCardCount.get(img_pos).getDown_square_img());
                        getActivity().setResult(1002,intent);
                        getActivity().finish();
                    }

                }

              } });
        return view;
    }

    /**
     * Runs updateCardCounter off the main thread for one template id; nothing is done with the
     * outcome afterwards.
     */
    private class PrefetchData_cardcount extends AsyncTask<Void, Void, Void> {

          String temp_id;
        public  PrefetchData_cardcount(String temp_id){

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
     * Fetches the counts in the background, then on the main thread reads the list back from
     * BGModal and passes it to the adapter through updateCount.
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
            arrCardsItemsCount = modal.getArrCardsItem();

            cardListAllAdapter.updateCount(arrCardsItemsCount);

        }

    }

    /**
     * Posts temp_id as a form field. The reply is only logged, and protocol or IO failures are
     * dropped without notice.
     */
    private void updateCardCounter(String tempId) {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://invite-service.example/Thecardshop_ads_service/updateinvitationtemplateviewcount.php");


        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("temp_id", tempId));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();

            String  resp = EntityUtils.toString(httpEntity);

            Log.i("Response : ",""+resp);

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }

    }


    /**
     * When the JSON reply has success equal to 1, each "data" element becomes a BGModal holding
     * its cat_id and count. The static setter runs inside the loop, so an empty array or a success
     * value other than 1 leaves the previously stored list in place. A missing field throws a
     * JSONException, which stops the loop but keeps the elements stored before it. For example,
     * {"success":1,"data":[{"cat_id":5,"count":12}]} stores one model with cat_id 5 and down_count
     * 12.
     */
    private void getIndividualCardCount() {

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://invite-service.example/Thecardshop_ads_service/get_invitation_template_viewcount.php");

        int success;

        ArrayList<BGModal> arraylist = new ArrayList<>();

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("cat_id",cat_no+""));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity httpEntity = response.getEntity();

            String  resp = EntityUtils.toString(httpEntity);
            // countResponse is assigned before parsing, so it keeps the body even when that body
            // is not valid JSON.
            countResponse = resp;

            Log.i("Response : ",""+resp);

            JSONObject jsonObject = new JSONObject(resp);
            success = jsonObject.getInt("success");

            JSONArray jsonArray = null;
            if(success == 1){
                jsonArray = jsonObject.getJSONArray("data");

                for(int i=0;i<jsonArray.length();i++){

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                    int catId = jsonObject1.getInt("cat_id");
                    int count = jsonObject1.getInt("count");


                    BGModal model = new BGModal();
                    model.setCat_id(catId);
                    model.setDown_count(count);

                    arraylist.add(model);

                    BGModal.setArrCardsItem(arraylist);
                }
            }
            // Logs 0 when success was not 1, because jsonArray then stays null.
            Log.i("Array Size : ",""+(jsonArray == null ? 0 : jsonArray.length()));

        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
        }

    }


    /**
     * Returns true for an active network that is connected or still connecting, so a connection
     * that is not yet usable still counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}

/*
 * Shows a two-column grid of trending templates downloaded from a web service and, on a tap, hands
 * the chosen template's id and image values back to the hosting activity before closing it.
 * onCreateView checks connectivity and starts PrefetchData. Its doInBackground calls getCards to
 * fill arrCardCount off the main thread, and its onPostExecute attaches a TrendingAdapter over
 * that list. The click listener reads the same list by adapter position. The "pos" value in
 * "My_pref" chooses the result code and target class of the returned Intent.
 */
package video.invitation.maker.video.ecards.fragments;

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
import android.support.v7.widget.Toolbar;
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

import video.invitation.maker.video.ecards.ItemClickSupport;
import video.invitation.maker.video.ecards.PreviewActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.template.TrendingAdapter;
import video.invitation.maker.video.ecards.template.TrendingBGModal;
import video.invitation.maker.video.ecards.videoeditor.activity.EditorActivity;

public class TrendingFragment extends Fragment {
    RecyclerView list_card_all;
    SharedPreferences preferences;
    TrendingAdapter cardListAllAdapter;
    /**
     * Holds the parsed items; the adapter and the click handler both use this list, so grid
     * positions index straight into it.
     */
    ArrayList<TrendingBGModal> arrCardCount = new ArrayList<>();
    Toolbar toolbar;
    /**
     * The hosting activity, set before the fetch starts, because the toast and the adapter created
     * in onPostExecute both need a Context.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.templatelist_fragment, container, false);
        list_card_all = (RecyclerView) rootView.findViewById(R.id.grid);
        context = getActivity();
        // When offline no task starts, so the grid never gets an adapter and stays empty apart
        // from the toast.
        if (isOnline()) {
            // AsyncTask keeps the blocking HTTP call off the main thread; the adapter is attached
            // only in onPostExecute, back on the main thread.
            new TrendingFragment.PrefetchData().execute();
        } else {
            Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        list_card_all.setHasFixedSize(true);
        list_card_all.setLayoutFrozen(true);
        // Two columns, scrolling vertically.
        GridLayoutManager lLayout = new GridLayoutManager(getContext(), 2);
        lLayout.setOrientation(LinearLayoutManager.VERTICAL);
        list_card_all.setLayoutManager(lLayout);
        ItemClickSupport.addTo(list_card_all).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                TrendingBGModal cardObj = new TrendingBGModal();

                // "pos" tells whether the chooser was opened from the preview (0) or the editor (1)
                preferences = getActivity().getSharedPreferences("My_pref", Context.MODE_PRIVATE);
                // A missing key reads as 0, so the preview path is the default.
                int pos = preferences.getInt("pos", 0);
                if (pos == 0) {
                    Intent next = new Intent(getContext(), PreviewActivity.class);
                    next.putExtra("frag", 1);
                    // These extras carry the server's image values for the item as parsed in
                    // getCards, under the keys the editor path also uses.
                    next.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                    next.putExtra("img_ver", arrCardCount.get(position).getVer_img());
                    next.putExtra("img_hor", arrCardCount.get(position).getHor_img());
                    next.putExtra("img_square", arrCardCount.get(position).getSquare_img());
                    // The result goes to the activity that started the host for a result; finish
                    // delivers it and closes the chooser.
                    getActivity().setResult(1003, next);
                    getActivity().finish();
                }
                // Two separate ifs: any pos other than 0 or 1 returns nothing and leaves the
                // activity open.
                if (pos == 1) {
                    Intent next = new Intent(getContext(), EditorActivity.class);
                    next.putExtra("frag", 1);
                    next.putExtra("temp_id", arrCardCount.get(position).getTemp_id());
                    next.putExtra("img_ver", arrCardCount.get(position).getVer_img());
                    next.putExtra("img_hor", arrCardCount.get(position).getHor_img());
                    next.putExtra("img_square", arrCardCount.get(position).getSquare_img());
                    getActivity().setResult(1002, next);
                    getActivity().finish();
                }
            }
        });

        return rootView;
    }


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
            // An empty list means the request, the parse or the "data" array gave nothing, so no
            // adapter is set and the grid stays blank.
            if (!arrCardCount.isEmpty()) {
                cardListAllAdapter = new TrendingAdapter(context, arrCardCount);
                list_card_all.setAdapter(cardListAllAdapter);
            }

        }
    }


    /**
     * Runs on a background thread. Items go into a new arrCardCount, so a second run, for a view
     * made again, neither duplicates them nor grows the list an earlier grid still shows.
     */
    private void getCards() {
        arrCardCount = new ArrayList<>();
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://invitation-service.example/ads_service/get_invitation_template_trending.php");
        try
        {
            // The form body has a single field, atoken.
            List nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("atoken","YOUR_ACCESS_TOKEN"));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            String response =  EntityUtils.toString(httpEntity);
            // The reply must be a JSON object with a "data" array and an int "success"; a missing
            // key throws JSONException, which the catch below only prints.
            JSONObject json = new JSONObject(response);
            JSONArray jArray = json.getJSONArray("data");
            int status = json.getInt("success");
            Log.i("Response : ", ""+response);
            // Extract data from json and store into ArrayList as class objects
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);

                int id=json_data.getInt("id");
                int temp_id=json_data.getInt("temp_id");
                String img_thumb=json_data.getString("img_thumb");
                String img_ver=json_data.getString("ver_img");
                String img_hor=json_data.getString("hor_img");
                String img_square=json_data.getString("square_img");
                int cat_id=json_data.getInt("cat_id");
                // The server's "count" is stored as the model's down count.
                int count=json_data.getInt("count");
                TrendingBGModal bgDatamodel= new TrendingBGModal();
                bgDatamodel.setId(id);
                bgDatamodel.setTemp_id(temp_id);
                bgDatamodel.setImg_thumb(img_thumb);
                bgDatamodel.setVer_img(img_ver);
                bgDatamodel.setHor_img(img_hor);
                bgDatamodel.setSquare_img(img_square);
                bgDatamodel.setCat_id(cat_id);
                bgDatamodel.setDown_count(count);
                arrCardCount.add(bgDatamodel);
                // Publishes the list to TrendingBGModal's static holder after every add, so it
                // always refers to this same, growing list.
                TrendingBGModal.setArrCardsTrendingItem(arrCardCount);

            }
        }

        catch(ClientProtocolException e)
        {
        }
        catch(IOException e)
        {
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }


    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // True while a connection is still being set up, not only once it is up; needs an attached
        // activity for getSystemService.
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());

    }


}

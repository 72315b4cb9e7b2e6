/*
 * Fills the local template table from a web service when the service is started. On start it
 * checks the network: offline it shows a centred toast, and online it runs PrefetchData only when
 * dbHelper.checkData() returns 0. PrefetchData posts an app token and parses the JSON reply. It
 * then clears table_invitation and inserts one row per template, with no image bytes and down_flag
 * 0, before stopping the service.
 */
package video.invitation.maker.video.ecards.template;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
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

import video.invitation.maker.video.ecards.template.database.DBHelper;

public class GetBackgroundService extends Service {
    DBHelper dbHelper;
    Context context;
    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        Log.d("Start Second :: ", "Service");
        context=this;
        // The helper is set here, before PrefetchData starts, because getCards uses it on the
        // background thread.
        dbHelper=new DBHelper(context);
        if (isOnline()) {

            if(dbHelper.checkData()==0) {
                new PrefetchData().execute();

            }
        } else {
            Toast toast = Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }


    }

    /**
     * Runs on PrefetchData's background thread, since it makes a blocking network call.
     */
    private void getCards() {
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://templates.example/ads_service/get_invitation_template.php");

        try {

            // The form body has one field, atoken; the 3 is only the list's initial capacity.
            List<NameValuePair> params = new ArrayList<NameValuePair>(
                    3);
            params.add(new BasicNameValuePair("atoken", "YOUR_APP_TOKEN"));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity en = response.getEntity();

           String  response_str = EntityUtils.toString(en);
            JSONObject res_obj=new JSONObject(response_str);
            // data must be a JSON array and success an integer. The success value is discarded,
            // but a missing or mistyped key throws before the table is cleared, which keeps the
            // old rows.
            JSONArray data_arr = res_obj.getJSONArray("data");
            res_obj.getInt("success");
            Log.i("Response : ", "" + response_str);
            Log.e("Response : ", "" + response_str);
            // Deletion happens only after the reply has parsed. An error inside the loop leaves
            // just the rows inserted so far.
            dbHelper.deleteRecord("table_invitation");
            for(int i=0;i<data_arr.length();i++) {
                JSONObject c = data_arr.getJSONObject(i);
                // The server's id is not stored, but a missing or non-numeric id still throws and
                // ends the loop.
                c.getInt("id");
                int temp_id = c.getInt("temp_id");
                String img_thumb = c.getString("img_thumb");
                String ver_img = c.getString("ver_img");
                String hor_img = c.getString("hor_img");
                String square_img = c.getString("square_img");
                int cat_id = c.getInt("cat_id");
                int count=c.getInt("count");
                ContentValues values=new ContentValues();
                values.put("temp_id",temp_id);
                values.put("img_thumb",img_thumb);
                values.put("ver_img",ver_img);
                values.put("hor_img",hor_img);
                values.put("square_img",square_img);
                values.put("cat_id",cat_id);
                // The server's count field is stored as down_count.
                values.put("down_count",count);
                // New rows start with no image bytes. DownloadCardTask later fills the bytes and
                // sets this flag to 1.
                values.put("down_flag",0);
                dbHelper.insertRecord("table_invitation",values);
            }


        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }


    /**
     * Returns null, so clients can start the service but cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * Moves getCards off the main thread, then calls stopSelf on the main thread when it finishes,
     * whether or not the fetch succeeded.
     */
    private class PrefetchData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... voids) {
            getCards();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stopSelf();

        }
    }


}

/*
 * Downloads the four images of one template in the background and saves them as bytes in its
 * database row. The thumbnail comes from the URL given to the constructor. The horizontal, square
 * and vertical images come from the BGModal's URLs, in that order, and each is read fully into
 * memory. Only after all four reads is a single update written with down_flag 1 and the card
 * marked COMPLETE. When the task finishes, the list for the category is reloaded from the database
 * on the UI thread and handed to the adapter.
 */
package video.invitation.maker.video.ecards.template;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.app.adprogressbarlib.AdCircleProgress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import video.invitation.maker.video.ecards.template.database.DBHelper;

public class DownloadCardTask extends AsyncTask<String, Integer, String> {
    URL img_url = null;
    BGModal mInfo;
    int lengthOfFile = 0, current = 0;
    long total = 0;
    String str_list = "http://greetings.example/greetingcards/", mysub = "greetingcard_service/";
    String str_thu = "card_thumb/";
    String str_img = "card_image/";
    LinearLayout imgcardallDownload;
    Context context;
    AdCircleProgress circleProgressBar;
    int categoryID;
    ArrayList<BGModal> arrCardsItems = new ArrayList<BGModal>();
    TemplateListAllAdapter cardListAllAdapter;
    RecyclerView list_card_all;
    DownloadCardTask downloadCardTask;
    String position;
    DBHelper dbHelper;
    String card_id;
    String image_url;
    SharedPreferences spref;

    public DownloadCardTask() {

    }

    /**
     * The views and the adapter passed here are touched in onPreExecute, onProgressUpdate and
     * onPostExecute, so the task has to be started from the UI thread.
     */
    public DownloadCardTask(Context context, String card_id, String image_url, BGModal mInfo, LinearLayout imgcardallDownload, AdCircleProgress circleProgressBar, int categoryID, TemplateListAllAdapter cardListAllAdapter) {
        this.card_id = card_id;
        this.image_url = image_url;
        this.mInfo = mInfo;
        this.context = context;
        this.imgcardallDownload = imgcardallDownload;
        this.circleProgressBar = circleProgressBar;
        this.categoryID = categoryID;
        this.cardListAllAdapter = cardListAllAdapter;
        this.spref = PreferenceManager.getDefaultSharedPreferences(context);
        this.downloadCardTask = new DownloadCardTask();
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        circleProgressBar.setProgress(0);
        circleProgressBar.setMax(100);
        mInfo.setDownloadState(BGModal.DownloadState.DOWNLOADING);
        circleProgressBar.setText("0");
        // The helper is created here, before doInBackground runs, because doInBackground uses it
        // for the final write.
        dbHelper = new DBHelper(context);
    }

    @Override
    protected String doInBackground(String... aurl) {

        InputStream is_thu;
        InputStream is;
        InputStream is_hor;
        InputStream is_sq;

        mInfo.setDownloadState(BGModal.DownloadState.DOWNLOADING);

        try {
            // Shows 0% while the first three images load, since those reads report no progress.
            publishProgress(0);
            URLConnection connection = new URL(image_url).openConnection();
            // The thumbnail is read from image_url, not from mInfo's thumbnail URL.
            is_thu = connection.getInputStream();
            ByteArrayOutputStream baos_thu = new ByteArrayOutputStream();

            byte[] buffer_thu = new byte[1024];
            int bytesRead_thu = 0;
            while ((bytesRead_thu = is_thu.read(buffer_thu, 0, buffer_thu.length)) != -1) {
                baos_thu.write(buffer_thu, 0, bytesRead_thu);
            }


            URLConnection connection_hor = new URL(mInfo.getHor_img()).openConnection();
            is_hor = connection_hor.getInputStream();
            ByteArrayOutputStream baos_hor = new ByteArrayOutputStream();

            byte[] buffer_hor = new byte[1024];
            int bytesRead_hor = 0;
            while ((bytesRead_hor = is_hor.read(buffer_hor, 0, buffer_hor.length)) != -1) {
                baos_hor.write(buffer_hor, 0, bytesRead_hor);
            }


            URLConnection connection_sq = new URL(mInfo.getSquare_img()).openConnection();
            is_sq = connection_sq.getInputStream();
            ByteArrayOutputStream baos_sq = new ByteArrayOutputStream();

            byte[] buffer_sq = new byte[1024];
            int bytesRead_sq = 0;
            while ((bytesRead_sq = is_sq.read(buffer_sq, 0, buffer_sq.length)) != -1) {
                baos_sq.write(buffer_sq, 0, bytesRead_sq);
            }


            URLConnection connection_ver = new URL(mInfo.getVer_img()).openConnection();
            // Only this last image reports progress, and its length from the response header is
            // the denominator.
            lengthOfFile = connection_ver.getContentLength();
            Log.d("LENGTH", "" + lengthOfFile);
            is = connection_ver.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int bytesRead = 0;
            while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
                // total is a field that starts at 0, and an AsyncTask runs only once, so total
                // counts only this image's bytes.
                total = total + (bytesRead);
                Log.d("TOTAL", "" + total);
                baos.write(buffer, 0, bytesRead);
                // Percent of bytes read so far: 50,000 of 200,000 gives 50000 * 100 / 200000 = 25.
                publishProgress((int) ((double) (total * 100) / lengthOfFile));
            }

            // The keys name the table's image columns. down_flag 1 tells adapters to decode these
            // bytes instead of loading the URLs.
            ContentValues values = new ContentValues();
            values.put("down_img_thumb", baos_thu.toByteArray());
            values.put("down_ver_img", baos.toByteArray());
            values.put("down_hor_img", baos_hor.toByteArray());
            values.put("down_square_img", baos_sq.toByteArray());
            values.put("down_flag", 1);

            // card_id is matched against the temp_id column to pick the row to update.
            dbHelper.updateRecord1("table_invitation", values, "temp_id", card_id);
            // Set only after the write, so onPostExecute sees COMPLETE only when the bytes are
            // stored.
            mInfo.setDownloadState(BGModal.DownloadState.COMPLETE);
            baos_thu.flush();
            baos_thu.close();
            baos.flush();
            baos.close();
            baos_hor.flush();
            baos_hor.close();
            baos_sq.flush();
            baos_sq.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;


    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the UI thread with the value from publishProgress and shows it as a number
        // followed by a percent sign.
        if (circleProgressBar != null) {
            circleProgressBar.setAdProgress(values[0]);
            circleProgressBar.setText(values[0] + "%");
            circleProgressBar.invalidate();
        }
    }

    @Override
    protected void onPostExecute(String dwnload_file_path) {
        super.onPostExecute(dwnload_file_path);
        circleProgressBar.setVisibility(View.GONE);
        // doInBackground marks the card COMPLETE only once its images are stored; a failed
        // download goes back to NOT_STARTED and shows no use-it layout.
        boolean stored = mInfo.getDownloadState() == BGModal.DownloadState.COMPLETE;
        mInfo.setDownloadState(stored ? BGModal.DownloadState.COMPLETE : BGModal.DownloadState.NOT_STARTED);
        imgcardallDownload.setVisibility(stored ? View.VISIBLE : View.GONE);
        try {
            // If reading fails, arrCardsItems keeps its initial empty list, and the adapter is
            // given that empty list.
            arrCardsItems = dbHelper.getCards(categoryID);
        } catch (Exception ex) {

        }
        cardListAllAdapter.updateFavourite(arrCardsItems);
    }
}

/*
 * Exercises the template catalogue against a local test server. A first launch starts a background
 * service that fills the card database, and later launches and screens read those rows. Tapping a
 * card either downloads its images or, once downloaded, stores the choice in the "Temp_img"
 * preferences and opens the ratio screen. The server is started once per class, and most tests
 * call firstStart so the database holds the served rows before any screen reads them.
 * TestMedia.until waits wherever the work finishes asynchronously.
 */
package video.invitation.maker.video.ecards.template;

import video.invitation.maker.video.ecards.AppTestRunner;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import video.invitation.maker.video.ecards.MainHomeActivity;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.TestMedia;
import video.invitation.maker.video.ecards.TestServer;
import video.invitation.maker.video.ecards.VideoImageRatioSelectActivity;
import video.invitation.maker.video.ecards.fragments.TemplatePickerActivity;
import video.invitation.maker.video.ecards.template.database.DBHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CatalogueJobsTest {

    /**
     * Both fields are made per test instance; db opens the same database the app's service and
     * screens write, so its reads see their rows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DBHelper db = new DBHelper(app);

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Starts the app; the service it starts fills the database from the server.
     */
    private MainHomeActivity firstStart() throws Exception {
        // setup() takes the activity through its start lifecycle; the launch is expected to
        // request GetBackgroundService, which Robolectric records rather than runs.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        // Fails at once if the first started service is anything else, rather than waiting for
        // rows that would never come.
        assertEquals(GetBackgroundService.class.getName(), service.getComponent().getClassName());
        // Runs the recorded service by hand with its own intent, so it fetches the served
        // templates into db.
        Robolectric.buildService(GetBackgroundService.class, service).create().startCommand(0, 1);
        // Blocks until the table reports 49 rows, the count the server's catalogue must fill; a
        // smaller catalogue would make this wait never succeed.
        TestMedia.until(() -> db.checkData() == 49);
        return home;
    }

    /**
     * Returns null while the row at that position has no bound view holder, so callers can poll it
     * inside TestMedia.until without a NullPointerException.
     */
    private static TextView countText(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : (TextView) holder.itemView.findViewById(R.id.txt_card_count);
    }

    /**
     * Unlike countText this assumes the holder exists, so callers wait for it first.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void firstStartFillsTheDatabaseAndALaterStartShowsTheRows() throws Exception {
        MainHomeActivity first = firstStart();
        // The first launch records the screen width in the default preferences under
        // "screenWidth".
        assertEquals(app.getResources().getDisplayMetrics().widthPixels,
                PreferenceManager.getDefaultSharedPreferences(app).getInt("screenWidth", 0));
        // On the first launch the rows are filled only after the service runs, so the birthday row
        // has no adapter yet.
        assertNull(((RecyclerView) first.findViewById(R.id.recycler_birthday)).getAdapter());
        JSONArray served = TestServer.templates();
        // The ninth served template must come back as the second card of category 2, which ties
        // getCards order to the order the server lists templates in.
        assertEquals(served.getJSONObject(8).getString("hor_img"), db.getCards(2).get(1).getHor_img());

        // A second launch finds the rows already stored and fills each category row with four
        // cards.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        int[] rows = {R.id.recycler_birthday, R.id.recycler_engagement, R.id.recycler_festivals, R.id.recycler_housewarming,
                R.id.recycler_loves, R.id.recycler_thanks, R.id.recycler_wedding};
        for (int row : rows) {
            assertEquals(4, ((RecyclerView) home.findViewById(row)).getAdapter().getItemCount());
        }
        RecyclerView trending = home.findViewById(R.id.recycler_trending);
        // The trending row gets its adapter later than the category rows, so the test waits for it
        // before counting.
        TestMedia.until(() -> trending.getAdapter() != null);
        assertEquals(4, trending.getAdapter().getItemCount());
    }

    @Test
    public void categoryScreenShowsServerCountsDownloadsATemplateAndGoesOnWithIt() throws Exception {
        MainHomeActivity home = firstStart();
        // The birthday tile opens the category screen with cat_no 1.
        home.findViewById(R.id.lin_birthday).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("cat_no", 0));
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_template);
        // Download count the server holds for template 2, which the second birthday card is (its
        // temp_id is checked as 2 below); the screen must show it as "Download : " followed by
        // that count.
        int before = TestServer.count(2);
        TestMedia.until(() -> countText(list, 1) != null
                && countText(list, 1).getText().toString().equals("Download : " + before));

        // The first tap on a card not yet downloaded fetches its images rather than going on.
        tap(list, 1);
        // Done only when the row is flagged downloaded and the server count has risen by exactly
        // one, so the tap must both store the images and report the download.
        TestMedia.until(() -> db.getCards(1).get(1).getDown_flag() == 1 && TestServer.count(2) == before + 1);
        BGModal card = db.getCards(1).get(1);
        // Each image is stored as encoded bytes; decoding checks the sizes: vertical 360x640,
        // square 420 wide, horizontal 640 wide.
        Bitmap vertical = BitmapFactory.decodeByteArray(card.getDown_ver_img(), 0, card.getDown_ver_img().length);
        assertEquals(360, vertical.getWidth());
        assertEquals(640, vertical.getHeight());
        assertNotNull(BitmapFactory.decodeByteArray(card.getDown_img_thumb(), 0, card.getDown_img_thumb().length));
        assertEquals(420, BitmapFactory.decodeByteArray(card.getDown_square_img(), 0, card.getDown_square_img().length).getWidth());
        assertEquals(640, BitmapFactory.decodeByteArray(card.getDown_hor_img(), 0, card.getDown_hor_img().length).getWidth());

        // A second tap on the now downloaded card goes on to the ratio screen instead of
        // downloading again.
        tap(list, 1);
        assertEquals(VideoImageRatioSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences chosen = app.getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        // The category screen marks the choice with activity 2, unlike the trending screen's 1
        // below.
        assertEquals(2, chosen.getInt("activity", 0));
        assertEquals(2, chosen.getInt("temp_id", 0));
        // The horizontal image is stored as the Arrays.toString text of its bytes, the same form
        // the editor test writes into these preferences.
        assertTrue(chosen.getString("img_hor", "").startsWith("[-119, 80, 78, 71"));
    }

    @Test
    public void trendingScreenListsTheMostViewedFirstAndGoesOnWithTheTapped() throws Exception {
        // Needs no firstStart: the trending rows are checked against TestServer.templates()
        // directly.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        home.findViewById(R.id.lin_trending).performClick();
        TrendingActivity screen = Robolectric.buildActivity(TrendingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_trending1);
        JSONArray served = TestServer.templates();
        int top = 0;
        // Strict greater-than keeps the earliest of equal counts; for counts 5, 9, 9 top ends as
        // index 1.
        for (int i = 1; i < served.length(); i++) {
            if (served.getJSONObject(i).getInt("count") > served.getJSONObject(top).getInt("count")) {
                top = i;
            }
        }
        int topCount = served.getJSONObject(top).getInt("count");
        TestMedia.until(() -> countText(list, 0) != null);
        // The first row must show the highest count, so the list is sorted by download count,
        // highest first.
        assertEquals("Download : " + topCount, countText(list, 0).getText().toString());

        tap(list, 0);
        assertEquals(VideoImageRatioSelectActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences chosen = app.getSharedPreferences("Temp_img", Context.MODE_PRIVATE);
        // Trending marks the choice with activity 1 and stores the served ver_img value itself as
        // img_ver, not downloaded bytes.
        assertEquals(1, chosen.getInt("activity", 0));
        assertEquals(served.getJSONObject(top).getInt("temp_id"), chosen.getInt("temp_id", 0));
        assertEquals(served.getJSONObject(top).getString("ver_img"), chosen.getString("img_ver", null));
    }

    @Test
    public void offlineTapOnACategoryScreenOrTheWeddingPickerPageShowsTheToastAndDownloadsNothing() throws Exception {
        firstStart();
        // Festival is category 3 here; the screen is built straight from an intent rather than
        // from the home tile.
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class,
                new Intent(app, TemplateActivity.class).putExtra("cat_no", 3).putExtra("cat_name", "Festival")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_template);
        TestMedia.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The network is dropped only after the list has loaded, so the rows are present but the
        // tap sees no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(list, 0);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Nothing is stored: the flag stays 0, the download button stays shown and the progress
        // view stays hidden.
        assertEquals(0, db.getCards(3).get(0).getDown_flag());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_download).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_download_progress).getVisibility());

        // The wedding page of the template picker.
        ViewPager pages = Robolectric.buildActivity(TemplatePickerActivity.class).setup().get().findViewById(R.id.picker_pager);
        // Page 7 of the picker is the wedding page, whose cards are those of db.getCards(7).
        pages.setCurrentItem(7);
        RecyclerView grid = ((FragmentPagerAdapter) pages.getAdapter()).getItem(7).getView().findViewById(R.id.grid);
        TestMedia.until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // The offline state set above still holds, so this tap must also leave the card
        // undownloaded.
        tap(grid, 0);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_download).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_download_progress).getVisibility());
        assertEquals(0, db.getCards(7).get(0).getDown_flag());
    }
}

/*
 * Robolectric tests that drive the app's screens by clicks, menu items and the back key, then
 * check the intents they start, the views they fill, the preferences they write and the extras of
 * their banner ad requests. Each test builds its activities fresh with setup(). The template
 * server process is started once for the class, and before each test the media player shadow is
 * told to open any source. Started intents queue per activity and each read takes the next one, so
 * the checks follow the order of the clicks. Work posted from worker threads runs only when
 * TestMedia.until idles the main looper.
 */
package video.invitation.maker.video.ecards;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import video.invitation.maker.video.ecards.creations.New_Gallery;
import video.invitation.maker.video.ecards.template.TemplateActivity;
import video.invitation.maker.video.ecards.template.TrendingActivity;
import video.invitation.maker.video.ecards.videoeditor.activity.FfmpegTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RemainingJobsTest {

    /**
     * The application shared by every activity the tests build, and the owner of the preferences
     * they read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root under which the gallery and ffmpeg tests place their videos and look for output; paths
     * below it are what the screens list and pass on.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class; start() returns at once when something already listens on the
        // server's port, so other test classes can share one process.
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Every source becomes a three-second track for the media player shadow, so screens that
        // play a preview can prepare any file.
        TestMedia.playable();
    }

    private MainHomeActivity home() {
        // setup() takes the activity through create, start and resume, so its views and menus are
        // ready to click.
        return Robolectric.buildActivity(MainHomeActivity.class).setup().get();
    }

    /**
     * Takes the next started intent off the activity's queue and returns its class name, or null
     * when nothing was started since the last read.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void albumShowsItsEmptyPanelThenTheSavedVideosNewestFirstAndSharesATappedOne() throws Exception {
        MainHomeActivity home = home();
        home.findViewById(R.id.lin_myalbum).performClick();
        // The gallery is built from this one intent twice below, once before and once after videos
        // exist, so both builds see the same extras.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(New_Gallery.class.getName(), open.getComponent().getClassName());
        // Built before any file is saved, the album should show its empty panel once loading
        // finishes and keep the grid hidden.
        New_Gallery empty = Robolectric.buildActivity(New_Gallery.class, open).setup().get();
        TestMedia.until(() -> empty.findViewById(R.id.linDownloadVideo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.lv_downloaded_a).getVisibility());

        File older = TestMedia.known(TestMedia.video(new File(storage, "VideoGreeting/VideoGreeting/Vid_1.mp4"), 320, 180, 1));
        File newer = TestMedia.known(TestMedia.video(new File(storage, "VideoGreeting/VideoGreeting/Vid_2.mp4"), 320, 180, 2));
        // Only the modification times order the two files, and by name Vid_1 would come first, so
        // Vid_2 leading the grid proves newest-first sorting.
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);
        // A non-video file in the same folder, which must not add a third cell.
        assertTrue(new File(storage, "VideoGreeting/VideoGreeting/notes.txt").createNewFile());
        New_Gallery album = Robolectric.buildActivity(New_Gallery.class, open).setup().get();
        GridView grid = album.findViewById(R.id.lv_downloaded_a);
        // Idles the main looper until the loading thread's results reach the grid and both cells
        // are laid out.
        TestMedia.until(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals("Vid_2", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        // The 2-second clip reads as 2000 ms from the registered metadata and is shown as "00:02".
        assertEquals("00:02", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_duration)).getText().toString());
        assertEquals("Vid_1", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());

        // Tapping the first, newest cell is expected to open the share screen with that file's
        // full path.
        grid.getChildAt(0).performClick();
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newer.getPath(), share.getStringExtra("VideoPath"));
    }

    @Test
    public void backOnHomeAsksToExitAndOnlyYesClosesHome() throws Exception {
        MainHomeActivity home = home();
        // Back does not finish home directly; it opens the exit confirmation.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), started(home));
        ExitActivity no = Robolectric.buildActivity(ExitActivity.class).setup().get();
        no.findViewById(R.id.btn_no).performClick();
        // Because the condition already holds, until idles the main looper just once, so anything
        // the click posted runs before the checks.
        TestMedia.until(() -> true);
        assertTrue(no.isFinishing());
        assertFalse(home.isFinishing());

        // A second exit screen, whose Yes button is expected to finish home as well.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class).setup().get();
        yes.findViewById(R.id.btn_yes).performClick();
        TestMedia.until(() -> true);
        assertTrue(yes.isFinishing());
        assertTrue(home.isFinishing());
    }

    /**
     * Reaches the AdRequest held by the first child of the adView container through its private
     * request field, and returns that request's network extras map; an empty map means no extras
     * were attached.
     */
    private static Map<?, ?> bannerExtras(Activity screen) {
        View banner = ((ViewGroup) screen.findViewById(R.id.adView)).getChildAt(0);
        AdRequest request = ReflectionHelpers.getField(banner, "request");
        return ReflectionHelpers.getField(request, "networkExtras");
    }

    @Test
    public void privacyAndConsentOpenFromEveryMenuAndTheConsentShapesTheNextAdRequest() throws Exception {
        Activity[] screens = {home(),
                Robolectric.buildActivity(TemplateActivity.class, new Intent(app, TemplateActivity.class).putExtra("cat_no", 1)).setup().get(),
                Robolectric.buildActivity(TrendingActivity.class).setup().get()};
        for (Activity screen : screens) {
            // Each menu item starts its screen and the check takes that intent off the queue, so
            // the next item's intent is read cleanly.
            shadowOf(screen).clickMenuItem(R.id.privacy);
            assertEquals(Privacy_Policy_activity.class.getName(), started(screen));
            shadowOf(screen).clickMenuItem(R.id.change_consent);
            assertEquals(ChangeConsent_Activity.class.getName(), started(screen));
        }
        Privacy_Policy_activity policy = Robolectric.buildActivity(Privacy_Policy_activity.class).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.txt_privacy)).getText().toString().startsWith("Privacy Policy"));
        // Before any consent choice, the template screen's banner request carries no extras.
        assertTrue(bannerExtras(screens[1]).isEmpty());

        ChangeConsent_Activity consent = Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get();
        consent.findViewById(R.id.btn_non_personalized).performClick();
        assertTrue(consent.isFinishing());
        // The default passed to getInt, 0, differs from the expected value, so the check fails if
        // the key was never written; the personalized check below uses default 1 for the same
        // reason.
        assertEquals(1, app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", 0));
        Activity next = Robolectric.buildActivity(TrendingActivity.class).setup().get();
        // A banner built after the change carries an AdMob adapter bundle with npa set to "1", the
        // flag that asks for non-personalized ads.
        assertEquals("1", ((android.os.Bundle) bannerExtras(next).get(AdMobAdapter.class)).getString("npa"));

        Robolectric.buildActivity(ChangeConsent_Activity.class).setup().get().findViewById(R.id.btn_personalized).performClick();
        assertEquals(0, app.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", 1));
        // After switching back, a newly built banner on another screen again has no extras.
        assertTrue(bannerExtras(Robolectric.buildActivity(VideoImageRatioSelectActivity.class).setup().get()).isEmpty());
    }

    @Test
    public void rateShareAndContactSendTheirIntentsAndRateAndShareNeedTheNetwork() {
        Activity[] screens = {home(),
                Robolectric.buildActivity(TemplateActivity.class, new Intent(app, TemplateActivity.class).putExtra("cat_no", 2)).setup().get(),
                Robolectric.buildActivity(TrendingActivity.class).setup().get()};
        // Store page address built from the package name; both the rate and the share intents must
        // carry it.
        String store = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        for (Activity screen : screens) {
            shadowOf(screen).clickMenuItem(R.id.rate);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(store, rate.getDataString());
            shadowOf(screen).clickMenuItem(R.id.share);
            // Share and contact go through a chooser, so the intent to check is the chooser's
            // EXTRA_INTENT.
            Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("text/plain", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
            shadowOf(screen).clickMenuItem(R.id.contact);
            Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("message/rfc822", mail.getType());
            assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].startsWith("contact@"));
        }
        // With no active network, the screens are expected to answer rate and share with a toast
        // instead of starting anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Activity screen : screens) {
            while (shadowOf(screen).getNextStartedActivity() != null) {
                // what the screen started at its start
            }
            // Clearing toasts first makes the latest toast the one this click produced.
            ShadowToast.reset();
            shadowOf(screen).clickMenuItem(R.id.rate);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet Connection"));
            ShadowToast.reset();
            shadowOf(screen).clickMenuItem(R.id.share);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Internet Connection"));
            // Neither refused click may leave an intent behind.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void withNoAdLoadedEveryTapNavigatesAtOnce() {
        MainHomeActivity home = home();
        // No ad loads in the test, so each tap must start its screen within the click itself, with
        // no looper idling between click and check.
        home.findViewById(R.id.btnEditVideo).performClick();
        assertEquals(VideoImageRatioSelectActivity.class.getName(), started(home));
        home.findViewById(R.id.lin_trending).performClick();
        assertEquals(TrendingActivity.class.getName(), started(home));
        // The headers map in order to category numbers, birthday 1 and engagement 2 through
        // wedding 7, as the check i + 1 expects.
        int[] headers = {R.id.lin_birthday, R.id.lin_engagement, R.id.lin_festival, R.id.lin_housewarming,
                R.id.lin_love, R.id.lin_thanks, R.id.lin_wedding};
        for (int i = 0; i < headers.length; i++) {
            home.findViewById(headers[i]).performClick();
            Intent category = shadowOf(home).getNextStartedActivity();
            assertEquals(TemplateActivity.class.getName(), category.getComponent().getClassName());
            assertEquals(i + 1, category.getIntExtra("cat_no", 0));
        }
        VideoImageRatioSelectActivity ratio = Robolectric.buildActivity(VideoImageRatioSelectActivity.class).setup().get();
        // With no ad loaded, the banner takes no height.
        assertEquals(0, ratio.findViewById(R.id.adView).getHeight());
        shadowOf(ratio).clickMenuItem(R.id.next);
        assertTrue(started(ratio).endsWith("ImageVideoGalleryActivity"));
    }

    @Test
    public void ffmpegTestScreenRunsItsCommandThroughFfmpegAndReportsTheOutcome() throws Exception {
        // A one-second 320x180 test clip at 25 frames per second, with a tone.
        File video = new File(storage, "clip.mp4");
        TestMedia.video(video, 320, 180, 1);
        String[] audio = TestMedia.run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=sample_rate,channels,bit_rate", "-of", "csv=p=0", video.getPath()).split(",");
        // The extractor shadow only knows tracks registered for a data source, so the clip's real
        // sample rate, channel count and bit rate are handed to it as an AAC format.
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", Integer.parseInt(audio[0]), Integer.parseInt(audio[1]));
        format.setInteger(MediaFormat.KEY_BIT_RATE, Integer.parseInt(audio[2]));
        // As in an ordinary mp4, the video track comes first.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), MediaFormat.createVideoFormat("video/avc", 320, 180), new byte[0]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()), format, new byte[0]);
        // Clearing the log means the onSuccess line found below can only come from this run.
        ShadowLog.clear();

        FfmpegTest screen = Robolectric.buildActivity(FfmpegTest.class, new Intent(app, FfmpegTest.class)
                .putExtra("VideoPath", video.getPath())).setup().get();
        screen.findViewById(R.id.start).performClick();
        // Success is seen through the screen's log line, and completion through its progress
        // dialog closing.
        TestMedia.until(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("onSuccess: ")));
        TestMedia.until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        File[] out = new File(storage, "Video").listFiles();
        // Exactly one output file is expected in the Video folder under storage.
        assertEquals(1, out.length);
        // ffprobe on the output must report 480x270 at 20 frames per second, from an input of
        // 320x180 at 25.
        assertEquals("480,270,20/1", TestMedia.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,r_frame_rate", "-of", "csv=p=0", out[0].getPath()));
    }
}

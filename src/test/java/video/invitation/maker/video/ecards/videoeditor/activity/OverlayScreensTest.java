/*
 * Robolectric tests drive the text, sticker and effect screens and the share screen, each opened
 * by an Intent whose "VideoPath" extra names a test video, and check the view state, the next
 * Intent each screen starts and the file that Intent points to. setUp makes the 640 by 360 source
 * under external storage and builds an EditorActivity on it before every test. Each test clicks or
 * touches views found by id, idles the main looper so posted work runs, then reads the started
 * Intent and probes its output through TestMedia. The helpers tap and assertSameSizeVideo are
 * shared by the tests.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import video.invitation.maker.video.ecards.AppTestRunner;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.ShareVideoActivity;
import video.invitation.maker.video.ecards.TestMedia;
import video.invitation.maker.video.ecards.new_sticker_view.Sticker;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.new_sticker_view.TextSticker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that burn something into the video: text, sticker, effect.
 */
@RunWith(AppTestRunner.class)
public class OverlayScreensTest {

    /**
     * Context for every Intent the tests build and for the shared preferences the sticker test
     * writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Source video made fresh in setUp; its path is the "VideoPath" extra of most screens, and the
     * effect test expects it to be gone afterwards.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        TestMedia.playable();
        // The numbers 640, 360 and 3 passed here are the ones assertSameSizeVideo expects back
        // from each result.
        video = TestMedia.known(TestMedia.video(new File(Environment.getExternalStorageDirectory(), "VideoGreeting/Video/VID_1.mp4"), 640, 360, 3));
        // The editor these screens come from, and finish when they are done.
        Robolectric.buildActivity(EditorActivity.class, new Intent(app, EditorActivity.class).putExtra("VideoPath", video.getPath())).setup();
    }

    /**
     * One press at a single point: ACTION_DOWN at the given time and ACTION_UP 10 ms later, both
     * with that time as the down time. The text test calls it twice, 100 ms apart, before it looks
     * for the edit dialog.
     */
    private static void tap(StickerView view, float[] point, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, point[0], point[1], 0));
    }

    /**
     * The output path comes from the next Intent's "VideoPath" extra. Width and height must match
     * exactly, and the length may differ by up to 0.2.
     */
    private static void assertSameSizeVideo(Intent next) throws Exception {
        double[] facts = TestMedia.probe(new File(next.getStringExtra("VideoPath")));
        assertEquals(640, facts[0], 0);
        assertEquals(360, facts[1], 0);
        assertEquals(3, facts[2], 0.2);
    }

    @Test
    public void textIsEditedOnTheVideoAndSavedIntoANewOneForTheEditor() throws Exception {
        // A black source, so that the nonBlack check further down can only find what the screen
        // burned into the result.
        File dark = TestMedia.known(TestMedia.video(new File(video.getParentFile(), "VID_dark.mp4"), 640, 360, 3, "color=c=black"));
        AddTextToVideo screen = Robolectric.buildActivity(AddTextToVideo.class, new Intent(app, AddTextToVideo.class)
                .putExtra("VideoPath", dark.getPath()).putExtra("defaulttext", "Your Text")).setup().get();
        // Lets delayed main-thread work run for 300 ms before the video view is prepared.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        TestMedia.prepare(screen.findViewById(R.id.demovideoview));
        StickerView stickers = screen.findViewById(R.id.sticker_view);
        // The screen starts with one text sticker, whose text is the "defaulttext" extra.
        Sticker first = stickers.getCurrentSticker();
        assertEquals("Your Text", ((TextSticker) first).getText());

        // The sticker's own centre, passed through mapPoint, so that the taps land on the sticker
        // wherever the screen placed it.
        float[] center = first.mapPoint(first.getWidth() / 2f, first.getHeight() / 2f);
        long now = SystemClock.uptimeMillis();
        tap(stickers, center, now);
        tap(stickers, center, now + 100);
        // Runs the queued touch handling, so the dialog already exists when getLatestDialog is
        // called.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialog)).setText("Party tonight");
        dialog.findViewById(R.id.iv_done).performClick();
        // Preparing the video view again must keep the edited text, which the next line checks.
        TestMedia.prepare(screen.findViewById(R.id.demovideoview));
        assertEquals("Party tonight", ((TextSticker) stickers.getCurrentSticker()).getText());

        screen.findViewById(R.id.btn_save).performClick();
        Intent next = TestMedia.nextStarted(screen);
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertNotSame(dark.getPath(), next.getStringExtra("VideoPath"));
        assertSameSizeVideo(next);
        // The four numbers are read as left, top, right and bottom. For example, [200, 160, 440,
        // 200] has its centre at (320, 180), the middle of the 640 by 360 frame, and is 240 wide.
        // That passes all three checks: each midpoint may be off by 40, and the width must exceed
        // 160.
        int[] text = TestMedia.nonBlack(new File(next.getStringExtra("VideoPath")), 1);
        assertEquals(Arrays.toString(text), 320, (text[0] + text[2]) / 2f, 40);
        assertEquals(Arrays.toString(text), 180, (text[1] + text[3]) / 2f, 40);
        assertTrue(Arrays.toString(text), text[2] - text[0] > 160);
    }

    @Test
    public void stickerIsPickedFromItsTabAndSavedIntoANewVideoThatReopensTheEditor() throws Exception {
        // commit writes the value synchronously, so it is stored before setup() builds the screen
        // below.
        app.getSharedPreferences("My_pref", Context.MODE_PRIVATE).edit().putInt("pos_st", 1).commit();
        // A path with a space in it.
        File spaced = TestMedia.known(Files.copy(video.toPath(), new File(video.getParentFile(), "VID 2.mp4").toPath()).toFile());
        AddEmoji screen = Robolectric.buildActivity(AddEmoji.class, new Intent(app, AddEmoji.class)
                .putExtra("VideoPath", spaced.getPath())).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        TestMedia.prepare(screen.findViewById(R.id.demovideoview));
        // stickerView is a static field of AddEmoji. Its current sticker is taken here so the pick
        // below can be shown to replace it.
        Sticker first = AddEmoji.stickerView.getCurrentSticker();

        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs1)).getChildAt(0)).getChildAt(5).performClick();
        shadowOf(getMainLooper()).idle();
        // The fragment is found by its simple class name. get() throws if none is attached, which
        // fails the test.
        Fragment love = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("LoveSticker_fragment")).findFirst().get();
        GridView grid = love.getView().findViewById(R.id.gridEmoji);
        // Picks the fourth emoji, position 3 with id 3. The grid must already have at least four
        // child views.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertNotSame(first, AddEmoji.stickerView.getCurrentSticker());
        // The drawables are different objects, so the test compares the resource id each
        // Robolectric shadow records for its drawable.
        assertEquals(shadowOf(app.getResources().getDrawable(R.drawable.a_4_lov)).getCreatedFromResId(),
                shadowOf(AddEmoji.stickerView.getCurrentSticker().getDrawable()).getCreatedFromResId());
        // Counts the private "stickers" list by reflection. Preparing the video view again must
        // neither add nor drop a sticker.
        int placed = ((List<?>) ReflectionHelpers.getField(AddEmoji.stickerView, "stickers")).size();
        TestMedia.prepare(screen.findViewById(R.id.demovideoview));
        assertEquals(placed, ((List<?>) ReflectionHelpers.getField(AddEmoji.stickerView, "stickers")).size());

        screen.findViewById(R.id.btn_done).performClick();
        Intent next = TestMedia.nextStarted(screen);
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        assertSameSizeVideo(next);
    }

    @Test
    public void effectIsRequiredThenBurnedInAndTheResultOpensOnTheShareScreen() throws Exception {
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class, new Intent(app, FilterActivity.class)
                .putExtra("VideoPath", video.getPath())).setup().get();
        // With no effect chosen, the tick only shows this toast and starts nothing.
        screen.findViewById(R.id.tick_image).performClick();
        assertEquals("Please select atleast one filter effect", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);

        GridView effects = screen.findViewById(R.id.filer_gridview);
        // Chooses the first effect in the grid, position 0, before saving again.
        effects.performItemClick(effects.getChildAt(0), 0, 0);
        screen.findViewById(R.id.tick_image).performClick();
        Intent next = TestMedia.nextStarted(screen);
        assertEquals(ShareVideoActivity.class.getName(), next.getComponent().getClassName());
        File result = new File(next.getStringExtra("VideoPath"));
        // The result sits in a nested VideoGreeting/VideoGreeting folder, not next to the source.
        assertTrue(result.getPath().contains("VideoGreeting/VideoGreeting/"));
        double[] facts = TestMedia.probe(result);
        assertEquals(640, facts[0], 0);
        // The result is expected to be about 2 seconds long, within 0.2, unlike the 3 of the
        // source. Only its width is checked against the source.
        assertEquals(2, facts[2], 0.2);
        // By the time the share screen is started, the source file has been deleted.
        assertFalse(video.exists());
    }

    @Test
    public void shareScreenPlaysTheVideoAndOffersItToOtherApps() throws Exception {
        // Both the "VideoPath" and "path" extras carry the same file.
        ShareVideoActivity screen = Robolectric.buildActivity(ShareVideoActivity.class, new Intent(app, ShareVideoActivity.class)
                .putExtra("VideoPath", video.getPath()).putExtra("path", video.getPath())).setup().get();
        TestMedia.prepare(screen.findViewById(R.id.share_video_view));
        assertTrue(((android.widget.VideoView) screen.findViewById(R.id.share_video_view)).isPlaying());

        screen.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser. Its EXTRA_INTENT is an ACTION_SEND of type video/mp4
        // whose stream must be a content: Uri, not the file path the screen was given.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}

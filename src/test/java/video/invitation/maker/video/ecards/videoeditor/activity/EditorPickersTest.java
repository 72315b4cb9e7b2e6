/*
 * Drives the editor's pickers end to end: the template picker, the music picker's online and
 * device tabs, the text edit dialog and the sticker dialog. Pickers started for a result are fed
 * back to the editor through receiveResult. Audio files are made with ffmpeg and registered in
 * FakeMediaStore, and templates come from the test server started once per class. The first test
 * checks the music picker's preview players; the second checks that the saved video carries the
 * chosen template, captions, sticker and sound.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import video.invitation.maker.video.ecards.AppTestRunner;
import video.invitation.maker.video.ecards.FakeMediaStore;
import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.TestMedia;
import video.invitation.maker.video.ecards.TestServer;
import video.invitation.maker.video.ecards.Video_related.Global;
import video.invitation.maker.video.ecards.fragments.TemplatePickerActivity;
import video.invitation.maker.video.ecards.myStickerView.StickerTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class EditorPickersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        TestMedia.playable();
        FakeMediaStore.install();
        // Read permission is granted so the device tab can list the tracks added to
        // FakeMediaStore.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Finds a list on a pager page by child index, so that page must already be laid out as a
     * pager child.
     */
    private static RecyclerView list(Activity picker, int page, int id) {
        return ((ViewPager) picker.findViewById(R.id.picker_pager)).getChildAt(page).findViewById(id);
    }

    /**
     * Opens the picker the editor asked for, taps the row at the position, and hands its result
     * back to the editor.
     */
    private void pick(EditorActivity editor, ShadowActivity.IntentForResult request, int page, int id, int position, String search)
            throws Exception {
        // The picker class is taken from the recorded intent, so the same helper serves the
        // template and music pickers.
        Activity picker = Robolectric
                .buildActivity(Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class), request.intent)
                .setup().get();
        TestMedia.until(() -> true);
        // The search text is typed before the rows are read, so position counts within the
        // filtered list.
        if (search != null) {
            ((EditText) ((ViewPager) picker.findViewById(R.id.picker_pager)).getChildAt(page).findViewById(R.id.etSearch)).setText(search);
        }
        RecyclerView rows = list(picker, page, id);
        // Waits until the list holds more rows than position, then scrolls so that row gets a
        // bound holder before it is tapped.
        TestMedia.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        rows.scrollToPosition(position);
        TestMedia.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The picker's result code and intent are handed to the editor's onActivityResult by hand,
        // matched by the request intent.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static MediaPlayer play(RecyclerView rows, int position) throws Exception {
        TestMedia.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.audio_album_thumb).performClick();
        // The adapter keeps its preview player in the private field mp, read by reflection.
        return ReflectionHelpers.getField(rows.getAdapter(), "mp");
    }

    @Test
    public void musicPickerPlaysOnePreviewAtATimeAndStopsThemWhenItCloses() throws Exception {
        File[] tracks = {new File(storage, "Music/one.wav"), new File(storage, "Music/two.wav")};
        tracks[0].getParentFile().mkdirs();
        for (File track : tracks) {
            // Each track is a one-second sine tone written by ffmpeg, then registered with a 1000
            // ms duration.
            TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=1", track.getPath());
            FakeMediaStore.add("audio", "_data", track.getPath(), "_display_name", track.getName(), "duration", 1000L);
        }
        ActivityController<MusicPickerActivity> controller = Robolectric.buildActivity(MusicPickerActivity.class).setup();
        TestMedia.until(() -> true);

        // Page 0 is the online tab; its first row starts a preview.
        MediaPlayer online = play(list(controller.get(), 0, R.id.recycler_default), 0);
        assertTrue(online.isPlaying());
        // After the completion callback the row is played again, and online must be the player
        // that plays.
        shadowOf(online).invokeCompletionListener();
        play(list(controller.get(), 0, R.id.recycler_default), 0);
        assertTrue(online.isPlaying());

        RecyclerView device = list(controller.get(), 1, R.id.audio_recyclerview);
        // Playing row 1 after row 0 must leave the preview player set to track two, one preview at
        // a time.
        play(device, 0);
        MediaPlayer preview = play(device, 1);
        assertTrue(preview.isPlaying());
        assertEquals(DataSource.toDataSource(tracks[1].getPath()), shadowOf(preview).getDataSource());

        // Closing the picker through destroy must release both players, leaving them in the END
        // state.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(online).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
    }

    @Test
    public void pickersGiveTheTemplateWithCaptionsAndTheMusicThatTheSavedVideoCarries() throws Exception {
        File calm = new File(storage, "Music/calm.wav");
        File party = new File(storage, "Music/party.wav");
        calm.getParentFile().mkdirs();
        // Two tones that differ in pitch and length: calm lasts 1 second, party 4 seconds.
        TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=300:duration=1", calm.getPath());
        TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=600:duration=4", party.getPath());
        // party is registered first, so only the "calm" search below puts calm at row 0.
        FakeMediaStore.add("audio", "_data", party.getPath(), "_display_name", "Party.wav", "duration", 4000L);
        FakeMediaStore.add("audio", "_data", calm.getPath(), "_display_name", "Calm.wav", "duration", 1000L);
        // A 2-second black 640x360 video; the copy with -an drops any audio stream, so the only
        // sound in the result comes from the picked music.
        File input = TestMedia.known(TestMedia.video(new File(storage, "VideoGreeting/Video/black.mp4"), 640, 360, 2, "color=c=black"));
        TestMedia.run("ffmpeg", "-y", "-i", input.getPath(), "-an", "-c", "copy", input.getPath() + ".mp4");
        File silent = TestMedia.known(new File(input.getPath() + ".mp4"));
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("scale_type", "scale=640:360").commit();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent(app, EditorActivity.class).putExtra("VideoPath", silent.getPath())).setup().get();
        TestMedia.until(() -> true);

        editor.findViewById(R.id.lin_temp).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TemplatePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The template picker is started for result 1002, and the editor stores pos 1 in "My_pref"
        // before opening it.
        assertEquals(1002, request.requestCode);
        assertEquals(1, app.getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos", 0));
        JSONArray trending = TestServer.trending();
        int first = -1;
        // Finds the first trending entry with temp_id 1; the loop stops once first is set.
        for (int i = 0; i < trending.length() && first < 0; i++) {
            if (trending.getJSONObject(i).getInt("temp_id") == 1) {
                first = i;
            }
        }
        // Row first on page 0 is expected to be template 1, since the grid follows the trending
        // order.
        pick(editor, request, 0, R.id.grid, first, null);
        RelativeLayout topLeft = editor.findViewById(R.id.fltxttopleft1);
        assertEquals(View.VISIBLE, topLeft.getVisibility());
        StickerTextView caption = (StickerTextView) topLeft.getChildAt(0);
        // Template 1 places its caption in the top-left box and fills the bottom-centre box too.
        assertEquals("you are heartly \n", caption.getText());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fltxtbottomcenter1).getVisibility());
        TestMedia.until(() -> ((ImageView) editor.findViewById(R.id.iv_temp)).getDrawable() != null);

        long now = SystemClock.uptimeMillis();
        // A touch down on the caption's iv_flip control opens the text edit dialog for that
        // caption.
        caption.findViewWithTag("iv_flip").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edittext_dialog)).setText("Welcome");
        edit.findViewById(R.id.iv_done).performClick();
        assertEquals("Welcome", caption.getText());

        // lin_add_music shows the music panel, and lin_music_list opens the music picker for
        // result 1001.
        editor.findViewById(R.id.lin_add_music).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lin_music).getVisibility());
        editor.findViewById(R.id.lin_music_list).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1001, request.requestCode);
        pick(editor, request, 0, R.id.recycler_default, 0, null);
        // The online row sets Global.musicPath to its remote address and shows the check mark.
        assertEquals("http://media.example/video_ads_ringtone/birthday.mp3", Global.musicPath);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_music_check).getVisibility());
        // Kept so the test can check it is released when a second track is chosen.
        MediaPlayer firstTrack = ReflectionHelpers.getField(editor, "mediaPlayer");

        editor.findViewById(R.id.lin_music_list).performClick();
        pick(editor, shadowOf(editor).getNextStartedActivityForResult(), 1, R.id.audio_recyclerview, 0, "calm");
        assertEquals(calm.getPath(), Global.musicPath);
        // Choosing the device track must release the player of the online track.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstTrack).getState());

        editor.findViewById(R.id.lin_sticker1).performClick();
        Dialog stickers = ShadowDialog.getLatestDialog();
        GridView sale = stickers.findViewById(R.id.gridviewSale);
        // Picks the first sticker of the sale grid, which becomes the editor's current sticker.
        sale.performItemClick(sale.getChildAt(0), 0, 0);
        assertNotNull(editor.stickerView.getCurrentSticker());

        // Empties every recorded start so the next one seen is the activity the save opens.
        while (shadowOf(editor).getNextStartedActivity() != null) {
            // the pickers were started above
        }
        editor.findViewById(R.id.btn_save).performClick();
        Intent next = TestMedia.nextStarted(editor);
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("VideoPath"));
        double[] facts = TestMedia.probe(saved);
        assertEquals(640, facts[0], 0);
        assertEquals(1, facts[3], 0);
        int[] frame = TestMedia.pixel(saved, 1, 4, 4);
        // The video is black, so a red-leaning pixel at 4,4 must come from what was drawn over it.
        assertTrue(Arrays.toString(frame), frame[0] > 150 && frame[2] < 100);
        String sound = TestMedia.run("bash", "-c", "ffmpeg -hide_banner -i '" + saved.getPath()
                + "' -af volumedetect -f null - 2>&1 | grep -o 'mean_volume: [-0-9.]*' | cut -d' ' -f2");
        // A mean volume above -40 dB shows the picked tone was mixed into a video that had no
        // audio.
        assertTrue(sound, Double.parseDouble(sound) > -40);
        String soundLength = TestMedia.run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=duration",
                "-of", "csv=p=0", saved.getPath());
        // The audio matches the 2-second video within 0.2 seconds, though the calm track lasts
        // only 1 second.
        assertEquals(2, Double.parseDouble(soundLength), 0.2);
    }
}

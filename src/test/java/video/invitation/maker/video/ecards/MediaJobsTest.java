/*
 * Runs the app's media flows end to end under Robolectric: the ratio screen, the media picker, the
 * video crop, and the photo preview through to the editor's save. Media files are made with the
 * ffmpeg command line through TestMedia and measured afterwards, and FakeMediaStore stands in for
 * the device's media store. A TestServer is started once before all tests, and each test first
 * empties the store and grants storage permissions. State passes between screens through shared
 * preferences and the extras of started intents, which the tests read back and check.
 */
package video.invitation.maker.video.ecards;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import video.invitation.maker.video.ecards.ImgVidFragment.ImageVideoGalleryActivity;
import video.invitation.maker.video.ecards.fragments.TemplatePickerActivity;
import video.invitation.maker.video.ecards.new_sticker_view.DrawableSticker;
import video.invitation.maker.video.ecards.new_sticker_view.StickerView;
import video.invitation.maker.video.ecards.stickerFragments.StickerPickerActivity;
import video.invitation.maker.video.ecards.videcrop.VideoCropActivity;
import video.invitation.maker.video.ecards.videoeditor.activity.EditorActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppTestRunner keeps the app's own org.apache.http classes in place of the ones android-all
 * holds.
 */
@RunWith(AppTestRunner.class)
public class MediaJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's external storage directory; every test writes its media files under it.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Before
    public void setUp() {
        TestMedia.playable();
        // Reset before every test, so rows added by one test never show up in the next.
        FakeMediaStore.install();
        // Both storage permissions start out granted; the media-picker test withdraws read access
        // itself to exercise the request path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns null when nothing is stored, so an unset ratio fails the equality checks instead of
     * matching a default.
     */
    private String scale() {
        return app.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("scale_type", null);
    }

    @Test
    public void ratioScreenKeepsEachRatioAndNextOpensTheMediaPicker() {
        VideoImageRatioSelectActivity ratio = Robolectric.buildActivity(VideoImageRatioSelectActivity.class).setup().get();
        SharedPreferences chosen = app.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Each ratio button writes both the FFmpeg scale string and the ratio label; vertical
        // stores 360 wide by 640 high, labelled 9:16.
        ratio.findViewById(R.id.btn_vertical).performClick();
        assertEquals("scale=360:640", scale());
        assertEquals("9:16", chosen.getString("image_size", null));
        ratio.findViewById(R.id.btn_square).performClick();
        assertEquals("scale=420:420", scale());
        assertEquals("1:1", chosen.getString("image_size", null));
        ratio.findViewById(R.id.btn_horiz).performClick();
        assertEquals("scale=640:360", scale());
        assertEquals("16:9", chosen.getString("image_size", null));

        // Next is a menu item, so it is clicked through the activity's shadow rather than through
        // a view.
        shadowOf(ratio).clickMenuItem(R.id.next);
        assertEquals(ImageVideoGalleryActivity.class.getName(), shadowOf(ratio).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mediaPickerListsTheDevicesImagesAndVideosAndOpensTheirScreens() throws Exception {
        File photo = new File(storage, "DCIM/party.png");
        photo.getParentFile().mkdirs();
        TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=800x600", "-frames:v", "1", photo.getPath());
        File video = TestMedia.video(new File(storage, "DCIM/clip.mp4"), 640, 360, 2);
        FakeMediaStore.add("images", "_data", photo.getPath(), "title", "party", "_size", "1000");
        FakeMediaStore.add("video", "_data", video.getPath(), "title", "clip", "duration", "2000", "_size", "1000");

        // Read access is withdrawn before the picker starts, so the image grid must stay without
        // an adapter until the permission result arrives.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageVideoGalleryActivity picker = Robolectric.buildActivity(ImageVideoGalleryActivity.class).setup().get();
        TestMedia.until(() -> true);
        ViewPager pager = picker.findViewById(R.id.picker_pager);
        GridView images = pager.getChildAt(0).findViewById(R.id.ListView);
        assertEquals(null, images.getAdapter());
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The picker's own request code and permissions are answered with a grant through its
        // callback, after which it must list the single image row.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, images.getAdapter().getCount());
        images.performItemClick(images.getChildAt(0), 0, 0);
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the photo's path in the "values1" extra.
        assertEquals(photo.getPath(), preview.getStringExtra("values1"));

        GridView videos = pager.getChildAt(1).findViewById(R.id.ListView);
        assertEquals(1, videos.getAdapter().getCount());
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(video.getPath(), crop.getStringExtra("VIDEO_CROP_INPUT_PATH"));
        // The crop output is placed under VideoGreeting/Video with a VID_ prefix.
        assertTrue(crop.getStringExtra("VIDEO_CROP_OUTPUT_PATH").contains("VideoGreeting/Video/VID_"));
        // After one second of main-looper time, a second tap on the same video must give a
        // different output path, so two picks don't write to the same file.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        assertNotEquals(crop.getStringExtra("VIDEO_CROP_OUTPUT_PATH"),
                shadowOf(picker).getNextStartedActivity().getStringExtra("VIDEO_CROP_OUTPUT_PATH"));
    }

    @Test
    public void cropGivesTheChosenRatioAndOpensTheEditorWithIt() throws Exception {
        // Portrait 360:640 on a landscape 640x360 source forces a real crop of about 202x360,
        // which is then scaled up to 360x640.
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("scale_type", "scale=360:640").commit();
        File video = TestMedia.known(TestMedia.video(new File(storage, "DCIM/wide.mp4"), 640, 360, 2));
        File output = new File(storage, "VideoGreeting/Video/VID_crop.mp4");
        output.getParentFile().mkdirs();
        VideoCropActivity crop = Robolectric.buildActivity(VideoCropActivity.class, new Intent(app, VideoCropActivity.class)
                .putExtra("VIDEO_CROP_INPUT_PATH", video.getPath()).putExtra("VIDEO_CROP_OUTPUT_PATH", output.getPath())).setup().get();

        crop.findViewById(R.id.btn_crop_done).performClick();
        Intent editor = TestMedia.nextStarted(crop);
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output.getPath(), editor.getStringExtra("VideoPath"));
        // probe's first two values are read as width and height and the third as the duration in
        // seconds; the 2-second clip must keep its length within 0.2 s after re-encoding.
        double[] facts = TestMedia.probe(output);
        assertEquals(360, facts[0], 0);
        assertEquals(640, facts[1], 0);
        assertEquals(2, facts[2], 0.2);
    }

    @Test
    public void photoPreviewTakesTemplatesAndStickersAndMakesAVideoForTheEditor() throws Exception {
        File photo = new File(storage, "DCIM/photo.png");
        photo.getParentFile().mkdirs();
        TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=blue:size=640x480", "-frames:v", "1", photo.getPath());
        app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("scale_type", "scale=640:360").commit();
        // Seeds the Temp_img preferences before the preview starts; the test then waits for the
        // preview's template view to receive a drawable.
        app.getSharedPreferences("Temp_img", Context.MODE_PRIVATE).edit().putInt("activity", 1).putInt("temp_id", 5)
                .putString("img_hor", "http://templates.example/images/5_hor.png").commit();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(app, PreviewActivity.class).putExtra("values1", photo.getPath())).setup().get();
        ImageView template = preview.findViewById(R.id.preview_template);
        TestMedia.until(() -> template.getDrawable() != null);
        // Kept so the later template pick can be checked by identity: the new drawable must be a
        // different object.
        Drawable first = template.getDrawable();

        preview.findViewById(R.id.btn_preview_template).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(TemplatePickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // Opening the template picker leaves "pos" at 0 in My_pref.
        assertEquals(0, app.getSharedPreferences("My_pref", Context.MODE_PRIVATE).getInt("pos", -1));
        TemplatePickerActivity templates = Robolectric.buildActivity(TemplatePickerActivity.class, toPicker.intent).setup().get();
        RecyclerView trending = ((ViewPager) templates.findViewById(R.id.picker_pager)).getChildAt(0).findViewById(R.id.grid);
        TestMedia.until(() -> trending.findViewHolderForAdapterPosition(0) != null);
        trending.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tapped template must set result code 1003; the test passes that result back to the
        // preview as if the picker had finished.
        assertEquals(1003, shadowOf(templates).getResultCode());
        shadowOf(preview).receiveResult(toPicker.intent, 1003, shadowOf(templates).getResultIntent());
        TestMedia.until(() -> template.getDrawable() != null && template.getDrawable() != first);

        preview.findViewById(R.id.btn_preview_sticker).performClick();
        ShadowActivity.IntentForResult toStickers = shadowOf(preview).getNextStartedActivityForResult();
        StickerPickerActivity stickers = Robolectric.buildActivity(StickerPickerActivity.class, toStickers.intent).setup().get();
        TestMedia.until(() -> true);
        DialogFragment dialog = (DialogFragment) stickers.getSupportFragmentManager().findFragmentByTag("stickers");
        ViewPager pages = dialog.getView().findViewById(R.id.masterViewPager);
        // Turning to page 8 makes the pager create the SpeechSticker_fragment that is looked up
        // next, and the returned "tab" must be that same index.
        pages.setCurrentItem(8);
        TestMedia.until(() -> true);
        Fragment speech = dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("SpeechSticker_fragment")).findFirst().get();
        GridView grid = speech.getView().findViewById(R.id.gridEmoji);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(8, shadowOf(stickers).getResultIntent().getIntExtra("tab", -1));
        shadowOf(preview).receiveResult(toStickers.intent, shadowOf(stickers).getResultCode(), shadowOf(stickers).getResultIntent());
        StickerView placed = preview.findViewById(R.id.preview_stickers);
        TestMedia.until(() -> placed.getCurrentSticker() != null);
        // The sticker placed on the preview must come from the same drawable resource, a_3_spe, as
        // the tapped third cell.
        assertEquals(shadowOf(app.getResources().getDrawable(R.drawable.a_3_spe)).getCreatedFromResId(),
                shadowOf(((DrawableSticker) placed.getCurrentSticker()).getDrawable()).getCreatedFromResId());

        // Drains the queue of started activities so the next check sees only what Next starts.
        while (shadowOf(preview).getNextStartedActivity() != null) {
            // the pickers were started above
        }
        preview.findViewById(R.id.btn_preview_next).performClick();
        Intent editor = TestMedia.nextStarted(preview);
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        double[] facts = TestMedia.probe(new File(editor.getStringExtra("VideoPath")));
        // The still photo must become a 5-second video at the stored 640x360 size.
        assertEquals(640, facts[0], 0);
        assertEquals(360, facts[1], 0);
        assertEquals(5, facts[2], 0.2);
        int[] middle = TestMedia.pixel(new File(editor.getStringExtra("VideoPath")), 1, 100, 180);
        // At (100, 180) of frame 1 the blue photo must show through: the third channel high and
        // the first low.
        assertTrue(middle[2] > 150 && middle[0] < 80);

        EditorActivity editing = Robolectric.buildActivity(EditorActivity.class, editor).setup().get();
        ImageView editorTemplate = editing.findViewById(R.id.iv_temp);
        TestMedia.until(() -> editorTemplate.getDrawable() != null);
        editing.findViewById(R.id.btn_save).performClick();
        File saved = new File(TestMedia.nextStarted(editing).getStringExtra("VideoPath"));
        // Saving must not visibly change the corner pixel: each of the three channels in the saved
        // video stays within 30 of the one in the preview's video.
        int[] picked = TestMedia.pixel(new File(editor.getStringExtra("VideoPath")), 1, 10, 10);
        int[] frame = TestMedia.pixel(saved, 1, 10, 10);
        for (int i = 0; i < 3; i++) {
            assertEquals(Arrays.toString(frame), picked[i], frame[i], 30);
        }
    }
}

/*
 * Runs the editor on a generated video with a downloaded template frame preloaded in preferences,
 * adds a right-aligned text sticker, and checks saving. A first save that cannot write into
 * MyCreation must report failure and leave the editor open. A second save must open FilterActivity
 * with a video whose corner shows the red template border.
 */
package video.invitation.maker.video.ecards.videoeditor.activity;

import video.invitation.maker.video.ecards.AppTestRunner;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.Layout;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import video.invitation.maker.video.ecards.R;
import video.invitation.maker.video.ecards.TestMedia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class EditorActivityTest {

    /**
     * A 640x360 red frame, transparent inside, as a downloaded template's bytes.
     */
    private static byte[] redFrame() {
        Bitmap frame = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rectangle's edges, so a 60-pixel stroke leaves a 30-pixel
        // red band inside each edge and a transparent middle.
        paint.setStrokeWidth(60);
        new Canvas(frame).drawRect(0, 0, 640, 360, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void savesTheVideoWithTheTemplateAndATextStickerAndOpensTheEffectScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File input = TestMedia.video(new File(Environment.getExternalStorageDirectory(), "VideoGreeting/Video/in.mp4"), 640, 360, 2);
        // The editor reads its scale filter from "mypref"; scale=640:360 keeps the output at the
        // input's size.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("scale_type", "scale=640:360").commit();
        String bytes = Arrays.toString(redFrame());
        // Fills "Temp_img" as the category screen does after a download: activity 2, template 2,
        // and each image as the Arrays.toString text of the PNG bytes.
        context.getSharedPreferences("Temp_img", Context.MODE_PRIVATE).edit().putInt("activity", 2).putInt("temp_id", 2)
                .putString("img_ver", bytes).putString("img_hor", bytes).putString("img_square", bytes).commit();

        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                new Intent(context, EditorActivity.class).putExtra("VideoPath", input.getPath())).setup().get();
        // Runs the work the editor posted to the main looper during setup before the test goes on.
        shadowOf(getMainLooper()).idle();
        // The editor publishes itself in a static field, which must point to this instance.
        assertEquals(editor, EditorActivity.editorActivity);

        editor.findViewById(R.id.lin_text1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialog)).setText("See you there");
        // The gravity button reveals the alignment choices; lin_right picks right alignment for
        // the new sticker.
        dialog.findViewById(R.id.iv_gravity).performClick();
        dialog.findViewById(R.id.lin_right).performClick();
        dialog.findViewById(R.id.iv_done).performClick();
        // alignment is a private field of the sticker, read by reflection.
        assertEquals(Layout.Alignment.ALIGN_RIGHT, ReflectionHelpers.getField(editor.stickerView1.getCurrentSticker(), "alignment"));

        // A copy into MyCreation that fails keeps the editor open and says so.
        File creations = new File(Environment.getExternalStorageDirectory(), "VideoGreeting/MyCreation");
        // Creating a plain file at the MyCreation path means no folder can be made there, so the
        // copy into it fails.
        assertTrue(creations.createNewFile());
        editor.findViewById(R.id.btn_save).performClick();
        TestMedia.until(() -> "Failed to save Video".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        // Removing the file lets the second save create the folder and succeed.
        assertTrue(creations.delete());

        editor.findViewById(R.id.btn_save).performClick();
        Intent next = TestMedia.nextStarted(editor);

        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("VideoPath"));
        // The saved copy lives under VideoGreeting/MyCreation.
        assertTrue(saved.getPath().contains("VideoGreeting/MyCreation/"));
        double[] probe = TestMedia.probe(saved);
        // Width, height and duration must match the 640x360, 2-second input, the duration within
        // 0.2 seconds.
        assertEquals(640, probe[0], 0);
        assertEquals(360, probe[1], 0);
        assertEquals(2, probe[2], 0.2);
        assertEquals(1, probe[3], 0);
        int[] border = TestMedia.pixel(saved, 1, 10, 10);
        // Pixel 10,10 falls inside the 30-pixel red band of the template frame, so it must be
        // strongly red with little green or blue.
        assertTrue(Arrays.toString(border), border[0] > 200 && border[1] < 60 && border[2] < 60);
    }
}

/*
 * Tests one TextSticker in a 400x300 StickerView that has delete, zoom and flip icons, driving it
 * with synthetic touches and recording the listener callbacks in order. touch, tap and center
 * share the clock and the sticker, so each gesture reads the sticker's current matrix. The checks
 * cover centring on add, the three icons, clicks and double taps, drags held inside the view, and
 * saving the layer to a PNG.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import video.invitation.maker.video.ecards.AppTestRunner;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import video.invitation.maker.video.ecards.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class StickerViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StickerView stickerView;
    private TextSticker sticker;
    /**
     * Names of the listener callbacks in call order; addSticker in setUp puts "added" first.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Event clock; each touch advances it by 50 ms, so events carry increasing times and two taps
     * fall close together.
     */
    private long time;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        stickerView = new StickerView(activity);
        stickerView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measured and laid out by hand to 400x300, so the added sticker's centre is (200,150).
        stickerView.layout(0, 0, 400, 300);
        // The icons as AddTextToVideo and AddEmoji set them up.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(activity, R.drawable.sticker_ic_close_white_18dp), 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(activity, R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(activity, R.drawable.sticker_ic_flip_white_18dp), 0);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        // Constrained drags are held at the edge, as the second test shows by its centre stopping
        // at x = 400.
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            public void onStickerAdded(@NonNull Sticker s) { events.add("added"); }
            public void onStickerClicked(@NonNull Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(@NonNull Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(@NonNull Sticker s) { events.add("dragged"); }
            public void onStickerZoomFinished(@NonNull Sticker s) { events.add("zoomed"); }
            public void onStickerFlipped(@NonNull Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(@NonNull Sticker s) { events.add("doubleTapped"); }
        });
        sticker = new TextSticker(activity);
        sticker.setText("Hello");
        sticker.setTextColor(Color.RED);
        sticker.resizeText();
        stickerView.addSticker(sticker);
        time = SystemClock.uptimeMillis();
    }

    /**
     * Events are dispatched in view coordinates and recycled once dispatched.
     */
    private void touch(int action, float[] point) {
        time += 50;
        MotionEvent event = MotionEvent.obtain(time, time, action, point[0], point[1], 0);
        stickerView.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(float[] point) {
        touch(MotionEvent.ACTION_DOWN, point);
        touch(MotionEvent.ACTION_UP, point);
    }

    /**
     * Maps the sticker's own centre through its matrix into view coordinates.
     */
    private float[] center() {
        return sticker.mapPoint(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
    }

    @Test
    public void addedStickerIsCentredAndTheIconsFlipZoomAndDeleteIt() {
        assertEquals(200, center()[0], 1);
        assertEquals(150, center()[1], 1);
        assertSame(sticker, stickerView.getCurrentSticker());

        // The top-left corner holds the flip icon: the matrix x scale turns negative while the
        // centre stays at 200.
        tap(sticker.mapPoint(0, 0));
        float[] values = new float[9];
        sticker.getMatrix().getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0);
        assertEquals(200, center()[0], 1);

        float width = sticker.getMappedBound().width();
        float[] corner = sticker.mapPoint(sticker.getWidth(), sticker.getHeight());
        touch(MotionEvent.ACTION_DOWN, corner);
        // The zoom icon is dragged to a point 1.5 times as far from the centre (200,150); a corner
        // at (260,170), for example, goes to (290,180), so the mapped width must grow by 1.5.
        touch(MotionEvent.ACTION_MOVE, new float[]{200 + (corner[0] - 200) * 1.5f, 150 + (corner[1] - 150) * 1.5f});
        touch(MotionEvent.ACTION_UP, new float[]{200 + (corner[0] - 200) * 1.5f, 150 + (corner[1] - 150) * 1.5f});
        assertEquals(width * 1.5f, sticker.getMappedBound().width(), 1);

        // Tapping the top-right delete icon removes the sticker and clears the current one.
        tap(sticker.mapPoint(sticker.getWidth(), 0));
        assertNull(stickerView.getCurrentSticker());
        assertEquals(Arrays.asList("added", "flipped", "zoomed", "deleted"), events);
    }

    @Test
    public void theBodyDragsInsideTheViewAndTwoQuickTapsAreADoubleTap() {
        // Events fall at +50, +100, +150 and +200 ms, so the second down comes 50 ms after the
        // first up; both taps report clicked, and the second is also a double tap.
        tap(center());
        tap(center());
        assertEquals(Arrays.asList("added", "clicked", "clicked", "doubleTapped"), events);

        // Grabbed at its centre, the sticker's centre follows the pointer to (250,170).
        touch(MotionEvent.ACTION_DOWN, center());
        touch(MotionEvent.ACTION_MOVE, new float[]{250, 170});
        touch(MotionEvent.ACTION_UP, new float[]{250, 170});
        assertEquals(250, center()[0], 1);
        assertEquals(170, center()[1], 1);
        touch(MotionEvent.ACTION_DOWN, center());
        // A drag far past the right edge leaves the centre at the view's edge, 400, and still
        // reports dragged.
        touch(MotionEvent.ACTION_MOVE, new float[]{900, 170});
        assertEquals(400, center()[0], 1);
        assertEquals("dragged", events.get(events.size() - 1));
    }

    @Test
    public void saveWritesTheStickersWithoutBorderOrIconsScaledToTheWidth() throws Exception {
        File file = folder.newFile("layer.png");
        // Saved at width 800, twice the view's 400, so the PNG is 800x600 and view points scale by
        // 2.
        stickerView.save(file, stickerView, 800);

        Bitmap png = BitmapFactory.decodeFile(file.getPath());
        assertEquals(800, png.getWidth());
        assertEquals(600, png.getHeight());
        // Counts opaque, strongly red pixels to show that the red text was drawn.
        int red = 0;
        for (int x = 0; x < 800; x++) {
            for (int y = 0; y < 600; y++) {
                int pixel = png.getPixel(x, y);
                if (Color.alpha(pixel) > 200 && Color.red(pixel) > 200 && Color.green(pixel) < 80) {
                    red++;
                }
            }
        }
        assertTrue(red > 100);
        // The saved pixels where the flip and delete icons sit on screen are transparent, so
        // neither the icons nor the border were drawn.
        float[] corner = sticker.mapPoint(0, 0);
        assertEquals(0, Color.alpha(png.getPixel(Math.round(corner[0] * 2), Math.round(corner[1] * 2))));
        float[] deleteCorner = sticker.mapPoint(sticker.getWidth(), 0);
        assertEquals(0, Color.alpha(png.getPixel(Math.round(deleteCorner[0] * 2), Math.round(deleteCorner[1] * 2))));
    }
}

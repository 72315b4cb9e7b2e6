/*
 * Keeps an ordered list of stickers drawn over the layout's children, with later ones on top, and
 * handles touch for the selected one. A press first checks the selected sticker's corner icons,
 * then the stickers from top to bottom. It records the sticker's matrix and centre, and the
 * touch's distance and angle from that centre. Drags and zoomAndRotateCurrentSticker work from
 * that recorded state. Icons receive the touch phases themselves. A body touch drags the sticker,
 * or, if it never moves past the touch slop, reports a click and possibly a double tap. Adding,
 * replacing, removing, flipping and saving all act on the list and the selection.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over other content. A touch selects the top sticker under it; the selected
 * sticker shows a border and the corner icons, which act through their events. A sticker is
 * dragged by its body, and a tap reports a click, two quick taps a double tap.
 */
public class StickerView extends FrameLayout {

    private static final String TAG = "StickerView";
    /**
     * Largest gap in ms between two taps on the same sticker that still counts as a double tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Matrix of the selected sticker at the press; each move restarts from it, so changes do not
     * pile up across events.
     */
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private final float iconSize;
    /**
     * The selected sticker stays selected after the finger lifts. It is cleared only by removal or
     * by a press on empty space.
     */
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    /**
     * Set once the touch goes beyond the touch slop from the press point on either axis, and it
     * stays set for the rest of the gesture.
     */
    private boolean moved;
    private float downX;
    private float downY;
    /**
     * The selected sticker's centre on the view at the press; the fields below hold the press
     * touch's distance and angle from it.
     */
    private float midX;
    private float midY;
    private float oldDistance;
    private float oldRotation;
    /**
     * Sticker and event time of the previous tap, used for double-tap detection.
     */
    private Sticker lastClicked;
    private long lastClickTime;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Icon side of 24 dp, in pixels.
        iconSize = 24 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    /**
     * Moves and scales the stickers with the view, so one placed before the final layout ends up
     * where it would have been placed in the final size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Skipped on the first sizing, where the old sizes are zero and there is nothing to
        // rescale from.
        if (oldW > 0 && oldH > 0) {
            for (Sticker sticker : stickers) {
                // Ratio of the fit scales in the new and old sizes, applied about the sticker's
                // centre. A 200x100 sticker in a view going from 400x400 to 800x600 gets
                // min(4,6)/min(2,4) = 2, and its centre at (200,200) moves to (400,300).
                float scale = Math.min(w / (float) sticker.getWidth(), h / (float) sticker.getHeight())
                        / Math.min(oldW / (float) sticker.getWidth(), oldH / (float) sticker.getHeight());
                float[] center = sticker.mapPoint(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
                sticker.getMatrix().postScale(scale, scale, center[0], center[1]);
                sticker.getMatrix().postTranslate(center[0] * w / oldW - center[0], center[1] * h / oldH - center[1]);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Stickers draw after the children, so they cover them; a locked view draws no border or
        // icons.
        drawStickers(canvas, !locked);
    }

    private void drawStickers(Canvas canvas, boolean withControls) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (withControls && handlingSticker != null) {
            float[] c = corners(handlingSticker);
            // The border runs left top, right top, right bottom, left bottom and back, following
            // the corner array's order.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
            // Icons are placed again on every draw so they follow the sticker's current matrix.
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    /**
     * The view points of the sticker's corners: left top, right top, left bottom, right bottom.
     */
    private static float[] corners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        sticker.getMatrix().mapPoints(points);
        return points;
    }

    private void placeIcons() {
        float[] c = corners(handlingSticker);
        for (BitmapStickerIcon icon : icons) {
            int p = icon.getPosition();
            // Each icon's position constant picks its corner's x and y pair from the array.
            icon.moveTo(c[2 * p], c[2 * p + 1], iconSize);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // A locked view leaves touches to FrameLayout's default handling; the stickers and the
            // selection stay as they are.
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                // The selected sticker's icons win over stickers. When an icon is hit, the
                // selection is kept rather than searched again.
                currentIcon = findIcon(x, y);
                if (currentIcon == null) {
                    handlingSticker = findSticker(x, y);
                }
                if (handlingSticker != null) {
                    // Captured for an icon press as well as a body press, so
                    // zoomAndRotateCurrentSticker can work from this state.
                    downMatrix.set(handlingSticker.getMatrix());
                    float[] center = handlingSticker.mapPoint(handlingSticker.getWidth() / 2f, handlingSticker.getHeight() / 2f);
                    midX = center[0];
                    midY = center[1];
                    oldDistance = distance(x, y);
                    oldRotation = rotation(x, y);
                }
                if (currentIcon != null) {
                    currentIcon.onActionDown(this, event);
                }
                invalidate();
                // Returning false when nothing is hit lets the gesture go elsewhere, and this view
                // then gets no MOVE or UP for it.
                return currentIcon != null || handlingSticker != null;
            case MotionEvent.ACTION_MOVE:
                // Small jitter within the touch slop neither drags the sticker nor turns a tap
                // into a drag.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                } else if (handlingSticker != null && moved) {
                    // Resets to the press matrix, then translates by the total offset since the
                    // press.
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(x - downX, y - downY);
                    if (constrained) {
                        constrain(handlingSticker);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An icon touch never reports a click or a drag.
                if (currentIcon != null) {
                    currentIcon.onActionUp(this, event);
                    currentIcon = null;
                } else if (handlingSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                        // The double tap fires in addition to the click when the same sticker was
                        // tapped less than 300 ms earlier. The first tap has already reported its
                        // own click.
                        if (handlingSticker == lastClicked && event.getEventTime() - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                            onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                        }
                    }
                }
                // Any tap that did not move is recorded, including taps on an icon or on empty
                // space, so the next tap is compared with it.
                if (!moved) {
                    lastClicked = handlingSticker;
                    lastClickTime = event.getEventTime();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private float distance(float x, float y) {
        return (float) Math.hypot(x - midX, y - midY);
    }

    private float rotation(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - midY, x - midX));
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        // Icons belong only to a selected sticker that is still in the list.
        if (handlingSticker == null || !stickers.contains(handlingSticker)) {
            return null;
        }
        // Places the icons from the current matrix first, since their stored positions come from
        // the last draw.
        placeIcons();
        for (BitmapStickerIcon icon : icons) {
            if (icon.isHit(x, y, iconSize)) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        // Walks from the end of the list, where the top-most drawn sticker is, so overlapping
        // stickers pick the visible one.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Keeps the sticker's centre inside the view.
     */
    private void constrain(Sticker sticker) {
        float[] center = sticker.mapPoint(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        // Shifts back only the part that lies outside. A centre at (-30, 50) in a 400 px wide view
        // gives dx = 30 - 0 = 30, and a centre already inside gives 0.
        float dx = Math.max(0, -center[0]) - Math.max(0, center[0] - getWidth());
        float dy = Math.max(0, -center[1]) - Math.max(0, center[1] - getHeight());
        sticker.getMatrix().postTranslate(dx, dy);
    }

    /**
     * Scales and turns the selected sticker about its centre so that its corner follows the
     * touch, as the zoom icon does.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Needs a press on the selected sticker first. A press exactly on its centre leaves
        // oldDistance at 0, and the call then does nothing.
        if (handlingSticker == null || oldDistance == 0) {
            return;
        }
        // Scale and angle are both measured against the press. A touch now twice as far from the
        // centre and 30 degrees further round doubles the size and turns the sticker 30 degrees
        // from its press state.
        float scale = distance(event.getX(), event.getY()) / oldDistance;
        handlingSticker.getMatrix().set(downMatrix);
        handlingSticker.getMatrix().postScale(scale, scale, midX, midY);
        handlingSticker.getMatrix().postRotate(rotation(event.getX(), event.getY()) - oldRotation, midX, midY);
        invalidate();
    }

    /**
     * Adds the sticker in the middle of the view, scaled to half of it, and selects it.
     */
    public StickerView addSticker(@NonNull final Sticker sticker) {
        // Placing needs the view's size, so before the view has one, the placement and the
        // listener call are deferred with post.
        if (getWidth() > 0 && getHeight() > 0) {
            placeSticker(sticker);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    placeSticker(sticker);
                }
            });
        }
        return this;
    }

    private void placeSticker(Sticker sticker) {
        // Fits the sticker to the view, then halves the scale. A 200x100 sticker in a 1000x600
        // view gets min(5,6)/2 = 2.5 and is drawn 500x250 at offset (250,175).
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2;
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        // Appended last, so it draws on top and is found first by touch.
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the place of the selected one, at its centre, angle and size; false
     * when none is selected.
     */
    public boolean replace(@NonNull Sticker sticker) {
        // indexOf on a null selection returns -1, so having no selection also gives false.
        int index = stickers.indexOf(handlingSticker);
        if (index < 0) {
            return false;
        }
        Sticker old = handlingSticker;
        // Fits the new sticker inside the old one's local size, before the old matrix's own scale
        // and rotation. A 50x50 sticker replacing a 200x100 one gets min(4,2) = 2.
        float scale = Math.min(old.getWidth() / (float) sticker.getWidth(), old.getHeight() / (float) sticker.getHeight());
        sticker.getMatrix().set(old.getMatrix());
        sticker.getMatrix().preScale(scale, scale);
        float[] oldCenter = old.mapPoint(old.getWidth() / 2f, old.getHeight() / 2f);
        float[] newCenter = sticker.mapPoint(sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        // preScale is taken about the local origin, so the two centres generally differ; this
        // translation lines them up.
        sticker.getMatrix().postTranslate(oldCenter[0] - newCenter[0], oldCenter[1] - newCenter[1]);
        // Keeps the list position, so the drawing order is unchanged; the listener is not told.
        stickers.set(index, sticker);
        handlingSticker = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        // Removal goes by equals; a sticker not in the list, or null, gives false with no listener
        // call.
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        return remove(handlingSticker);
    }

    public void removeAllStickers() {
        // Clears the list without telling the listener of any removal.
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    /**
     * Mirrors the selected sticker about its centre: direction 1 left to right, 2 top to bottom.
     */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null) {
            return;
        }
        float cx = handlingSticker.getWidth() / 2f;
        float cy = handlingSticker.getHeight() / 2f;
        // preScale about the local centre mirrors the content in place, whatever its rotation. The
        // bits are independent, so direction 3 mirrors both ways.
        handlingSticker.getMatrix().preScale((direction & 1) != 0 ? -1 : 1, (direction & 2) != 0 ? -1 : 1, cx, cy);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    /**
     * Writes the stickers, without border or icons, to a PNG scaled to the given width; the file
     * is complete when this returns.
     */
    public void save(File file, StickerView view, float width) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.drawStickers(new Canvas(bitmap), false);
        // Scales only when a positive width differs from the view's. A 1080x720 view saved at
        // width 540 gives 540x360, and the height stays at least 1 px.
        if (width > 0 && Math.round(width) != bitmap.getWidth()) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width),
                    Math.max(1, Math.round(bitmap.getHeight() * width / bitmap.getWidth())), true);
        }
        // PNG ignores the quality value. The try block closes the stream, and a write failure is
        // only logged.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "save: " + e);
        }
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public StickerView setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        // Copies the given list's items, so later changes to that list do not affect the icons.
        this.icons.addAll(icons);
        invalidate();
        return this;
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        // Takes effect on the next drag move; current positions are not adjusted.
        this.constrained = constrained;
        return this;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
        return this;
    }
}

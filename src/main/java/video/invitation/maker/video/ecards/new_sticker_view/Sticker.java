package video.invitation.maker.video.ecards.new_sticker_view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * Something drawn on a StickerView: its content at its own size, placed on the view by its matrix.
 */
public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final float[] point = new float[2];

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    @NonNull
    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public void release() {
    }

    /**
     * The sticker's bounds as they stand on the view.
     */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }

    /**
     * The point of the view where the given point of the sticker stands.
     */
    public float[] mapPoint(float x, float y) {
        float[] mapped = {x, y};
        matrix.mapPoints(mapped);
        return mapped;
    }

    /**
     * Whether the point of the view lies on the sticker, rotation included.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}

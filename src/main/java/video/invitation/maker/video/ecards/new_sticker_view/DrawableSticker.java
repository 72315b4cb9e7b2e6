/*
 * Draws a sticker from an Android Drawable, either given directly or wrapped from a Bitmap, sized
 * to the drawable's intrinsic width and height and placed by the Sticker base class's matrix.
 * Callers can replace the drawable, change its alpha or tint it with a single colour.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

/**
 * {@link Sticker} implementation based on a {@link Drawable}
 */
public class DrawableSticker extends Sticker {

    private Drawable drawable;
    private Rect realBounds;

    public DrawableSticker(Bitmap drawable) {
        // Wrapped with system resources, which set the density the BitmapDrawable uses to report
        // its intrinsic size.
        this.drawable = new BitmapDrawable(Resources.getSystem(), drawable);
    }

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Save and restore bracket the matrix concat so the sticker's transform does not carry
        // over to later drawing on the same canvas.
        canvas.save();
        canvas.concat(getMatrix());
        realBounds = new Rect(0, 0, getWidth(), getHeight());
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public void setimagecolor(int color) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colours with the given colour.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

}

/*
 * Draws a drawable and a centred block of wrapped text inside the sticker's own box, which
 * Sticker's matrix then places on the view. The box takes the drawable's intrinsic size when it
 * has one. Otherwise it fits the text plus padding, so text size and typeface change the box. The
 * StaticLayout that wraps the text is built lazily and cached. Setters that change the wrapping
 * clear it, and resizeText steps the text size down until the layout fits.
 */
package video.invitation.maker.video.ecards.new_sticker_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text over a drawable, transparent unless one is set. A picture sticker is a TextSticker whose
 * drawable is the picture and whose text is blank. Without a drawable of its own size, the
 * sticker takes the size of its text.
 */
public class TextSticker extends Sticker {

    private static final float MAX_TEXT_SIZE_SP = 32;
    private static final float MIN_TEXT_SIZE_SP = 6;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int padding;
    /**
     * A ColorDrawable reports no intrinsic size, so by default the sticker is sized by its text.
     */
    private Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Cached wrapping of the text; null means it is rebuilt on next use.
     */
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        padding = dp(8);
        textPaint.setTextSize(sp(MAX_TEXT_SIZE_SP));
        textPaint.setColor(Color.WHITE);
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private float sp(float value) {
        return value * context.getResources().getDisplayMetrics().scaledDensity;
    }

    private boolean sizedByDrawable() {
        return drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    private int textWidth() {
        float widest = 0;
        // Limit -1 keeps trailing empty lines, so "a\n" counts as two lines, here and in
        // getHeight.
        for (String line : text.split("\n", -1)) {
            widest = Math.max(widest, textPaint.measureText(line));
        }
        return (int) Math.ceil(widest);
    }

    private StaticLayout layout() {
        if (layout == null) {
            // For a text-sized sticker this equals the widest line, so wrapping happens only at
            // explicit line breaks. The width is kept at least 1 px.
            int width = Math.max(1, getWidth() - 2 * padding);
            layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
        }
        return layout;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // The drawable fills the whole box and is stretched to it when the text sets the size.
        drawable.setBounds(new Rect(0, 0, getWidth(), getHeight()));
        drawable.draw(canvas);
        StaticLayout textLayout = layout();
        // Indents by the padding and centres the text block vertically in the box.
        canvas.translate(padding, (getHeight() - textLayout.getHeight()) / 2f);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // Padding is added on both sides only around text: with 16 px padding and a 100 px widest
        // line, the width is 132.
        return sizedByDrawable() ? drawable.getIntrinsicWidth() : textWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        if (sizedByDrawable()) {
            return drawable.getIntrinsicHeight();
        }
        // Line count times font spacing, plus padding: three lines at 20 px spacing with 16 px
        // padding give 60 + 32 = 92.
        return (int) Math.ceil(text.split("\n", -1).length * textPaint.getFontSpacing()) + 2 * padding;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        // The box size, and so the wrap width, may change with the drawable.
        layout = null;
        return this;
    }

    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        textPaint.setAlpha(alpha);
        drawable.setAlpha(alpha);
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        // Colour does not change the wrapping, so the cached layout is kept.
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
        return this;
    }

    /**
     * Shrinks the text until it fits the drawable the sticker has the size of; text that sets
     * the size itself keeps its size.
     */
    public TextSticker resizeText() {
        // Starts again from the largest size on every call, so the result does not depend on
        // earlier calls.
        textPaint.setTextSize(sp(MAX_TEXT_SIZE_SP));
        layout = null;
        if (sizedByDrawable()) {
            int available = getHeight() - 2 * padding;
            // Drops 1 px per step, rebuilding the layout each time, until the text fits the height
            // inside the padding or reaches 6 sp. At that floor the text can still overflow.
            while (layout().getHeight() > available && textPaint.getTextSize() > sp(MIN_TEXT_SIZE_SP)) {
                textPaint.setTextSize(textPaint.getTextSize() - 1);
                layout = null;
            }
        }
        return this;
    }
}

/*
 * Makes text as large as possible without passing the starting size, within the view's box. On
 * each layout it tries sizes from the largest set size down, until the text fits the height, keeps
 * within the maximum line count and has no word wider than the line. The chosen size is then
 * applied without being taken as the new largest size.
 */
package video.invitation.maker.video.ecards.myStickerView;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits its box with no word broken; the size set is
 * the largest it takes.
 */
public class AutoResizeTextView extends TextView {

    /**
     * Sizes never go below 8 px, even when the text still does not fit.
     */
    private static final float MIN_TEXT_SIZE_PX = 8;
    private float maxTextSize;
    /**
     * True only while fit applies its own size, so that setTextSize keeps maxTextSize as the size
     * the caller set.
     */
    private boolean resizing;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Every size set from outside becomes the new largest size, and layout is asked for so the
        // text is fitted again.
        super.setTextSize(unit, size);
        if (!resizing) {
            maxTextSize = getTextSize();
            requestLayout();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Fitting runs before super.onLayout, so the line layout is built with the fitted size.
        // The box is the view's size minus compound padding.
        fit(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        super.onLayout(changed, left, top, right, bottom);
    }

    private void fit(int width, int height) {
        if (width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        // A copy of the paint is measured, so the view's own paint is not changed while sizes are
        // tried.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        while (size > MIN_TEXT_SIZE_PX) {
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), true);
            if (layout.getHeight() <= height && layout.getLineCount() <= getMaxLines() && widestWord(paint) <= width) {
                break;
            }
            // Each step shrinks by 10%: 40 px, then 36, 32.4 and so on, with a floor of 8 px. A
            // start of 8 px or less skips the loop and keeps the start size.
            size = Math.max(MIN_TEXT_SIZE_PX, size * 0.9f);
        }
        resizing = true;
        // The size is applied in pixels because maxTextSize and the steps are all pixel values.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        resizing = false;
    }

    /**
     * The width of the longest word, so that no word has to break across lines.
     */
    private float widestWord(TextPaint paint) {
        float widest = 0;
        // Splitting on runs of whitespace treats each word on its own; text with no spaces is
        // measured as one word.
        for (String word : getText().toString().split("\\s+")) {
            widest = Math.max(widest, paint.measureText(word));
        }
        return widest;
    }
}

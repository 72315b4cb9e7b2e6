/*
 * Draws a LinearLayout on a rounded rectangle GradientDrawable whose color and corner radius live
 * in two fields. Every constructor runs init, which loads the default color from resources while
 * the radius is still 0, so the first background has square corners. Each setter changes one field
 * and rebuilds the whole drawable with the other field's current value.
 */
package video.invitation.maker.video.ecards.KprogressHUD;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import video.invitation.maker.video.ecards.R;

public class BackgroundLayout extends LinearLayout {

    /**
     * Holds the value after Helper.dpToPixel; stays 0 until setCornerRadius is called.
     */
    private float mCornerRadius;
    private int mBackgroundColor;

    public BackgroundLayout(Context context) {
        super(context);
        init();
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BackgroundLayout(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float backLayoutRadius = mCornerRadius;

        // The initial color comes from resources and is kept, so a later setCornerRadius without
        // setBaseColor redraws with it.
        mBackgroundColor = getContext().getResources().getColor(R.color.kprogresshud_default_color);
        int backLayoutColor = mBackgroundColor;
        initBackground(backLayoutColor, backLayoutRadius);
    }

    /**
     * Applies a rounded rectangle background with the given color and corner radius.
     */
    private void initBackground(int backLayoutColor, float backLayoutRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(backLayoutColor);
        drawable.setCornerRadius(backLayoutRadius);
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * The radius is passed through Helper.dpToPixel with this view's context before it is stored
     * and drawn.
     */
    public void setCornerRadius(float radius) {
        this.mCornerRadius = Helper.dpToPixel(radius, getContext());
        initBackground(mBackgroundColor, mCornerRadius);
    }

    public void setBaseColor(int color) {
        this.mBackgroundColor = color;
        initBackground(mBackgroundColor, mCornerRadius);
    }
}

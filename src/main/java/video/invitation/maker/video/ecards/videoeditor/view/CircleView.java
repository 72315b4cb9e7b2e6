/*
 * Draws one anti-aliased filled circle centred in the view, its diameter the view's shorter side;
 * setCircleColor changes the paint's colour and invalidates, so the swatch redraws.
 */
package video.invitation.maker.video.ecards.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of one colour: a swatch of the colour grid.
 */
public class CircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100x60 view the centre is (50, 30) and the radius is 30, so the circle touches the
        // top and bottom edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}

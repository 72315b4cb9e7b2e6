/*
 * Builds a square, draggable box around the view a subclass supplies, and lets the user move,
 * resize, rotate and delete it by touch. init lays out the main view, a border and three corner
 * handles, then wires one touch listener to both the box and the scale handle. That listener tells
 * the two apart by the view it receives. Dragging keeps the last raw touch point between events.
 * Pressing the scale handle records the box centre, its width and the touch's distance from the
 * centre, and each move resizes and turns the box relative to those values.
 */
package video.invitation.maker.video.ecards.myStickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import video.invitation.maker.video.ecards.R;

/**
 * A movable caption box: the subclass's main view inside a border, with a delete handle at the
 * top right, a scale-and-rotate handle at the bottom right and a flip handle at the top left that
 * the subclass gives its own job. The body drags the box.
 */
public abstract class StickerView extends FrameLayout {

    private static final int BUTTON_SIZE_DP = 20;
    /**
     * Starting side of the square box in dp; half of it is also the smallest side the scale handle
     * allows.
     */
    private static final int SELF_SIZE_DP = 100;

    private BorderView iv_border;
    private ImageView iv_scale;
    private ImageView iv_delete;
    ImageView iv_flip;

    /**
     * Last raw screen point seen by the drag branch. Raw coordinates are used because the box
     * itself moves under the finger, which would shift view-local ones.
     */
    private float move_orgX;
    private float move_orgY;
    /**
     * Box centre in screen coordinates, set together with the two fields below when the scale
     * handle is pressed.
     */
    private float centerX;
    private float centerY;
    private float scale_orgDistance;
    private int scale_orgSize;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        iv_border = new BorderView(context);
        iv_scale = handle(context, R.drawable.sticker_ic_scale_white_18dp, "iv_scale");
        iv_delete = handle(context, R.drawable.sticker_ic_close_white_18dp, "iv_delete");
        iv_flip = handle(context, R.drawable.sticker_ic_flip_white_18dp, "iv_flip");
        setTag("DraggableViewGroup");

        // convertDpToPixel truncates, so at density 2.625 the 20 dp handle becomes 52 px, not 53.
        int size = convertDpToPixel(SELF_SIZE_DP, context);
        int button = convertDpToPixel(BUTTON_SIZE_DP, context);
        setLayoutParams(new FrameLayout.LayoutParams(size, size));

        LayoutParams mainParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Half-handle margins put the corners of the main view and the border under the handle
        // centres, so each handle sticks out half its size beyond the border.
        mainParams.setMargins(button / 2, button / 2, button / 2, button / 2);
        addView(getMainView(), mainParams);
        LayoutParams borderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderParams.setMargins(button / 2, button / 2, button / 2, button / 2);
        addView(iv_border, borderParams);
        // The handles are added after the main view and the border, so they draw on top and get
        // touches first.
        addView(iv_scale, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
        addView(iv_delete, new LayoutParams(button, button, Gravity.TOP | Gravity.END));
        addView(iv_flip, new LayoutParams(button, button, Gravity.TOP | Gravity.START));

        // The box and the scale handle share one listener, which branches on the view it is given.
        // The delete handle uses a click instead, and the flip handle gets nothing here.
        setOnTouchListener(touchListener);
        iv_scale.setOnTouchListener(touchListener);
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole box from its parent; without a parent the click does nothing.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(StickerView.this);
                }
            }
        });
    }

    private static ImageView handle(Context context, int drawable, String tag) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        view.setTag(tag);
        return view;
    }

    /**
     * Called from init inside this class's constructor, before the subclass's own field
     * initialisers and constructor body run, so an implementation cannot rely on fields the
     * subclass sets there.
     */
    protected abstract View getMainView();

    protected View getImageViewFlip() {
        return iv_flip;
    }

    /**
     * Called on each scale-handle move before the new size is applied; scaleUp is true only when
     * the new side is larger than the current one.
     */
    protected void onScaling(boolean scaleUp) {
    }

    protected void onRotating() {
    }

    /**
     * Hides the border and the handles, as before the box is captured into a picture.
     */
    public void setControlItemsHidden(boolean isHidden) {
        int visibility = isHidden ? View.INVISIBLE : View.VISIBLE;
        iv_border.setVisibility(visibility);
        iv_scale.setVisibility(visibility);
        iv_delete.setVisibility(visibility);
        iv_flip.setVisibility(visibility);
    }

    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches on the box body drag it; any other view reaching this listener is the scale
            // handle.
            if (view == StickerView.this) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moves by the raw-point change since the previous event. A DOWN only records
                    // the origin below, so the first MOVE measures from the press point.
                    setX(getX() + event.getRawX() - move_orgX);
                    setY(getY() + event.getRawY() - move_orgY);
                }
                move_orgX = event.getRawX();
                move_orgY = event.getRawY();
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int[] location = new int[2];
                ((View) getParent()).getLocationOnScreen(location);
                // getX and getY include the drag offset, and adding the parent's screen position
                // puts the centre in the same raw coordinates as the touch.
                centerX = location[0] + getX() + getWidth() / 2f;
                centerY = location[1] + getY() + getHeight() / 2f;
                scale_orgDistance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                // Width alone is stored because the box is kept square.
                scale_orgSize = getLayoutParams().width;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && scale_orgDistance > 0) {
                float distance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
                // The new side follows the distance ratio: pressed 100 px from the centre on a 200
                // px box, moving to 150 px gives 300 px. It never goes below half the 100 dp
                // starting size.
                int size = Math.max(convertDpToPixel(SELF_SIZE_DP, getContext()) / 2,
                        Math.round(scale_orgSize * distance / scale_orgDistance));
                onScaling(size > getLayoutParams().width);
                getLayoutParams().width = size;
                getLayoutParams().height = size;
                // On an unrotated square box the bottom-right handle sits at 45 degrees from the
                // centre, since screen y grows downward. Subtracting 45 gives zero rotation there,
                // so the box turns with the handle's angle.
                setRotation((float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX)) - 45);
                onRotating();
                // The width and height were changed on the live layout params object, so a layout
                // pass is needed for them to take effect.
                requestLayout();
            }
            return true;
        }
    };

    private static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The box's border line.
     */
    private static class BorderView extends View {
        private final Paint paint = new Paint();

        BorderView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The 2 px stroke is centred on its path, so insetting by 1 px keeps the whole line
            // inside the view.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
        }
    }
}

/*
 * Builds a modal progress panel in a title-less dialog: a vertical, centred layout holding a
 * spinner above a white label. The setters only record values or touch the dialog and label. The
 * dim amount and minimum size are applied in show, so any setter must be called before show to
 * have an effect.
 */
package video.invitation.maker.video.ecards.KprogressHUD;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal progress HUD: a spinner with a label on a rounded dark panel, over a dimmed screen.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_DETERMINATE
    }

    /**
     * The dialog owns the window; background is its only content view.
     */
    private final Dialog dialog;
    private final BackgroundLayout background;
    private final TextView label;
    /**
     * Zero until setDimAmount is called, so a HUD shown without it gets no visible dim.
     */
    private float dimAmount;
    /**
     * Width and height are in dp and are converted to pixels only in show.
     */
    private int width;
    private int height;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        background = new BackgroundLayout(context);
        background.setOrientation(LinearLayout.VERTICAL);
        background.setGravity(Gravity.CENTER);
        background.setBaseColor(context.getResources().getColor(
                video.invitation.maker.video.ecards.R.color.kprogresshud_default_color));
        background.setCornerRadius(10);
        int padding = Helper.dpToPixel(16, context);
        background.setPadding(padding, padding, padding, padding);
        background.addView(new ProgressBar(context));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        background.addView(label);
        dialog.setContentView(background);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * Returns this for chaining and changes nothing; the look is always the spinner built in the
     * constructor.
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        Window window = dialog.getWindow();
        // A transparent window background lets only the rounded panel show, with no default dialog
        // frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(dimAmount);
        // These are minimums, so a long label can still make the panel grow. For example, 100 dp
        // at density 2.0 gives 200 px.
        background.setMinimumWidth(Helper.dpToPixel(width, dialog.getContext()));
        background.setMinimumHeight(Helper.dpToPixel(height, dialog.getContext()));
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // The guard makes dismiss harmless on a HUD that was never shown or is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

package video.invitation.maker.video.ecards.KprogressHUD;

import android.content.Context;

/**
 * Converts dp to pixels for the HUD's sizes.
 */
class Helper {

    static int dpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}

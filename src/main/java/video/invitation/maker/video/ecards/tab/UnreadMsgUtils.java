/*
 * Sizes and fills a round badge view so it shows an unread count or a plain dot. The view must sit
 * in a RelativeLayout, because both methods cast its layout params to RelativeLayout.LayoutParams.
 */
package video.invitation.maker.video.ecards.tab;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;

public class UnreadMsgUtils {

    /** 设置未读消息数 */
    public static void show(RoundTextView rtv, int num) {
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();
        RoundViewDelegate delegate = rtv.getDelegate();
        rtv.setVisibility(View.VISIBLE);
        // A zero or negative count shows a plain dot, 5 dp square, with no text or border; at
        // density 2.0 that is 10 px.
        if (num <= 0) {//圆点,设置默认宽高
            delegate.setStrokeWidth(0);
            rtv.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            rtv.setLayoutParams(lp);
        } else {
            // Every count above zero gets an 18 dp height, and the width then depends on how many
            // digits the count has.
            lp.height = (int) (18 * dm.density);
            // One digit makes the width equal the height, so the badge is a circle, 36 px across
            // at density 2.0.
            if (num > 0 && num < 10) {//圆
                lp.width = (int) (18 * dm.density);
                rtv.setText(num + "");
            } else if (num > 9 && num < 100) {//圆角矩形,设置默认padding
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText(num + "");
            } else {//数字超过两位,显示99+
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText("99+");
            }
            rtv.setLayoutParams(lp);
        }
    }

    /** 设置提示红点大小 */
    public static void setSize(RoundTextView rtv, int dp) {
        if (rtv == null) return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
        lp.width = dp;
        lp.height = dp;
        rtv.setLayoutParams(lp);
    }
}
